/*
 * Connects the options RecyclerView in an AnalyticsMainPageFragment's layout to its field, and
 * returns an object that clears it. bind finds the view by ID and casts it. The InnerUnbinder
 * nulls the field on its first unbind and throws on any later call.
 */
package me.dwnld.advanced_analytics;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class AnalyticsMainPageFragment$$ViewBinder<T extends AnalyticsMainPageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field-name string is used in the error raised when the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.analyticsOptionsRecyclerView, "field 'mAnalyticsOptionsRecyclerView'");
    target.mAnalyticsOptionsRecyclerView = finder.castView(view, R.id.analyticsOptionsRecyclerView, "field 'mAnalyticsOptionsRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnalyticsMainPageFragment> implements Unbinder {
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
      target.mAnalyticsOptionsRecyclerView = null;
    }
  }
}
