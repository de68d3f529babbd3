/*
 * Binds a HeadImageHolder. The parent binder fills ivImage, then this one adds the exclusive
 * badge. Its unbinder clears ivImage first and the badge after.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.dwnld.R;

public class ArticleBlocksAdapter$HeadImageHolder$$ViewBinder<T extends ArticleBlocksAdapter.HeadImageHolder> extends ArticleBlocksAdapter$CommonHolderWithImage$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because super.bind got its unbinder from the createUnbinder override below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.exclusive_badge, "field 'exclusiveBadge'");
    target.exclusiveBadge = finder.castView(view, R.id.exclusive_badge, "field 'exclusiveBadge'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Inherits the one-shot unbind() check and the target reference from the parent unbinder.
   */
  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.HeadImageHolder> extends ArticleBlocksAdapter$CommonHolderWithImage$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.exclusiveBadge = null;
    }
  }
}
