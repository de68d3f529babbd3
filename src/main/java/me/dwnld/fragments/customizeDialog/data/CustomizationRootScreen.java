/*
 * Builds the top-level customization screen: a paged grid of items, each linked to a sub-screen
 * for one aspect of the app's look. The constructor registers one sub-screen per item id and then
 * calls init(), which fills the pager with an adapter that reports taps back through
 * OnItemSelected. A tapped item's screen is re-initialised and handed to notifyOpenScreen.
 * hideToLeft and showFromLeft slide this screen out and back in, and they swap which of the
 * toolbar's negative button and the title is visible.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.animation.Animator;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import me.dwnld.R;
import me.dwnld.fragments.customizeDialog.adapter.CustomizationRootScreenAdapter;
import me.dwnld.fragments.welcome.WelcomeAnimationHelper;
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator;

public class CustomizationRootScreen extends CustomizeScreen implements CustomizationRootScreenAdapter.OnItemSelectedListener {

    private static final String TAG = CustomizationRootScreen.class.getSimpleName();

    private FragmentManager mFragmentManager;
    private View mToolbar;
    /**
     * Sub-screens keyed by the view id of the item that opens them; OnItemSelected looks up the
     * tapped id here.
     */
    private SparseArray<CustomizeScreen> mCustomizationScreenArray;

    public CustomizationRootScreen(Context context, FragmentManager fragmentManager, View toolbar) {
        super( context );
        mToolbar = toolbar;

        mFragmentManager = fragmentManager;

        mCustomizationScreenArray = new SparseArray<>();
        // Every sub-screen is built up front. Only the layout, nav bar and article screens receive
        // the FragmentManager.
        mCustomizationScreenArray.put( R.id.ll_layout, new CustomizeLayoutScreen( mContext, fragmentManager ) );
        mCustomizationScreenArray.put( R.id.ll_colors, new CustomizeColorsScreen( mContext ) );
        mCustomizationScreenArray.put( R.id.ll_fonts, new CustomizeFontScreen( mContext ) );
        mCustomizationScreenArray.put( R.id.ll_nav_bar, new CustomizeNavBarScreen( mContext, fragmentManager ) );
        mCustomizationScreenArray.put( R.id.ll_menu, new CustomizeMenuScreen( mContext ) );
        mCustomizationScreenArray.put( R.id.ll_article, new CustomizeArticleScreen( mContext, fragmentManager ) );
        mCustomizationScreenArray.put( R.id.ll_branding, new CustomizeBrandingScreen( mContext ) );
        mCustomizationScreenArray.put( R.id.ll_discussion, new CustomizeDiscussionScreen( mContext ) );

        // Runs last, after the toolbar, FragmentManager and screen map are set, because init()
        // reads mToolbar and mFragmentManager.
        init();
    }

    /**
     * Opens the customization screen registered for the selected item.
     * @param itemId id of the selected item
     */
    @Override
    public void OnItemSelected(int itemId) {
        // SparseArray.get returns null for an id that was never registered, so a tap on an unknown
        // item does nothing.
        CustomizeScreen newScreen = mCustomizationScreenArray.get( itemId );
        if ( newScreen != null ) {
            // The sub-screen is re-initialised on every selection, so its views are bound again
            // from current state before it is opened.
            newScreen.init();
            notifyOpenScreen( newScreen );
        }
    }

    @Override
    public void hideToLeft(final ViewGroup rootView) {
        WelcomeAnimationHelper.fadeIn( mToolbar.findViewById( R.id.btnNegative ) );
        WelcomeAnimationHelper.fadeOut( mView.findViewById( R.id.tvTitle ) );
        // When the slide ends, the view is detached from rootView. The listener is then cleared
        // from mView's animator so a later animation of the same view cannot run this removal
        // again.
        WelcomeAnimationHelper.moveToLeft(mView, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }
            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.removeView(mView);
                mView.animate().setListener(null);
            }
            @Override
            public void onAnimationCancel(Animator animation) { }
        });
    }

    @Override
    public void showFromLeft(final ViewGroup rootView) {
        WelcomeAnimationHelper.fadeOut( mToolbar.findViewById( R.id.btnNegative ) );
        // The superclass call comes before moveFromLeft, so the view is in place before it is
        // animated in.
        super.showFromLeft( rootView );
        WelcomeAnimationHelper.moveFromLeft( mView );
        WelcomeAnimationHelper.fadeIn(mView.findViewById(R.id.tvTitle));
    }

    @Override
    protected void init() {
        super.init();
        // The toolbar's negative button starts fully transparent on this screen; hideToLeft fades
        // it in.
        mToolbar.findViewById( R.id.btnNegative ).setAlpha( 0 );

        ViewPager viewpagerPages = (ViewPager) mView.findViewById( R.id.vp_customize_pages );
        // Keeps two pages on each side of the current one alive.
        viewpagerPages.setOffscreenPageLimit( 2 );

        DwnldCirclePageIndicator circlePageIndicator = (DwnldCirclePageIndicator) mView.findViewById( R.id.customize_pages_indicator );
        circlePageIndicator.setFillColor( Color.GRAY );
        circlePageIndicator.setStrokeColor( Color.GRAY );

        // The adapter gets this screen as its OnItemSelectedListener, so item taps inside the
        // pages come back to OnItemSelected.
        CustomizationRootScreenAdapter adapter = new CustomizationRootScreenAdapter( mFragmentManager, this );
        viewpagerPages.setAdapter( adapter );
        circlePageIndicator.setViewPager( viewpagerPages );

        setTitle(mContext.getString(R.string.customization));
        setIcon(R.drawable.icon_customization_colors);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customize_dialog_pager;
    }
}
