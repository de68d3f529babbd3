/*
 * Binds the views of a ChartWidget's inflated layout to its fields and wires the three time-frame
 * boxes to its click handlers. bind looks up each id in source through the Finder, casts the view
 * where the field needs it and assigns it to the target. It returns an InnerUnbinder that records
 * the three clickable views so their listeners can be removed later. The unbinder can clear the
 * bindings once; a second unbind throws.
 */
package me.dwnld.advanced_analytics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;

import me.dwnld.R;

public class ChartWidget$$ViewBinder<T extends ChartWidget> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string labels this lookup in the error raised when the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.pastSevenDaysBox, "field 'mPastSevenDays' and method 'onPastSevenDaysClicked'");
    target.mPastSevenDays = finder.castView(view, R.id.pastSevenDaysBox, "field 'mPastSevenDays'");
    unbinder.pastSevenDaysView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap triggers one indicator
    // animation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPastSevenDaysClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pastThirtyBox, "field 'mPastThirtyDays' and method 'onPastThirtyDaysClicked'");
    target.mPastThirtyDays = finder.castView(view, R.id.pastThirtyBox, "field 'mPastThirtyDays'");
    unbinder.pastThirtyDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPastThirtyDaysClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pastYearBox, "field 'mPastYear' and method 'onPastYearClicked'");
    target.mPastYear = finder.castView(view, R.id.pastYearBox, "field 'mPastYear'");
    unbinder.pastYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPastYearClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.maxValue, "field 'mMaxValue'");
    target.mMaxValue = finder.castView(view, R.id.maxValue, "field 'mMaxValue'");
    view = finder.findRequiredView(source, R.id.minValue, "field 'mMinValue'");
    target.mMinValue = finder.castView(view, R.id.minValue, "field 'mMinValue'");
    view = finder.findRequiredView(source, R.id.analyticsChartLoadingProgressBar, "field 'mAnalyticsLoadingPb'");
    target.mAnalyticsLoadingPb = finder.castView(view, R.id.analyticsChartLoadingProgressBar, "field 'mAnalyticsLoadingPb'");
    view = finder.findRequiredView(source, R.id.durationIndicator, "field 'mDurationIndicator'");
    // No cast is needed here because the target field is typed as a plain View.
    target.mDurationIndicator = view;
    view = finder.findRequiredView(source, R.id.analyticsChart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.analyticsChart, "field 'mLineChart'");
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChartWidget> implements Unbinder {
    private T target;

    /**
     * This view and the next two are kept so unbind can detach their click listeners after the
     * target's fields are nulled.
     */
    View pastSevenDaysView;

    View pastThirtyDaysView;

    View pastYearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as already cleared, which makes unbinding a one-time
     * operation.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared along with its field, so a later click cannot call back into a
     * widget whose views are gone.
     */
    protected void unbind(T target) {
      pastSevenDaysView.setOnClickListener(null);
      target.mPastSevenDays = null;
      pastThirtyDaysView.setOnClickListener(null);
      target.mPastThirtyDays = null;
      pastYearView.setOnClickListener(null);
      target.mPastYear = null;
      target.mMaxValue = null;
      target.mMinValue = null;
      target.mAnalyticsLoadingPb = null;
      target.mDurationIndicator = null;
      target.mLineChart = null;
    }
  }
}
