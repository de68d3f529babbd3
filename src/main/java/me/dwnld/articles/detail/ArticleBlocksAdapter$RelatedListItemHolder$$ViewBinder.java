/*
 * Binds the plain related-article row: the title, thumbnail, clickable root and premium badge are
 * found by id in the row, cast and stored on the holder. All four are required, and the order of
 * the lookups decides which missing id is reported first.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ArticleBlocksAdapter$RelatedListItemHolder$$ViewBinder<T extends ArticleBlocksAdapter.RelatedListItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.article_related_list_item_title, "field 'articleTitle'");
    target.articleTitle = finder.castView(view, R.id.article_related_list_item_title, "field 'articleTitle'");
    view = finder.findRequiredView(source, R.id.article_related_list_item_image, "field 'articleImage'");
    target.articleImage = finder.castView(view, R.id.article_related_list_item_image, "field 'articleImage'");
    view = finder.findRequiredView(source, R.id.relatedListItemRoot, "field 'root'");
    // castView casts root to the holder's RelativeLayout field, while the image row's binder
    // expects a LinearLayout. Each layout must therefore use the matching container type.
    target.root = finder.castView(view, R.id.relatedListItemRoot, "field 'root'");
    view = finder.findRequiredView(source, R.id.article_lock, "field 'premiumBadgeView'");
    target.premiumBadgeView = finder.castView(view, R.id.article_lock, "field 'premiumBadgeView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.RelatedListItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each unbinder works only once: after clearing, target is null and a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.articleTitle = null;
      target.articleImage = null;
      target.root = null;
      target.premiumBadgeView = null;
    }
  }
}
