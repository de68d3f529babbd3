/*
 * Builds the headline detail page. It has a font size stepper, a line height stepper and a font
 * picker, all above a preview text. Each control writes into the headline text style, updates the
 * preview, asks for a font refresh, and logs a customize event. The preview uses 18 sp plus the
 * stored size offset, without the 1.5 scaling of the fonts summary page.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.fragments.customizeDialog.OnFontPickedListener;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.IncrementDecrementBar;

public class CustomizeHeadlineScreen extends CustomizeAnimatedScreen {

    private static final String TAG = CustomizeHeadlineScreen.class.getSimpleName();

    public CustomizeHeadlineScreen(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customize_headline;
    }

    @Override
    protected void init() {
        super.init();
        setTitle(mContext.getString(R.string.headline));
        setIcon(R.drawable.icon_customization_type);

        final TextView tvPreviewText = (TextView) mView.findViewById(R.id.preview_text);

        IncrementDecrementBar fontSizePicker = (IncrementDecrementBar) mView.findViewById(R.id.fontSizePicker);
        // Steps run from 0 to 4.
        fontSizePicker.setMaxProgress(4);
        // The stored size is an offset that is always twice the step. Steps 0 to 4 give offsets 0,
        // 2, 4, 6 and 8, which means 18 to 26 sp.
        int fontSizeOffset = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontSize();
        tvPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + fontSizeOffset);
        // Integer division maps offsets to steps. A stored odd offset such as 3 shows step 1,
        // while the preview keeps 21 sp until the stepper is moved.
        fontSizePicker.setProgress(fontSizeOffset / 2);
        fontSizePicker.setOnProgressChangeListener(new IncrementDecrementBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int step) {
                // The offset is read back after being saved, so the preview always matches the
                // stored value.
                Gateway.content().styleInfoGet().getTextStyles().getHeadline().setFontSize(2 * step);
                int fontSizeOffset = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontSize();
                tvPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + fontSizeOffset);
                notifyUpdateFonts();
                AnalyticsApp.getInstance().partnerAppCustomize("changed");
            }
        });


        // Unlike font size, the stored line height equals the step itself, 0 to 4. The preview
        // adds it as pixels on top of 3 dp of base spacing.
        IncrementDecrementBar lineHeightSetter = (IncrementDecrementBar) mView.findViewById(R.id.lineHeightSetter);
        lineHeightSetter.setMaxProgress(4);
        // Used only for the initial setup; the listener below declares its own variable from the
        // new step.
        final int mLineHeightOffset = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getLineHeightSize();
        tvPreviewText.setLineSpacing(mLineHeightOffset + UIHelper.dpToPx(3), 1);
        lineHeightSetter.setProgress(mLineHeightOffset);
        lineHeightSetter.setOnProgressChangeListener(new IncrementDecrementBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int step) {
                final int mLineHeightOffset = step;
                Gateway.content().styleInfoGet().getTextStyles().getHeadline().setLineHeightSize(mLineHeightOffset);
                tvPreviewText.setLineSpacing(mLineHeightOffset + UIHelper.dpToPx(3), 1);
                notifyUpdateFonts();
                AnalyticsApp.getInstance().partnerAppCustomize("changed");
            }
        });

        final TextView tvFont = (TextView) mView.findViewById(R.id.tv_font);
        // Any exception from the font lookup or from applying it is printed and skipped. The label
        // and preview keep their layout defaults, and the click listener is still attached.
        try {
            String fontName = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontName();
            Typeface typeFace = TypefaceHelper.getFontByName(fontName);
            tvFont.setText(fontName);
            tvPreviewText.setTypeface(typeFace);
            tvFont.setTypeface(typeFace);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored font name is passed as the picker's current choice. The callback
                // updates the preview and label, and then stores the new name before the refresh.
                notifyPickFont(new OnFontPickedListener() {
                    @Override
                    public void onFontPicked(Typeface typeface, String fontName) {
                        tvPreviewText.setTypeface(typeface);
                        tvFont.setTypeface(typeface);
                        tvFont.setText(fontName);
                        Gateway.content().styleInfoGet().getTextStyles().getHeadline().setFontName(fontName);
                        notifyUpdateFonts();
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontName());
            }
        });
    }
}
