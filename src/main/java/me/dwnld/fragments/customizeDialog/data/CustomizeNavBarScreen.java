/*
 * Customizes the navigation bar. A ViewPager of NavBarsAdapter previews picks the bar style, and
 * three color labels plus a font label set the background, button and title colors and the title
 * font. Page changes arrive through the circle indicator's listener. After 250 ms the page index
 * is turned into a NavBarStyleEnum by getNavBarStyle and saved, and the action bar is refreshed.
 * Each color or font pick is saved, shown on its label and pushed to the adapter previews before
 * notifyUpdateActionBar. getCurrentPagePosition runs the reverse mapping so the pager opens on the
 * stored style.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.NavBarStyleEnum;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.customizeDialog.NavBarsAdapter;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;
import me.dwnld.fragments.customizeDialog.OnFontPickedListener;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator;

public class CustomizeNavBarScreen extends CustomizeAnimatedScreen {
    private final FragmentManager mFragmentManager;

    public CustomizeNavBarScreen(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
    }

    public int getLayoutId() {
        return R.layout.fragment_customize_nav_bar;
    }

    @Override
    protected void init() {
        super.init();
        setTitle(mContext.getString(R.string.navigation_bar));
        setIcon(R.drawable.ic_customization_navbar);
        final ViewPager mViewPager = (ViewPager) mView.findViewById(R.id.vp_nav_bar);
        final NavBarsAdapter mAdapter = new NavBarsAdapter(mFragmentManager);
        // getNavBarStyle knows five positions, 0 to 4, so a limit of 4 keeps every preview page
        // alive from any position.
        mViewPager.setOffscreenPageLimit(4);
        DwnldCirclePageIndicator mPageIndicator = (DwnldCirclePageIndicator) mView.findViewById(R.id.indicator);
        mPageIndicator.setFillColor(0xff888888);
        mPageIndicator.setStrokeColor(0xff888888);
        // The listener goes on the indicator, not the pager; once setViewPager binds it, the
        // indicator passes page changes on.
        mPageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(final int i) {
                // Saving, refreshing and the analytics event all run inside the 250 ms delayed
                // block, unlike the layout screen, which logs at once.
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StyleInfo.saveNavigationBarStyle(getNavBarStyle(i));
                        notifyUpdateActionBar();
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, 250);

            }
        });
        mViewPager.setAdapter(mAdapter);
        // Bound after setAdapter so the indicator gets a pager that already has its pages.
        mPageIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(getCurrentPagePosition());


        final TextView tvBgColor = (TextView) mView.findViewById(R.id.tv_bg_color);
        tvBgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyPickColor(new OnColorPickedListener() {
                    @Override
                    public void onColorPicked(final int color) {
                        StyleInfo.saveNavBarBGColor(color);
                        tvBgColor.setBackgroundColor(color);
                        // The adapter gets the color too, so every style preview shows it.
                        mAdapter.setBackGroundColor(color);
                        notifyUpdateActionBar();
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, StyleInfo.getNavBarButtonBGColor());
            }
        });

        final TextView tvButtonColor = (TextView) mView.findViewById(R.id.tv_button_color);
        tvButtonColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyPickColor(new OnColorPickedListener() {
                    @Override
                    public void onColorPicked(final int color) {
                        StyleInfo.saveNavBarButtonColor(color);
                        tvButtonColor.setBackgroundColor(color);
                        // Same flow as the background: save, show on the swatch, update the
                        // previews, refresh the action bar.
                        mAdapter.setButtonColor(color);
                        notifyUpdateActionBar();
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, StyleInfo.getNavBarButtonColor());
            }
        });

        final TextView tvTitleColor = (TextView) mView.findViewById(R.id.tv_title_color);
        tvTitleColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyPickColor(new OnColorPickedListener() {
                    @Override
                    public void onColorPicked(final int color) {
                        StyleInfo.saveNavBarTitleColor(color);
                        tvTitleColor.setBackgroundColor(color);
                        mAdapter.setTitleColor(color);
                        notifyUpdateActionBar();
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, StyleInfo.getNavBarTitleColor());
            }
        });

        final TextView tvFont = (TextView) mView.findViewById(R.id.tv_font);
        // A failing font lookup is only logged; the label keeps its layout text and typeface.
        try {
            String fontName = Gateway.content().styleInfoGet().getTextStyles().getNavTitle().getFontName();
            Typeface font = TypefaceHelper.getFontByName(fontName);
            tvFont.setText(fontName);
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
                        // The previews take the typeface object, while only the font name is
                        // stored in the style.
                        mAdapter.setTitleFont(typeface);
                        tvFont.setTypeface(typeface);
                        tvFont.setText(fontName);
                        Gateway.content().styleInfoGet().getTextStyles().getNavTitle().setFontName(fontName);
                        notifyUpdateActionBar();
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, Gateway.content().styleInfoGet().getTextStyles().getNavTitle().getFontName());
            }
        });
        // Swatches get their stored colors last, after the pickers are wired.
        int bgColor = StyleInfo.getNavBarButtonBGColor();
        tvBgColor.setBackgroundColor(bgColor);
        int btColor = StyleInfo.getNavBarButtonColor();
        tvButtonColor.setBackgroundColor(btColor);
        int titleColor = StyleInfo.getNavBarTitleColor();
        tvTitleColor.setBackgroundColor(titleColor);
    }

    /**
     * Maps a pager position to a bar style: 0 standard, 1 transparent, 2 gradient, 3
     * semiTransparent, 4 blurred. Any other position falls back to standard. This table must stay
     * the inverse of getCurrentPagePosition.
     */
    private static NavBarStyleEnum getNavBarStyle(final int viewPagerPosition) {
        NavBarStyleEnum result;
        switch (viewPagerPosition) {
            case 0:
                result = NavBarStyleEnum.standard;
                break;
            case 1:
                result = NavBarStyleEnum.transparent;
                break;
            case 2:
                result = NavBarStyleEnum.gradient;
                break;
            case 3:
                result = NavBarStyleEnum.semiTransparent;
                break;
            case 4:
                result = NavBarStyleEnum.blurred;
                break;
            default:
                result = NavBarStyleEnum.standard;
        }
        return result;
    }

    /**
     * Inverse of getNavBarStyle. A style outside the chain, null included, leaves the position at
     * 0, so blurred opens on page 4 and anything unknown opens on the standard page.
     */
    private int getCurrentPagePosition() {
        int pagePos = 0;
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        NavBarStyleEnum navBarStyleEnum = styleInfo.getNavigationBarStyle();
        if (navBarStyleEnum == NavBarStyleEnum.standard) {
            pagePos = 0;
        } else if (navBarStyleEnum == NavBarStyleEnum.transparent) {
            pagePos = 1;
        } else if (navBarStyleEnum == NavBarStyleEnum.gradient) {
            pagePos = 2;
        } else if (navBarStyleEnum == NavBarStyleEnum.semiTransparent) {
            pagePos = 3;
        } else if (navBarStyleEnum == NavBarStyleEnum.blurred) {
            pagePos = 4;
        }
        return pagePos;
    }

}
