/*
 * Binds an article-style preview page: the template image view and the title view are looked up by
 * id, cast and stored in the fragment's fields, and the returned unbinder sets both back to null.
 */
package me.dwnld.adapters.customize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ArticleStylesAdapter$ArticleStyleFragmentForViewPager$$ViewBinder<T extends ArticleStylesAdapter.ArticleStyleFragmentForViewPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_template_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_template_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  /**
   * A separate factory method, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleStylesAdapter.ArticleStyleFragmentForViewPager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing twice; after the first unbind the stored target is null, and a
      // further call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mIvImage = null;
      target.tvTitle = null;
    }
  }
}
