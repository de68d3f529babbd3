/*
 * Binds the image and text views inside one tab's custom layout to a TabBarVH, and returns an
 * unbinder that nulls both fields and can be used only once.
 */
package me.dwnld.comments_discussions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class DiscussionFragment$TabBarVH$$ViewBinder<T extends DiscussionFragment.TabBarVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both ids must exist in the inflated tab layout, or findRequiredView fails with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.tabImage, "field 'mTabImage'");
    target.mTabImage = finder.castView(view, R.id.tabImage, "field 'mTabImage'");
    view = finder.findRequiredView(source, R.id.tabText, "field 'mTabText'");
    target.mTabText = finder.castView(view, R.id.tabText, "field 'mTabText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DiscussionFragment.TabBarVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * No listeners are registered in bind, so unbinding only needs to null the two fields.
     */
    protected void unbind(T target) {
      target.mTabImage = null;
      target.mTabText = null;
    }
  }
}
