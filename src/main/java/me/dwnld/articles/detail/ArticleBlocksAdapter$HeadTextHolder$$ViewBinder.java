/*
 * Binds the three views of the text-only article header (title, author and exclusive badge) into a
 * HeadTextHolder, and returns an unbinder that nulls the same three fields. Each lookup is
 * required, so the head text layout must provide all three ids. They are looked up in this order,
 * and the first missing one stops the bind with an exception.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ArticleBlocksAdapter$HeadTextHolder$$ViewBinder<T extends ArticleBlocksAdapter.HeadTextHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.exclusive_badge, "field 'exclusiveBadge'");
    target.exclusiveBadge = finder.castView(view, R.id.exclusive_badge, "field 'exclusiveBadge'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.HeadTextHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a repeated call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvAuthor = null;
      target.exclusiveBadge = null;
    }
  }
}
