/*
 * When the slide finishes, the selected period label is made bold and the rest normal. Then, only
 * if notify is set and a callback exists, the callback method matching the selected label's view
 * id is called.
 */
package me.dwnld.advanced_analytics;

import android.graphics.Typeface;
import android.view.animation.Animation;
import android.widget.TextView;

import me.dwnld.R;

/**
 * Ends the slide of the period indicator: the chosen period is shown bold, the others normal, and
 * when asked the callback is told which period was chosen.
 */
class IndicatorAnimation implements Animation.AnimationListener {
    private final TextView selected;
    private final ChartWidget.ChatViewWidgetCallback callback;
    private final TextView[] unselected;
    private final boolean notify;

    IndicatorAnimation(TextView selected, ChartWidget.ChatViewWidgetCallback callback, TextView[] unselected, boolean notify) {
        this.selected = selected;
        this.callback = callback;
        this.unselected = unselected;
        this.notify = notify;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        selected.setTypeface(null, Typeface.BOLD);
        for (TextView view : unselected) {
            view.setTypeface(null, Typeface.NORMAL);
        }
        // With notify false only the typefaces change and no selection is reported.
        if (!notify || callback == null) {
            return;
        }
        int id = selected.getId();
        // The ids are checked one by one; a label with any other id gets the typeface change but
        // no callback.
        if (id == R.id.pastSevenDaysBox) {
            callback.onPastSevenSelected();
        } else if (id == R.id.pastThirtyBox) {
            callback.onPastThirtySelected();
        } else if (id == R.id.pastYearBox) {
            callback.onPastYearSelected();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
