/*
 * Dialog for picking a future date and time in two steps: a date picker, then, after the set-time
 * button flips the ViewFlipper, a time picker. Both pickers write into one MutableDateTime that
 * starts at the moment the view is created. Each change compares that value with the starting
 * moment to show or hide the button for the next step. The set button hands the picked value to an
 * optional listener and dismisses the dialog.
 */
package me.dwnld.push;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.fragments.BaseDialogFragment;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;

public class DateTimePickerDialogFragment extends BaseDialogFragment {

    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.timePicker)
    TimePicker timePicker;
    @BindView(R.id.flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.setButton)
    Button setButton;
    @BindView(R.id.setTimeButton)
    Button setTimeButton;

    /**
     * Optional; when null, confirming only dismisses the dialog.
     */
    private OnDateTimePickedListener onDateTimePickedListener;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_date_time_picker, container, false);
        ButterKnife.bind(this, view);
        // Captured once, so "before" means earlier than when the view was made, not earlier than
        // the current clock.
        final DateTime today = DateTime.now();
        // Shared by both picker callbacks; it keeps the opening hour and minute until the time
        // picker changes them.
        final MutableDateTime pickedDateTime = new MutableDateTime(today.getMillis());
        // DatePicker months are zero-based, Joda months are one-based
        datePicker.init(today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                pickedDateTime.setYear(year);
                pickedDateTime.setMonthOfYear(monthOfYear + 1);
                pickedDateTime.setDayOfMonth(dayOfMonth);
                // The comparison includes the time of day held in pickedDateTime, so choosing
                // today keeps the opening time, is not before today, and leaves the button
                // visible.
                if(pickedDateTime.isBefore(today)) {
                    setTimeButton.setVisibility(View.INVISIBLE);
                } else {
                    setTimeButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Subtracting a second keeps today's date at or above the minimum.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        // Hidden until a time is chosen, so the date step alone cannot confirm.
        setButton.setVisibility(View.GONE);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
                pickedDateTime.setHourOfDay(hourOfDay);
                pickedDateTime.setMinuteOfHour(minute);
                // Shows the button for a time not earlier than the opening moment and hides it
                // again when the time is moved back earlier.
                if(!pickedDateTime.isBefore(today)) {
                    setButton.setVisibility(View.VISIBLE);
                } else {
                    setButton.setVisibility(View.GONE);
                }
            }
        });
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(onDateTimePickedListener != null) {
                    // toDateTime yields an immutable copy, so later picker changes do not alter
                    // what the listener received.
                    onDateTimePickedListener.onDateTimePicked(pickedDateTime.toDateTime());
                }
                dismiss();
            }
        });
        return view;
    }

    @OnClick(R.id.setTimeButton)
    void onSetTimeClicked() {
        // Index 1 is taken to be the time page, so this depends on the child order in the layout.
        viewFlipper.setDisplayedChild(1);
    }

    public void setOnDateTimePickedListener(final OnDateTimePickedListener onDateTimePickedListener) {
        this.onDateTimePickedListener = onDateTimePickedListener;
    }

    @Override
    public boolean isReducedWindow() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the caller once the view is gone; a listener must be set again
        // for a re-created view to report anything.
        onDateTimePickedListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 80% of the screen, e.g. 1080 px gives 864 px, and the height follows the
        // content; the dialog window is available by onStart.
        int width = (int)(App.getInstance().getScreenWidth() * 0.8f);
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public interface OnDateTimePickedListener {
        void onDateTimePicked(DateTime dateTime);
    }

}
