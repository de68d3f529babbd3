/*
 * Renders a one-line badge that shows the exclusive string on the circle_lock background, coloured
 * from the current theme. Outside the layout editor it pads itself by 5 dp, uses white text for
 * theme 0 and black for theme 1, fills the background with the app's category label colour and
 * applies an alpha read from the lock_alpha resource. The fill step needs circle_lock to inflate
 * to a GradientDrawable.
 */
package me.dwnld.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.UIHelper;

public class PremiumBadgeView extends TextView {

    public PremiumBadgeView(Context context) {
        // The shorter constructors pass 0 as defStyleAttr, and the four-argument one drops
        // defStyleRes, so every path runs the same setup.
        this(context, null, 0);
    }

    public PremiumBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PremiumBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setMaxLines(1);
        setSingleLine(true);

        setText(R.string.exclusive);
        setBackgroundResource(R.drawable.circle_lock);

        if (!isInEditMode()) {
            int padding = UIHelper.dpToPx(5);
            setPadding(padding, padding, padding, padding);
            //textColor
            if (StyleInfo.getColorThemeStatic() == 0)
                setTextColor(getContext().getResources().getColor(android.R.color.white));
            // Theme values other than 0 and 1 keep the default text colour.
            if (StyleInfo.getColorThemeStatic() == 1)
                setTextColor(getContext().getResources().getColor(android.R.color.black));

            ((GradientDrawable) getBackground()).setColor(
                    Gateway.content().styleInfoGet().getAppColors().getCategoryLabelColor());
            getBackground().setAlpha(getContext().
                    getResources().getInteger(R.integer.lock_alpha));
        }
    }

    @TargetApi(21)
    public PremiumBadgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }
}
