/*
 * Lets the user edit the body text style: a stepped font-size control and a font chooser. Both
 * write into the body text style held by Gateway.content().styleInfoGet(). A preview TextView
 * mirrors each change immediately. Every change calls notifyUpdateFonts and logs an analytics
 * event. Size and font are read from the stored style when init() runs, so the screen always opens
 * on the saved values.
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
import me.dwnld.view.IncrementDecrementBar;

public class CustomizeBodyScreen extends CustomizeAnimatedScreen {

    public CustomizeBodyScreen( Context context ) {
        super( context );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customize_body;
    }

    @Override
    protected void init() {
        super.init();

        setTitle(mContext.getString(R.string.body));
        setIcon(R.drawable.icon_customization_type);

        final TextView tvPreviewText = (TextView) mView.findViewById( R.id.preview_text );
        IncrementDecrementBar fontSizePicker = (IncrementDecrementBar) mView.findViewById( R.id.fontSizeSetter );
        // Progress runs 0–4 and is stored with an offset of 2, so stored sizes span 2–6.
        fontSizePicker.setMaxProgress( 4 );//2-6

        int fontSize = Gateway.content().styleInfoGet().getTextStyles().getBody().getFontSize();
        // Preview size is 12 sp plus the stored value, e.g. a stored 4 gives 16 sp.
        tvPreviewText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 12 + fontSize );
        // Initial progress is the stored size minus 2, e.g. a stored 5 gives progress 3.
        fontSizePicker.setProgress( fontSize - 2 );
        fontSizePicker.setOnProgressChangeListener( new IncrementDecrementBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int progress) {
                // Progress 0 stores 2 and previews at 14 sp. The value is read back from the store
                // rather than reused, so the preview shows what was actually saved.
                Gateway.content().styleInfoGet().getTextStyles().getBody().setFontSize( progress + 2 );
                int fontSize = Gateway.content().styleInfoGet().getTextStyles().getBody().getFontSize();
                tvPreviewText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 12 + fontSize );
                notifyUpdateFonts();
                AnalyticsApp.getInstance().partnerAppCustomize("changed");
            }
        } );

        final TextView tvFont = (TextView) mView.findViewById( R.id.tv_font );
        // If the stored font cannot be resolved, the trace is printed and the label and preview
        // keep their defaults. The click listener below is still attached.
        try {
            String fontName = Gateway.content().styleInfoGet().getTextStyles().getBody().getFontName();
            Typeface typeface = TypefaceHelper.getFontByName( fontName );
            tvFont.setText( fontName );
            tvPreviewText.setTypeface( typeface );
            tvFont.setTypeface( typeface );
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }

        tvFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is preset to the currently stored font name. A chosen font updates
                // the label, the preview and the store.
                notifyPickFont(new OnFontPickedListener() {
                    @Override
                    public void onFontPicked(Typeface typeface, String fontName) {
                        tvPreviewText.setTypeface( typeface );
                        tvFont.setTypeface( typeface );
                        tvFont.setText( fontName );
                        Gateway.content().styleInfoGet().getTextStyles().getBody().setFontName( fontName );
                        notifyUpdateFonts();
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, Gateway.content().styleInfoGet().getTextStyles().getBody().getFontName());
            }
        } );
    }
}
