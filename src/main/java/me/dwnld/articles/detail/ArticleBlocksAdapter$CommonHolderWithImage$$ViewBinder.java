/*
 * Binds the shared ivImage field for the image-bearing holders. The binders for the head image,
 * head text with image and gallery holders extend this class and add their own views after calling
 * its bind.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ArticleBlocksAdapter$CommonHolderWithImage$$ViewBinder<T extends ArticleBlocksAdapter.CommonHolderWithImage> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    return unbinder;
  }

  /**
   * Subclasses override this so that bind returns their own InnerUnbinder, which their bind then
   * casts back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.CommonHolderWithImage> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders call this first and then clear their extra fields.
     */
    protected void unbind(T target) {
      target.ivImage = null;
    }
  }
}
