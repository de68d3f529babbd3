/*
 * Shows switches for advanced table-of-contents layout options and seeds each one from the stored
 * style before any listener is attached, so those first setChecked calls save nothing. After that,
 * each toggle is persisted through StyleInfo, followed by a layout refresh and an analytics event.
 * The blur and branded-header switches are coupled: turning blur off also turns the header off,
 * and turning the header on also turns blur on.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;

public class CustomizeLayoutAdvancedScreen extends CustomizeAnimatedScreen {

	/**
	 * Layout name given by the caller, only displayed in tv_layout_type.
	 */
	private String mLayoutType;

	public CustomizeLayoutAdvancedScreen(Context context, String layoutType) {
		super(context);
		mLayoutType = layoutType;
	}

	public int getLayoutId() {
		return R.layout.fragment_customize_advanced;
	}

	@Override
	protected void init() {
		super.init();
		setTitle(mContext.getString(R.string.advanced));
		setIcon(R.drawable.icon_customization_templates);
		final View categorySwitchHolder = mView.findViewById(R.id.categorySwitchTitleHolder);
		final SwitchCompat showCategoriesScreen = (SwitchCompat) mView.findViewById(R.id.switch_show_categories);
		final SwitchCompat blurBGSwitcher = (SwitchCompat) mView.findViewById(R.id.switcher_blur_bg);
		final SwitchCompat headerSwitch = (SwitchCompat) mView.findViewById(R.id.switch_header);
		final SwitchCompat engagementSwitch = (SwitchCompat) mView.findViewById(R.id.switch_engagement);
		final SwitchCompat categoryTitleSwitch = (SwitchCompat) mView.findViewById(R.id.switch_show_category_title);

		((TextView)mView.findViewById(R.id.tv_layout_type)).setText(mLayoutType);

		blurBGSwitcher.setChecked(StyleInfo.isBlurBG());
		showCategoriesScreen.setChecked(StyleInfo.isShowCategories());
		headerSwitch.setChecked(StyleInfo.isShowBrandedHeader());
		engagementSwitch.setChecked(StyleInfo.isShowEngagementEnabled());
		// The switch means "show title", so it holds the inverse of the stored hide flag.
		categoryTitleSwitch.setChecked(!Gateway.content().styleInfoGet().isChannelsLayoutHideTitle());


		// The category-title row is only shown while categories are on; the showCategories
		// listener keeps this in step afterwards.
		categorySwitchHolder.setVisibility(!StyleInfo.isShowCategories() ? View.GONE : View.VISIBLE);

		blurBGSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				StyleInfo.saveIsBlurBG(isChecked);
				// A header without blur is not kept. Calling headerSwitch.setChecked(false) fires
				// the header listener when the state actually changes, which saves false again and
				// sends a second refresh.
				if (!isChecked) {
					StyleInfo.setIsShowBrandedHeaderStatic(false);
					headerSwitch.setChecked(false);
				}
				notifyUpdateTocLayout(-1);
				AnalyticsApp.getInstance().partnerAppCustomize("changed");
			}
		});

		showCategoriesScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Categories are stored as a layout style string: "images" when on and "none" when
				// off.
				StyleInfo.saveShowChannelsLayoutStyle(isChecked ? "images" : "none");
				categorySwitchHolder.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				notifyUpdateTocLayout(-1);
				AnalyticsApp.getInstance().partnerAppCustomize("changed");
			}
		});

		headerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				StyleInfo.setIsShowBrandedHeaderStatic(isChecked);
				// This mirrors the blur rule. blurBGSwitcher.setChecked(true) re-enters the blur
				// listener with true, which saves blur but leaves the header alone, so the two
				// listeners never bounce back and forth.
				if(isChecked){
					StyleInfo.saveIsBlurBG(isChecked);
					blurBGSwitcher.setChecked(true);
				}
				notifyUpdateTocLayout(-1);
				AnalyticsApp.getInstance().partnerAppCustomize("changed");
			}
		});

		engagementSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				StyleInfo.setShowEngagement(isChecked);
				notifyUpdateTocLayout(-1);
				AnalyticsApp.getInstance().partnerAppCustomize("changed");
			}
		});

		categoryTitleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Inverted because the switch shows titles while the stored flag hides them.
				StyleInfo.setHideChannelTitle(!isChecked);
				notifyUpdateTocLayout(-1);
				AnalyticsApp.getInstance().partnerAppCustomize("changed");
			}
		});

	}
}
