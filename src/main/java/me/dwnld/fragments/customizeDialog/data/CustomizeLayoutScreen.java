/*
 * Pages through table-of-contents layouts in a ViewPager backed by LayoutsAdapter. Selecting a
 * page stores its index as the layout type, refreshes the preview and updates a "current/total"
 * label. A button opens CustomizeLayoutAdvancedScreen for the layout now shown.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.adapters.customize.LayoutsAdapter;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.network.objects.StyleInfo;

public class CustomizeLayoutScreen extends CustomizeAnimatedScreen {

	private FragmentManager mFragmentManager;
	/**
	 * Label for the 1-based page counter. It is looked up before the first updatePagerIndicator
	 * call, which writes to it.
	 */
	private TextView mPagerIndicatorTextView;

	private static final String PAGER_INDICATOR_TEMPLATE = "%d/%d";

	public CustomizeLayoutScreen(Context context, FragmentManager fragmentManager) {
		super(context);
		mFragmentManager = fragmentManager;
	}

	public int getLayoutId() {
		return R.layout.fragment_customize_layout;
	}

	@Override
	protected void init() {
		super.init();
		setTitle(mContext.getString(R.string.layout));
		setIcon(R.drawable.icon_customization_templates);

		mPagerIndicatorTextView = (TextView) mView.findViewById(R.id.tv_paging_indicator);

		final ViewPager viewPager = (ViewPager) mView.findViewById(R.id.vp_layouts);
		final LayoutsAdapter adapter = new LayoutsAdapter(mFragmentManager, mContext);
		viewPager.setOffscreenPageLimit(2);
		// Shows "1/N" until the stored position is applied below.
		updatePagerIndicator(1, adapter.getCount());

		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			
			@Override
			public void onPageSelected(final int i) {
				// Saving and refreshing run 250 ms after selection, while the analytics event is
				// sent at once.
				viewPager.postDelayed(new Runnable() {
					@Override
					public void run() {
						StyleInfo.saveTOCLayoutType(i, mContext);
						notifyUpdateTocLayout(i);
						// i is zero-based, so index 2 of 5 pages shows "3/5".
						updatePagerIndicator(i + 1, adapter.getCount());
					}
				}, 250);
				AnalyticsApp.getInstance().partnerAppCustomize("changed");
			}
		});

		viewPager.setAdapter(adapter);
		// The stored layout type is used directly as the page index, matching what onPageSelected
		// saves.
		viewPager.setCurrentItem(StyleInfo.getTOCLayoutType());
		updatePagerIndicator(StyleInfo.getTOCLayoutType() + 1, adapter.getCount());

		ImageView btnShowMore = (ImageView) mView.findViewById(R.id.iv_advanced);
		btnShowMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				notifyOpenScreen(new CustomizeLayoutAdvancedScreen(mContext,
						adapter.getCurrentLayoutName(viewPager.getCurrentItem())));
				AnalyticsApp.getInstance().partnerAppCustomize("changed");
			}
		});
	}

	private void updatePagerIndicator(int currentPage, int pageCount) {
		mPagerIndicatorTextView.setText(String.format(PAGER_INDICATOR_TEMPLATE, currentPage, pageCount));
	}
}
