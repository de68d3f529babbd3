/*
 * Binds the premium paywall row. subscribeHolder and subscribeButton are stored as plain View
 * without a cast because their fields have type View, while premiumLock is cast to ImageView. The
 * returned unbinder sets all three fields to null, and a second unbind throws because target is
 * already null.
 */
package me.dwnld.articles.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class ArticleBlocksAdapter$PremiumHolder$$ViewBinder<T extends ArticleBlocksAdapter.PremiumHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // All three ids are required, and the holder's constructor tints each of these views right
    // after binding, so none may be missing.
    view = finder.findRequiredView(source, R.id.subscribeHolder, "field 'subscribeHolder'");
    target.subscribeHolder = view;
    view = finder.findRequiredView(source, R.id.subscribeButton, "field 'subscribeButton'");
    target.subscribeButton = view;
    view = finder.findRequiredView(source, R.id.premiumLock, "field 'premiumLock'");
    target.premiumLock = finder.castView(view, R.id.premiumLock, "field 'premiumLock'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleBlocksAdapter.PremiumHolder> implements Unbinder {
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
      target.subscribeHolder = null;
      target.subscribeButton = null;
      target.premiumLock = null;
    }
  }
}
