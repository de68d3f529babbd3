/*
 * Edits the side-menu style: font size, font, and background, text and highlight colors. Each
 * change is applied to a sample menu preview, written to the shared style, and announced with
 * notifyUpdateMenuStyle plus an analytics event. init looks up the preview views first because
 * every set* helper writes to them, then restores the stored values. Font and color choices go
 * through notifyPickFont and notifyPickColor, which take a callback and the current value.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;
import me.dwnld.fragments.customizeDialog.OnFontPickedListener;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.view.IncrementDecrementBar;

public class CustomizeMenuScreen extends CustomizeAnimatedScreen {

	private LinearLayout llSample;
	private TextView tvLatest;
	private TextView tvMenuLink1, tvMenuLink2, tvBookmarks, tvDiscussion;
	/**
	 * Offset added to the base preview text sizes, read from the menu-link font size in the style.
	 */
	private int mFontSizeOffset;
	private TextView tvFont;
	private TextView tvBGColor;
	private TextView tvTextColor;
	/**
	 * The three color labels double as swatches: their background shows the chosen color.
	 */
	private TextView tvHighLightColor;

	public CustomizeMenuScreen(Context context) {
		super(context);
	}

	public int getLayoutId() {
		return R.layout.fragment_customize_menu;
	}

	@Override
	protected void init() {
		super.init();
		setTitle(mContext.getString(R.string.menu));
		setIcon(R.drawable.icon_customization_menu);

		llSample = (LinearLayout) mView.findViewById(R.id.ll_sample);

		tvLatest = (TextView) mView.findViewById(R.id.tv_latest);
		tvMenuLink1 = (TextView) mView.findViewById(R.id.tv_menu_link_1);
		tvMenuLink2 = (TextView) mView.findViewById(R.id.tv_menu_link_2);
		tvBookmarks = (TextView) mView.findViewById(R.id.tv_bookmarks);
		tvDiscussion = (TextView) mView.findViewById(R.id.tv_discussion);

		IncrementDecrementBar fontSizePicker = (IncrementDecrementBar) mView.findViewById(R.id.fontSizeSetter);
		// The bar's progress is used directly as the size offset and is capped at 4.
		fontSizePicker.setMaxProgress(4);
		mFontSizeOffset = Gateway.content().styleInfoGet().getTextStyles()
				.getMenuLink().getFontSize();
		setTextSize(mFontSizeOffset);

		fontSizePicker.setProgress(mFontSizeOffset);
		fontSizePicker.setOnProgressChangeListener(new IncrementDecrementBar.OnProgressChangeListener() {
			@Override
			public void onProgressChange(int progress) {
				// Font size is written straight onto the shared style object, while colors go
				// through StyleInfo's static save methods.
				Gateway.content().styleInfoGet()
						.getTextStyles().getMenuLink().setFontSize(progress);
				setTextSize(progress);
				notifyUpdateMenuStyle();
				AnalyticsApp.getInstance().partnerAppCustomize("changed");
			}
		});

		tvFont = (TextView) mView.findViewById(R.id.tv_font);
		// A failing font lookup is only logged. The preview then keeps its default typeface and
		// the label keeps its layout text.
		try {
			String fontName = Gateway.content().styleInfoGet().getTextStyles().getMenuLink().getFontName();
			final Typeface font = TypefaceHelper.getFontByName(fontName);
			tvFont.setText(fontName);
			// setFontTypeface also sets tvFont's typeface, which is why tvFont is looked up just
			// above.
			setFontTypeface(font);
			tvFont.setTypeface(font);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		tvFont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyPickFont(new OnFontPickedListener() {
					@Override
					public void onFontPicked(final Typeface typeface, final String fontName) {
						setFontTypeface(typeface);
						tvFont.setTypeface(typeface);
						tvFont.setText(fontName);
						Gateway.content().styleInfoGet().getTextStyles()
								.getMenuLink().setFontName(fontName);
						notifyUpdateMenuStyle();
						AnalyticsApp.getInstance().partnerAppCustomize("changed");
					}
				}, Gateway.content().styleInfoGet().getTextStyles().getMenuLink().getFontName());
			}
		});

		tvBGColor = (TextView) mView.findViewById(R.id.tv_bg_color);
		tvBGColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on the stored color, and the callback updates the preview
				// before saving.
				notifyPickColor(new OnColorPickedListener() {
					@Override
					public void onColorPicked(final int color) {
						setBGColor(color);
						StyleInfo.saveMenuBGColor(color);
						notifyUpdateMenuStyle();
						AnalyticsApp.getInstance().partnerAppCustomize("changed");
					}
				}, StyleInfo.getMenuBGColor());
			}
		});

		tvTextColor = (TextView) mView.findViewById(R.id.tv_text_color);
		tvTextColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyPickColor(new OnColorPickedListener() {
					@Override
					public void onColorPicked(final int color) {
						setTextColor(color);
						StyleInfo.saveMenuTextColor(color);
						notifyUpdateMenuStyle();
						AnalyticsApp.getInstance().partnerAppCustomize("changed");
					}
				}, StyleInfo.getMenuTextColor());
			}
		});

		tvHighLightColor = (TextView) mView.findViewById(R.id.tv_high_light_color);
		tvHighLightColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyPickColor(new OnColorPickedListener() {
					@Override
					public void onColorPicked(final int color) {
						setHighLightColor(color);
						StyleInfo.saveMenuHighLightColor(color);
						notifyUpdateMenuStyle();
						AnalyticsApp.getInstance().partnerAppCustomize("changed");
					}
				}, StyleInfo.getMenuHighLightColor());
			}
		});

		// Stored colors are applied last, after every swatch label is assigned, because each
		// setter writes to one of them.
		setBGColor(StyleInfo.getMenuBGColor());
		setHighLightColor(StyleInfo.getMenuHighLightColor());
		setTextColor(StyleInfo.getMenuTextColor());
	}

	private void setFontTypeface(final Typeface typeface) {
		tvLatest.setTypeface(typeface);
		tvMenuLink1.setTypeface(typeface);
		tvMenuLink2.setTypeface(typeface);
		tvBookmarks.setTypeface(typeface);
		tvDiscussion.setTypeface(typeface);
		tvFont.setTypeface(typeface);
	}

	/**
	 * Base sizes are 22 sp for Latest and both menu links and 18 sp for Bookmarks and Discussion,
	 * plus the offset. An offset of 2 gives 24 sp and 20 sp.
	 */
	private void setTextSize(float delta) {
		tvLatest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22 + delta);
		tvMenuLink1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22 + delta);
		tvMenuLink2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22 + delta);
		tvBookmarks.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + delta);
		tvDiscussion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + delta);
	}

	private void setBGColor(int color) {
		llSample.setBackgroundColor(color);
		tvBGColor.setBackgroundColor(color);
	}

	/**
	 * In the preview, the highlight color only marks the Latest entry, as its text color.
	 */
	private void setHighLightColor(int color) {
		tvLatest.setTextColor(color);
		tvHighLightColor.setBackgroundColor(color);
	}

	/**
	 * The text color goes to every preview entry except Latest, which keeps the highlight color.
	 */
	private void setTextColor(int color) {
		tvMenuLink1.setTextColor(color);
		tvMenuLink2.setTextColor(color);
		tvBookmarks.setTextColor(color);
		tvDiscussion.setTextColor(color);
		tvTextColor.setBackgroundColor(color);
	}
}
