/*
 * Binds DateTimePickerDialogFragment's annotated fields to views in an inflated layout and wires
 * the set-time button to onSetTimeClicked. It returns an Unbinder that later clears those
 * bindings. bind looks up each view by id, failing if one is missing, then casts it to the field's
 * type. The unbinder keeps the one view that received a listener so it can detach it.
 */
package me.dwnld.push;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dwnld.R;

public class DateTimePickerDialogFragment$$ViewBinder<T extends DateTimePickerDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so it can capture the clickable view as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, naming the field in the message; castView
    // throws on a wrong view type.
    view = (View) finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'");
    target.datePicker = (DatePicker) finder.castView(view, R.id.datePicker, "field 'datePicker'");
    view = (View) finder.findRequiredView(source, R.id.timePicker, "field 'timePicker'");
    target.timePicker = (TimePicker) finder.castView(view, R.id.timePicker, "field 'timePicker'");
    view = (View) finder.findRequiredView(source, R.id.flipper, "field 'viewFlipper'");
    target.viewFlipper = (ViewFlipper) finder.castView(view, R.id.flipper, "field 'viewFlipper'");
    view = (View) finder.findRequiredView(source, R.id.setButton, "field 'setButton'");
    target.setButton = (Button) finder.castView(view, R.id.setButton, "field 'setButton'");
    view = (View) finder.findRequiredView(source, R.id.setTimeButton, "field 'setTimeButton' and method 'onSetTimeClicked'");
    target.setTimeButton = (Button) finder.castView(view, R.id.setTimeButton, "field 'setTimeButton'");
    // Kept so unbind can remove the listener after the fragment's own field has been nulled.
    unbinder.setTimeButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so fast double taps do not run
    // onSetTimeClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetTimeClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DateTimePickerDialogFragment>
      implements Unbinder {
    private T target;

    View setTimeButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing twice, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.datePicker = null;
      target.timePicker = null;
      target.viewFlipper = null;
      target.setButton = null;
      // The listener is removed through the held view reference before the field is cleared.
      setTimeButtonView.setOnClickListener(null);
      target.setTimeButton = null;
    }
  }
}
