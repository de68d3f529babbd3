/*
 * Builds its three children in code: a minus button, a text showing the value and a plus button.
 * Both clicks go through change, which clamps the value to 0..maxProgress using setProgress and
 * notifies the listener only when the value actually moved. setProgress and setMaxProgress update
 * the text but never notify, so only taps reach the listener.
 */
package me.dwnld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A value from 0 to a maximum, changed one step at a time with a minus and a plus button.
 */
public class IncrementDecrementBar extends LinearLayout {

    public interface OnProgressChangeListener {
        void onProgressChange(int progress);
    }

    private final TextView value;
    private int progress;
    /**
     * The default upper bound is used until setMaxProgress is called.
     */
    private int maxProgress = 10;
    private OnProgressChangeListener listener;

    public IncrementDecrementBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        value = new TextView(context);
        value.setGravity(Gravity.CENTER);
        value.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(value);
        addView(plus);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(progress - 1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(progress + 1);
            }
        });
        value.setText(String.valueOf(progress));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // Lowering the maximum clamps the current value without a callback. For example, progress
        // 8 with a new maximum of 5 becomes 5.
        setProgress(Math.min(progress, maxProgress));
    }

    public void setProgress(int progress) {
        // With a negative maximum, the value always ends up 0, because the lower bound is applied
        // last.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        value.setText(String.valueOf(this.progress));
    }

    public int getProgress() {
        return progress;
    }

    private void change(int newProgress) {
        int old = progress;
        setProgress(newProgress);
        // At the ends nothing is reported. For example, plus at 10 with maximum 10 asks for 11, is
        // clamped back to 10, and old equals new.
        if (progress != old && listener != null) {
            listener.onProgressChange(progress);
        }
    }
}
