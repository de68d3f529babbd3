/*
 * Connects the tabs and the view pager of a BasePagingCategoriesView to its mTabs and mViewPager
 * fields. bind creates the unbinder first, then finds each required view by id and casts it. The
 * unbinder nulls both fields, and it can be used only once.
 */
package me.dwnld.toc.views;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;
import me.dwnld.view.CenteredTabLayout;

public class BasePagingCategoriesView$$ViewBinder<T extends BasePagingCategoriesView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewPagerTabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.viewPagerTabs, "field 'mTabs'");
    // The pager id comes from the me.dwnld.publisher R class, not from me.dwnld.R like the tabs
    // id.
    view = finder.findRequiredView(source, me.dwnld.publisher.R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, me.dwnld.publisher.R.id.viewPager, "field 'mViewPager'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BasePagingCategoriesView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each binding is cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped after clearing so the unbinder holds no reference to the view.
      target = null;
    }

    protected void unbind(T target) {
      target.mTabs = null;
      target.mViewPager = null;
    }
  }
}
