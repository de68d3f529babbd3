/*
 * Binds the header that combines text with an image. The parent binder supplies ivImage, and this
 * one adds the title, author, badge and the optional title holder. Its unbinder clears the
 * parent's field before its own four.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;

public class ArticleBlocksAdapter$HeadTextWithImageHolder$$ViewBinder<T extends ArticleBlocksAdapter.HeadTextWithImageHolder> extends ArticleBlocksAdapter$CommonHolderWithImage$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on createUnbinder being overridden in this class.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.exclusive_badge, "field 'exclusiveBadge'");
    target.exclusiveBadge = finder.castView(view, R.id.exclusive_badge, "field 'exclusiveBadge'");
    // titleHolder is optional: findOptionalView yields null when the layout lacks the id, and null
    // passes through castView. The field can therefore stay null, and the holder checks it before
    // use.
    view = finder.findOptionalView(source, R.id.titleHolder, null);
    target.titleHolder = finder.castView(view, R.id.titleHolder, "field 'titleHolder'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.HeadTextWithImageHolder> extends ArticleBlocksAdapter$CommonHolderWithImage$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      target.tvAuthor = null;
      target.exclusiveBadge = null;
      target.titleHolder = null;
    }
  }
}
