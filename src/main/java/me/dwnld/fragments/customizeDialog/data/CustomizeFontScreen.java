/*
 * Builds the fonts summary page. It has one row each for sub headline, headline and body text, and
 * tapping a row opens that style's detail screen. updateLayout fills each row with the stored font
 * name and a sample text set in that font at a scaled size. init must run first, because it
 * assigns the six TextViews that updateLayout writes to. updateLayout is public so the row
 * previews can be redrawn after a detail screen changes a style.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.utils.UIHelper;

public class CustomizeFontScreen extends CustomizeAnimatedScreen {

    /**
     * These six views are assigned in init and are null until then.
     */
    private TextView tvFontSubHeadline;
    private TextView tvSubHeadlineText;
    private TextView tvFontHeadline;
    private TextView tvHeadlineText;
    private TextView tvFontBody;
    private TextView tvBodyText;

    public CustomizeFontScreen(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customize_fonts;
    }

    @Override
    protected void init() {
        super.init();
        setTitle(mContext.getString(R.string.fonts));
        setIcon(R.drawable.icon_customization_type);

        // The three detail screens are created once per init, and each tap opens the same instance
        // again.
        final CustomizeSubHeadlineScreen customizeSubHeadlineScreen = new CustomizeSubHeadlineScreen(mContext);
        final CustomizeHeadlineScreen customizeHeadlineScreen = new CustomizeHeadlineScreen(mContext);
        final CustomizeBodyScreen customizeBodyScreen = new CustomizeBodyScreen(mContext);

        mView.findViewById(R.id.ll_sub_headline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyOpenScreen(customizeSubHeadlineScreen);
            }
        });

        mView.findViewById(R.id.ll_headline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyOpenScreen(customizeHeadlineScreen);
            }
        });

        mView.findViewById(R.id.ll_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyOpenScreen(customizeBodyScreen);
            }
        });

        int color = mContext.getResources().getColor(R.color.holo_blue);
        // SRC_ATOP tints the arrow's visible pixels holo blue and keeps its transparent areas. A
        // single filter instance is shared by all three arrows.
        PorterDuffColorFilter mArrowColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ((ImageView) mView.findViewById(R.id.iv_arrow_sub_headline)).setColorFilter(mArrowColorFilter);
        ((ImageView) mView.findViewById(R.id.iv_arrow_headline)).setColorFilter(mArrowColorFilter);
        ((ImageView) mView.findViewById(R.id.iv_arrow_body)).setColorFilter(mArrowColorFilter);

        tvFontSubHeadline = (TextView) mView.findViewById(R.id.tv_font_sub_headline);
        tvSubHeadlineText = (TextView) mView.findViewById(R.id.tv_sub_headline_title);

        tvFontHeadline = (TextView) mView.findViewById(R.id.tv_font_headline);
        tvHeadlineText = (TextView) mView.findViewById(R.id.tv_headline);

        tvFontBody = (TextView) mView.findViewById(R.id.tv_font_body);
        tvBodyText = (TextView) mView.findViewById(R.id.tv_body);

        // Called last because it depends on the fields assigned just above.
        updateLayout();
    }

    /**
     * Re-reads StyleInfo on every call, so it shows whatever the detail screens last stored.
     */
    public void updateLayout() {
        String subHeadlineFontName = Gateway.content().styleInfoGet().getTextStyles().getSubheadline().getFontName();
        tvFontSubHeadline.setText(subHeadlineFontName);
        // The size is (base + stored offset) × 1.5 sp, with bases of 12 for sub headline, 18 for
        // headline and 14 for body. A sub headline offset of 2 gives (12 + 2) × 1.5 = 21 sp.
        tvSubHeadlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (12 + Gateway.content().styleInfoGet().getTextStyles().getSubheadline().getFontSize()) * 1.5f);
        // Adds a fixed 6 sp of extra line spacing, converted to pixels, with a multiplier of 1.
        tvSubHeadlineText.setLineSpacing(UIHelper.spToPx(6), 1);
        tvSubHeadlineText.setTypeface(TypefaceHelper.getFontByName(subHeadlineFontName));
        // Only the sub headline preview takes a color, the category label color from the app
        // colors.
        tvSubHeadlineText.setTextColor(Gateway.content().styleInfoGet().getAppColors().getCategoryLabelColor());

        String headlineFontName = Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontName();
        tvFontHeadline.setText(headlineFontName);
        // A headline offset of 4 gives (18 + 4) × 1.5 = 33 sp.
        tvHeadlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (18 + Gateway.content().styleInfoGet().getTextStyles().getHeadline().getFontSize()) * 1.5f);
        tvHeadlineText.setLineSpacing(UIHelper.spToPx(8), 1);
        tvHeadlineText.setTypeface(TypefaceHelper.getFontByName(headlineFontName));

        String bodyFontName = Gateway.content().styleInfoGet().getTextStyles().getBody().getFontName();
        tvFontBody.setText(bodyFontName);
        tvBodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (14 + Gateway.content().styleInfoGet().getTextStyles().getBody().getFontSize()) * 1.5f);
        tvBodyText.setLineSpacing(UIHelper.spToPx(5), 1);
        tvBodyText.setTypeface(TypefaceHelper.getFontByName(bodyFontName));
    }
}
