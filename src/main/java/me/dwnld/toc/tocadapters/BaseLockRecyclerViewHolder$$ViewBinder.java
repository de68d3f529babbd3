/*
 * Fills the holder's lock, unread-dot and share-like fields from an item view and returns an
 * unbinder that sets them to null again. Unlike BaseLockHolder's binder, it has no slots for a
 * second article.
 */
package me.dwnld.toc.tocadapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

/**
 * Binds the views BaseLockRecyclerViewHolder shares with every row; each is optional, since a row's layout has only the
 * slots it shows.
 */
public class BaseLockRecyclerViewHolder$$ViewBinder<T extends BaseLockRecyclerViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A view that is missing from the layout leaves its field null rather than throwing.
    target.articleLock = finder.findOptionalView(source, R.id.article_lock, "field 'articleLock'");
    target.unreadIndicator = finder.findOptionalView(source, R.id.unreadIndicator, "field 'unreadIndicator'");
    target.shareLikeLayout = finder.findOptionalView(source, R.id.shareLikeLayout, "field 'shareLikeLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends BaseLockRecyclerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice is an error, because the first call clears the fields and forgets the
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected, so a subclass unbinder can null its own fields and call this for the three shared
     * ones.
     */
    protected void unbind(T target) {
      target.articleLock = null;
      target.unreadIndicator = null;
      target.shareLikeLayout = null;
    }
  }
}
