/*
 * bind looks up each shared row view by id in the source and assigns it to the holder's field. A
 * missing id leaves the field null, and BaseLockHolder's helpers check for that. The returned
 * unbinder later sets every field back to null. A subclass binder can supply its own unbinder
 * through createUnbinder.
 */
package me.dwnld.toc.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

/**
 * Binds the views BaseTocView.BaseLockHolder shares with every row; each is optional, since a
 * row's layout has only the slots it shows.
 */
public class BaseTocView$BaseLockHolder$$ViewBinder<T extends BaseTocView.BaseLockHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so it holds the same target that the lookups fill.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findOptionalView returns null when the id is absent, instead of throwing.
    target.articleLock = finder.findOptionalView(source, R.id.article_lock, "field 'articleLock'");
    target.articleLockAdditional = finder.findOptionalView(source, R.id.article_lock_additional, "field 'articleLockAdditional'");
    target.unreadIndicator = finder.findOptionalView(source, R.id.unreadIndicator, "field 'unreadIndicator'");
    target.unreadIndicatorAdditional = finder.findOptionalView(source, R.id.unreadIndicator_additional, "field 'unreadIndicatorAdditional'");
    target.unreadIndicatorAdditional2 = finder.findOptionalView(source, R.id.unreadIndicator_additional2, "field 'unreadIndicatorAdditional2'");
    target.shareLikeLayout = finder.findOptionalView(source, R.id.shareLikeLayout, "field 'shareLikeLayout'");
    target.shareLikeLayout2 = finder.findOptionalView(source, R.id.shareLikeLayout2, "field 'shareLikeLayout2'");
    target.shareLikeLayout3 = finder.findOptionalView(source, R.id.shareLikeLayout3, "field 'shareLikeLayout3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BaseTocView.BaseLockHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target marks the bindings as cleared and releases the holder.
      target = null;
    }

    /**
     * Protected, so a subclass's unbinder can clear more fields.
     */
    protected void unbind(T target) {
      target.articleLock = null;
      target.articleLockAdditional = null;
      target.unreadIndicator = null;
      target.unreadIndicatorAdditional = null;
      target.unreadIndicatorAdditional2 = null;
      target.shareLikeLayout = null;
      target.shareLikeLayout2 = null;
      target.shareLikeLayout3 = null;
    }
  }
}
