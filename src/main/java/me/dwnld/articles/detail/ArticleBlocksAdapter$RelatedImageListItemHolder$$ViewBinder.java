/*
 * Binds the four views of a related-article row with a large image: the image, title, clickable
 * root and premium badge. Each is required and cast to the holder's field type, so the image list
 * item layout must contain all four ids. The unbinder returned here clears the same four fields
 * once; calling it again throws.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ArticleBlocksAdapter$RelatedImageListItemHolder$$ViewBinder<T extends ArticleBlocksAdapter.RelatedImageListItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.article_related_list_item_image_image, "field 'articleImage'");
    target.articleImage = finder.castView(view, R.id.article_related_list_item_image_image, "field 'articleImage'");
    view = finder.findRequiredView(source, R.id.article_related_list_item_image_title, "field 'articleTitle'");
    target.articleTitle = finder.castView(view, R.id.article_related_list_item_image_title, "field 'articleTitle'");
    // root is the view that receives the click listener in the holder.
    view = finder.findRequiredView(source, R.id.relatedImageListItemRoot, "field 'root'");
    target.root = finder.castView(view, R.id.relatedImageListItemRoot, "field 'root'");
    // article_lock is also used by the plain related-row binder. Each lookup searches only the
    // source passed in, so the two rows never share the view.
    view = finder.findRequiredView(source, R.id.article_lock, "field 'premiumBadgeView'");
    target.premiumBadgeView = finder.castView(view, R.id.article_lock, "field 'premiumBadgeView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.RelatedImageListItemHolder> implements Unbinder {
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

    protected void unbind(T target) {
      target.articleImage = null;
      target.articleTitle = null;
      target.root = null;
      target.premiumBadgeView = null;
    }
  }
}
