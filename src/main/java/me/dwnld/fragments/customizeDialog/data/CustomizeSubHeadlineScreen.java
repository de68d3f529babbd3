/*
 * Builds the subheadline panel: a preview text, a size stepper, a colour swatch and a font label.
 * Each one is read from, and written back to, the style info returned by Gateway.content(). Every
 * change updates the preview, stores the new value, calls notifyUpdateFonts so the host can
 * refresh, and logs a "changed" analytics event. Colour and font choices go to the host through
 * notifyPickColor and notifyPickFont, which pass the current stored value and a callback that
 * receives the result.
 */
package me.dwnld.fragments.customizeDialog.data;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;
import me.dwnld.fragments.customizeDialog.OnFontPickedListener;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.view.IncrementDecrementBar;

public class CustomizeSubHeadlineScreen extends CustomizeAnimatedScreen {

    /**
     * Base preview size in sp; the stored subheadline font size is an offset added to it.
     */
    private static final float DEFAULT_FONT_SIZE = 12.0F;

    public CustomizeSubHeadlineScreen(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customize_sub_headline;
    }

    @Override
    protected void init() {
        // super.init inflates the layout and binds the title, so mView and mTitleTextView exist
        // for everything below.
        super.init();
        setTitle(mContext.getString(R.string.subheadline));
        setIcon(R.drawable.icon_customization_type);
        final TextView tvPreviewText = mView.findViewById(R.id.subheadline_text);
        final IncrementDecrementBar fontSizePicker = mView.findViewById(R.id.fontSizePicker);
        // Each stepper step is worth an offset of 2: progress 3 stores 6 and previews at 18sp, and
        // max progress 4 gives offset 8, or 20sp.
        fontSizePicker.setMaxProgress(4);
        tvPreviewText.setTextColor(Gateway.content().styleInfoGet().getAppColors().getCategoryLabelColor());
        int offset = Gateway.content().styleInfoGet().getTextStyles().getSubheadline().getFontSize();
        tvPreviewText.setTextSize(COMPLEX_UNIT_SP, DEFAULT_FONT_SIZE + offset);
        // Integer division maps a stored offset back to a step; an odd offset such as 5 lands on
        // step 2.
        fontSizePicker.setProgress(offset / 2);
        fontSizePicker.setOnProgressChangeListener(new IncrementDecrementBar.OnProgressChangeListener() {

            @Override
            public void onProgressChange(int progress) {
                Gateway.content().styleInfoGet().getTextStyles().getSubheadline().setFontSize(progress * 2);
                // The preview uses the value read back from the style object rather than the local
                // progress * 2.
                int offset = Gateway.content().styleInfoGet().getTextStyles().getSubheadline().getFontSize();
                tvPreviewText.setTextSize(COMPLEX_UNIT_SP, DEFAULT_FONT_SIZE + offset);
                notifyUpdateFonts();
                AnalyticsApp.getInstance().partnerAppCustomize("changed");
            }
        });

        final TextView tvTextColor = mView.findViewById(R.id.tv_text_color);
        // The swatch and the preview share the category label colour, so one pick updates both.
        tvTextColor.setBackgroundColor(Gateway.content().styleInfoGet().getAppColors().getCategoryLabelColor());
        tvTextColor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyPickColor(new OnColorPickedListener() {

                    @Override
                    public void onColorPicked(int color) {
                        tvTextColor.setBackgroundColor(color);
                        tvPreviewText.setTextColor(color);
                        Gateway.content().styleInfoGet().getAppColors().setCategoryLabelColor(color);
                        notifyUpdateFonts();
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, Gateway.content().styleInfoGet().getAppColors().getCategoryLabelColor());
            }
        });

        final TextView tvFont = mView.findViewById(R.id.tv_font);
        // If reading the font name or looking it up throws, the label keeps its layout text and
        // both views keep their default typeface. The click listener below is still attached.
        try {
            String name = Gateway.content().styleInfoGet().getTextStyles().getSubheadline().getFontName();
            Typeface mainTypeface = TypefaceHelper.getFontByName(name);
            tvFont.setText(name);
            tvPreviewText.setTypeface(mainTypeface);
            tvFont.setTypeface(mainTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvFont.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The picker starts from the stored font name, not from the label text.
                notifyPickFont(new OnFontPickedListener() {


                    @Override
                    public void onFontPicked(Typeface typeface, String fontName) {
                        tvPreviewText.setTypeface(typeface);
                        tvFont.setTypeface(typeface);
                        tvFont.setText(fontName);
                        Gateway.content().styleInfoGet().getTextStyles().getSubheadline().setFontName(fontName);
                        notifyUpdateFonts();
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, Gateway.content().styleInfoGet().getTextStyles().getSubheadline().getFontName());
            }
        });
    }
}
