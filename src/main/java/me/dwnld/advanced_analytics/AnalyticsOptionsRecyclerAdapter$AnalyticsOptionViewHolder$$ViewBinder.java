/*
 * Connects the icon, name and lock views of one analytics option row to an
 * AnalyticsOptionViewHolder, and returns an object that clears them. bind looks each view up by ID
 * and casts it to its field's type, so a missing view or a type mismatch fails inside bind. The
 * InnerUnbinder nulls all three fields on the first unbind and throws IllegalStateException on any
 * repeat.
 */
package me.dwnld.advanced_analytics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class AnalyticsOptionsRecyclerAdapter$AnalyticsOptionViewHolder$$ViewBinder<T extends AnalyticsOptionsRecyclerAdapter.AnalyticsOptionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.optionIcon, "field 'optionIcon'");
    target.optionIcon = finder.castView(view, R.id.optionIcon, "field 'optionIcon'");
    view = finder.findRequiredView(source, R.id.optionName, "field 'optionName'");
    target.optionName = finder.castView(view, R.id.optionName, "field 'optionName'");
    view = finder.findRequiredView(source, R.id.analyticsPlanLock, "field 'analyticsPlanLock'");
    target.analyticsPlanLock = finder.castView(view, R.id.analyticsPlanLock, "field 'analyticsPlanLock'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnalyticsOptionsRecyclerAdapter.AnalyticsOptionViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target both releases the holder and marks this unbinder as used, which the
      // null check above relies on.
      target = null;
    }

    protected void unbind(T target) {
      target.optionIcon = null;
      target.optionName = null;
      target.analyticsPlanLock = null;
    }
  }
}
