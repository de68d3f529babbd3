/*
 * Wraps an inflated action bar view and restyles its buttons, title, title icon and branding logo
 * for each screen: table of contents, article, bookmarks, analytics, advertising and push
 * notifications. The bar is stretched under the status bar once in the constructor. Background
 * colours come from the global style info, which setBackgroundColor maps to a gradient, a
 * translucent fill or an opaque fill. The isInTOC flag is set by initTocActionBar and
 * initArticleActionBar. It decides whether setVisible pads the content view below the bar, and
 * whether initBrandingLogo finishes by rebuilding the TOC bar. setContentView must come before the
 * init methods for any padding to take effect.
 */
package me.dwnld.controllers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.dwnld.ActivityMain;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.articles.ArticleSearchActivity;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.AppText;
import me.dwnld.core.network.objects.BrandingModel;
import me.dwnld.core.network.objects.NavBarStyleEnum;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.DLog;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.RoundedImageView;

public class ActionBarController {
    private static final String TAG = ActionBarController.class.getSimpleName();
    /**
     * Root view whose visibility is toggled; mainContainer is the inner view that carries the
     * background and the enlarged height.
     */
    final View actionBar;
    final View mainContainer;
    final ImageView btnLeft;
    final ImageView btnRight;
    final ImageView btnShare;
    final ImageView btnComments;
    final TextView tvTitle;
    final RoundedImageView roundedImageView;
    final ImageView actionbarTitleIcon;
    /**
     * Starts true, so until an init method says otherwise the bar acts as the TOC bar: setVisible
     * leaves the content unpadded and initBrandingLogo ends by calling initTocActionBar. Only
     * initTocActionBar and initArticleActionBar change it.
     */
    private boolean isInTOC = true;
    /**
     * Optional view below the bar; while it is null every padding step in this class is skipped.
     */
    View contentView;


    /**
     * Request code passed to startActivityForResult when search is opened, so the activity can
     * match the returned result.
     */
    public static final int SEARCH_REQUEST_CODE = 21;

    /**
     * The given view must contain every id looked up here; each lookup is cast straight to its
     * widget type.
     */
    public ActionBarController(View actionbarView) {
        this.actionBar = actionbarView;
        mainContainer = actionbarView.findViewById(R.id.action_bar_main_container);
        btnLeft = (ImageView) actionbarView.findViewById(R.id.action_bar_back_button);
        btnRight = (ImageView) actionbarView.findViewById(R.id.action_bar_right_button);
        btnShare = (ImageView) actionbarView.findViewById(R.id.action_bar_share_button);
        btnComments = (ImageView) actionbarView.findViewById(
                R.id.action_bar_comments_button);
        tvTitle = (TextView) actionbarView.findViewById(R.id.action_bar_title);
        roundedImageView = (RoundedImageView) actionbarView.findViewById(
                R.id.action_bar_branding_logo);
        // Looked up inside mainContainer rather than the root, unlike the other children.
        actionbarTitleIcon = (ImageView) mainContainer.findViewById(
                R.id.action_bar_title_icon);

        // Extend the bar under the status bar
        ViewGroup.LayoutParams layoutParams = mainContainer.getLayoutParams();
        // Height and top padding grow by the same status bar height, so the area below the status
        // bar keeps its height. For example, a 56 px bar with a 24 px status bar becomes 80 px
        // tall with 24 px of extra top padding.
        layoutParams.height += UIHelper.getStatusBarHeight();
        mainContainer.setPadding(mainContainer.getPaddingLeft(),
                mainContainer.getPaddingTop() + UIHelper.getStatusBarHeight(),
                mainContainer.getPaddingRight(),
                mainContainer.getPaddingBottom());
        mainContainer.setLayoutParams(layoutParams);

        // setBackgroundColor reads the style info without checking it, so it is only called here
        // once style info is loaded.
        if (Gateway.content().styleInfoGet() != null) {
            setBackgroundColor(StyleInfo.getNavBarBGColor());
        }

        // From Lollipop on, the title and title icon are also pushed down by the status bar
        // height, and the icon's height grows to match. On older versions they keep their layout
        // offsets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvTitle.setPadding(tvTitle.getPaddingLeft(),
                    tvTitle.getPaddingTop() + UIHelper.getStatusBarHeight(),
                    tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
            actionbarTitleIcon.setPadding(actionbarTitleIcon.getPaddingLeft(),
                    actionbarTitleIcon.getPaddingTop() + UIHelper.getStatusBarHeight(),
                    actionbarTitleIcon.getPaddingRight(),
                    actionbarTitleIcon.getPaddingBottom());
            ViewGroup.LayoutParams actionbarTitleIconLayoutParams = actionbarTitleIcon.getLayoutParams();
            actionbarTitleIconLayoutParams.height += UIHelper.getStatusBarHeight();
            actionbarTitleIcon.setLayoutParams(actionbarTitleIconLayoutParams);


        }
    }


    /**
     * Stores the view whose top padding the init methods and setVisible adjust.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Returns the global action bar height from UIHelper, not a size measured from this view.
     */
    public int getHeight() {
        return UIHelper.getActionBarHeight();
    }

    public ImageView getLeftButton() {
        return btnLeft;
    }

    public ImageView getRightButton() {
        return btnRight;
    }

    public ImageView getShareButton() {
        return btnShare;
    }

    public ImageView getCommentsButton() {
        return btnComments;
    }

    public RoundedImageView getLogoImageView() {
        return roundedImageView;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * Requires loaded style info, since it is read without a check. The nav bar style decides how
     * the colour is drawn; the transparent style, or any style not listed, leaves the background
     * cleared.
     */
    public void setBackgroundColor(int color) {

        StyleInfo styleInfoInstance = Gateway.content().styleInfoGet();
        NavBarStyleEnum navBarStyleEnum =
                styleInfoInstance.getNavigationBarStyle();

        // Clearing first means each setBackgroundColor below builds a fresh colour drawable, so a
        // gradient or alpha from an earlier call never carries over.
        mainContainer.setBackground(null);

        if (styleInfoInstance.getNavigationBarStyle() != NavBarStyleEnum.transparent) {

            if (navBarStyleEnum == NavBarStyleEnum.gradient) {
                // Runs from the given colour at the top to fully transparent at the bottom, so
                // content shows through the lower part of the bar.
                GradientDrawable gradientDrawable =
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{color, 0x00000000});
                mainContainer.setBackground(gradientDrawable);


            } else if (navBarStyleEnum == NavBarStyleEnum.semiTransparent) {
                mainContainer.setBackgroundColor(color);
                // Drawable alpha runs 0 to 255: 77 is about 30% opaque here, 179 about 70% for the
                // blurred style, and 255 fully opaque for standard.
                mainContainer.getBackground().setAlpha(77);

            } else if (navBarStyleEnum == NavBarStyleEnum.blurred) {
                mainContainer.setBackgroundColor(color);
                mainContainer.getBackground().setAlpha(179);

            } else if (navBarStyleEnum == NavBarStyleEnum.standard) {
                mainContainer.setBackgroundColor(color);
                mainContainer.getBackground().setAlpha(255);
            }
        }

    }

    /**
     * Unlike setBackgroundColor, ignores the nav bar style. The existing drawable's alpha is reset
     * to 255 before the colour is applied, so earlier translucency does not dim the new colour.
     */
    public void setStaticBackgroundColor(int color) {

        if (mainContainer.getBackground() != null)
            mainContainer.getBackground().setAlpha(255);

        mainContainer.setBackgroundColor(color);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Content gets top padding equal to the bar height only when the bar is static and this is not
     * the TOC. For example, an article under a static bar is pushed down, while the TOC or a
     * non-static bar lets content run under the bar.
     */
    public void setVisible() {
        actionBar.setVisibility(View.VISIBLE);
        if (contentView != null && Gateway.content().styleInfoGet() != null) {
            if (StyleInfo.isDefaultActionBarStatic() && !isInTOC) {
                contentView.setPadding(0, UIHelper.getActionBarHeight(), 0, 0);
            } else {
                contentView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * show only fades in when the bar is not already visible.
     */
    public void hide() {
        AnimationHelper.fadeOut(actionBar);
    }

    /**
     * Returns 0, which as an ARGB int is fully transparent, when the bar is not static; otherwise
     * returns the nav bar background colour.
     */
    private int getNavBarColor() {
        int navBarColor = 0;
        if (StyleInfo.isDefaultActionBarStatic())
            navBarColor = StyleInfo.getNavBarBGColor();
        return navBarColor;
    }

    /**
     * Fades every button, the title and the logo to zero alpha and animates the background to
     * black; fadeIn reverses both. Durations are in milliseconds, as ViewPropertyAnimator takes
     * them.
     */
    public void fadeOut(long duration) {
        getLeftButton().animate().alpha(0).setDuration(duration).start();
        getRightButton().animate().alpha(0).setDuration(duration).start();
        getTitleView().animate().alpha(0).setDuration(duration).start();
        getShareButton().animate().alpha(0).setDuration(duration).start();
        getCommentsButton().animate().alpha(0).setDuration(duration).start();
        getLogoImageView().animate().alpha(0).setDuration(duration).start();
        getLeftButton().animate().alpha(0).setDuration(duration).start();

        int navBarColor = getNavBarColor();

        // The background starts from the nav colour, or transparent for a non-static bar, so it
        // darkens from what the bar showed.
        AnimationHelper.animateBackground(mainContainer, duration,
                navBarColor, android.graphics.Color.BLACK,
                null);
    }

    public void fadeIn(long duration) {
        getLeftButton().animate().alpha(1).setDuration(duration).start();
        getRightButton().animate().alpha(1).setDuration(duration).start();
        getTitleView().animate().alpha(1).setDuration(duration).start();
        getShareButton().animate().alpha(1).setDuration(duration).start();
        getCommentsButton().animate().alpha(1).setDuration(duration).start();
        getLogoImageView().animate().alpha(1).setDuration(duration).start();
        getLeftButton().animate().alpha(1).setDuration(duration).start();

        int navBarColor = getNavBarColor();

        AnimationHelper.animateBackground(mainContainer, duration,
                android.graphics.Color.BLACK, navBarColor,

                null);
    }

    public void show() {
        if (actionBar.getVisibility() != View.VISIBLE) {
            AnimationHelper.fadeIn(actionBar);
        }
    }

    /**
     * Needs the bar's context to be ActivityMain, since it is cast directly. The right button
     * becomes the drawer menu button. Search goes into the comments slot when the logo sits at the
     * side, and into the left slot otherwise.
     */
    public void initTocActionBar() {

        // Set before setVisible so that call clears the content padding for the TOC.
        isInTOC = true;
        setVisible();
        final ActivityMain activity = (ActivityMain) mainContainer.getContext();
        actionBar.setVisibility(View.VISIBLE);
        ImageView imgBtn;
        imgBtn = btnRight;
        imgBtn.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        btnComments.setVisibility(View.GONE);

        Drawable navIcon = mainContainer.getResources()
                .getDrawable(R.drawable.ic_drawer);
        // Mutated so the tint applied through the ImageView stays on this copy and not on other
        // users of the same drawable resource.
        navIcon.mutate();
        imgBtn.setImageDrawable(navIcon);
        imgBtn.setColorFilter(StyleInfo.getNavBarButtonColor());

        // Title visibility depends on branding, so it is decided before the bar is styled.
        setTitleTextViewVisibility();


        // Floating layout: when the bar is not static and the TOC is not a paging category, the
        // bar goes transparent and each button gets a filled circle background. Otherwise the bar
        // is filled and the title styled.
        if (!StyleInfo.isDefaultActionBarStatic()
                && !StyleInfo.isTocLayoutPagingCategory()) {
            setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setBackgroundResource(R.drawable.circle);
            ((GradientDrawable) imgBtn.getBackground())
                    .setColor(StyleInfo.getNavBarButtonBGColor());
        } else {
            setBackgroundColor(
                    Gateway.content().styleInfoGet().getAppColors().getNavBarColor());

            String fontName = Gateway.content().styleInfoGet()
                    .getTextStyles().getNavTitle().getFontName();

            Typeface fontTypeface = TypefaceHelper.getFontByName(fontName);
            tvTitle.setTypeface(fontTypeface);
            // Clears compound drawables another screen may have left on the shared title view.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            tvTitle.setTextColor(StyleInfo.getNavBarTitleColor());

            imgBtn.setBackgroundColor(Color.TRANSPARENT);
        }

        // TOC content always runs under the bar, regardless of the static setting.
        if (contentView != null) {
            contentView.setPadding(0, 0, 0, 0);
        }
        imgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.onRightMenuClicked();
            }
        });

        // The search button sits where the logo does not
        if ("side".equals(
                StyleInfo.getBrandingImageInfo().location)) {

            imgBtn = btnComments;
            btnLeft.setImageDrawable(navIcon);
            btnLeft.setColorFilter(StyleInfo.getNavBarButtonColor());
            btnLeft.setVisibility(View.GONE);
        } else {


            imgBtn = btnLeft;
            btnComments.setVisibility(View.GONE);
        }
        imgBtn.setVisibility(View.VISIBLE);
        imgBtn.setImageResource(R.drawable.ic_search_black_24dp);
        // SRC_ATOP tints only the icon's opaque pixels, leaving its transparent area clear.
        imgBtn.setColorFilter(StyleInfo.getNavBarButtonColor(),
                PorterDuff.Mode.SRC_ATOP);

        // Same floating-versus-filled rule as for the menu button, so both buttons match.
        if (!StyleInfo.isDefaultActionBarStatic()
                && !StyleInfo.isTocLayoutPagingCategory()) {
            imgBtn.setBackgroundResource(
                    R.drawable.circle);
            ((GradientDrawable) imgBtn.getBackground())
                    .setColor(StyleInfo.getNavBarButtonBGColor());
        } else {
            imgBtn.setBackgroundColor(Color.TRANSPARENT);
        }

        imgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(mainContainer.getContext(),
                        ArticleSearchActivity.class);

                // Started through the activity, not the context, so the result returns to it with
                // SEARCH_REQUEST_CODE.
                activity.startActivityForResult(i, SEARCH_REQUEST_CODE);
            }
        });

    }

    /**
     * Branding counts as absent when the image URL is empty or the style is "none". In that case
     * the title shows only if the bar is static; otherwise the logo stands in for it and the title
     * is hidden. If branding info is null, visibility is left untouched.
     */
    private void setTitleTextViewVisibility() {
        if (StyleInfo.getBrandingImageInfo() != null) {
            BrandingModel branding = StyleInfo.getBrandingImageInfo();

            boolean noBranding = TextUtils.isEmpty(branding.imageUrl)
                    || branding.style.equals("none");

            if (noBranding) {
                if (StyleInfo.isDefaultActionBarStatic())
                    tvTitle.setVisibility(View.VISIBLE);
                else
                    tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the back button. The content padding chosen here by nav style overrides the one
     * setVisible just applied by the static flag, because this call comes later.
     */
    public void initArticleActionBar() {
        isInTOC = false;
        setVisible();
        roundedImageView.setVisibility(View.GONE);
        btnLeft.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        btnComments.setVisibility(View.GONE);

        Drawable navIcon = mainContainer.getResources()
                .getDrawable(R.drawable.dwnld_icon_back);
        navIcon.mutate();
        btnLeft.setImageDrawable(navIcon);
        btnLeft.setColorFilter(StyleInfo.getNavBarButtonColor());

        // Only the standard style pads content below the bar; transparent and the other styles let
        // the article run under it.
        if (Gateway.content().styleInfoGet()
                .getNavigationBarStyle() == NavBarStyleEnum.standard) {
            if (contentView != null)
                contentView.setPadding(0, UIHelper.getActionBarHeight(), 0, 0);
            setBackgroundColor(StyleInfo.getNavBarBGColor());
            btnLeft.setBackgroundColor(Color.TRANSPARENT);
            btnRight.setBackgroundColor(Color.TRANSPARENT);
        } else if (Gateway.content().styleInfoGet()
                .getNavigationBarStyle() == NavBarStyleEnum.transparent) {
            if (contentView != null)
                contentView.setPadding(0, 0, 0, 0);
            setBackgroundColor(Color.TRANSPARENT);
            // Circle backgrounds are set on both side buttons so they stay legible over content;
            // the right button's visibility is not changed here.
            btnLeft.setBackgroundResource(R.drawable.circle);
            btnRight.setBackgroundResource(R.drawable.circle);
            ((GradientDrawable) btnLeft.getBackground())
                    .setColor(StyleInfo.getNavBarButtonBGColor());
            ((GradientDrawable) btnRight.getBackground())
                    .setColor(StyleInfo.getNavBarButtonBGColor());
        } else {
            if (contentView != null)
                contentView.setPadding(0, 0, 0, 0);
            btnLeft.setBackgroundColor(Color.TRANSPARENT);
            btnRight.setBackgroundColor(Color.TRANSPARENT);
            setBackgroundColor(StyleInfo.getNavBarBGColor());
        }
    }

    /**
     * isInTOC is not changed, so the padding setVisible applies follows whichever screen set the
     * flag last. The bar is drawn opaque in the nav button background colour, with the title in
     * the button colour.
     */
    public void initBookmarksActionBar(final Activity activity) {
        setVisible();
        roundedImageView.setVisibility(View.GONE);
        setStaticBackgroundColor(StyleInfo.getNavBarButtonBGColor());
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(StyleInfo.getNavBarButtonColor());
        // Server-provided localized text wins; the bundled string is the fallback when none is
        // loaded.
        final AppText localization = ChannelManager.getInstance().getAppText();
        if (localization != null) {
            tvTitle.setText(localization.getBookmarksTitle());
        } else {
            tvTitle.setText(activity.getString(R.string.bookmarks));
        }
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        btnShare.setVisibility(View.GONE);
        btnLeft.setVisibility(View.GONE);
        btnComments.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.cancel_btn_selector);
        // The right button acts as a cancel that behaves like the system back action.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Uses fixed resource colours rather than style info, a white drawer icon on the left and no
     * right button. The content is always padded below the bar.
     */
    public void initAnalyticsActionBar() {
        setVisible();
        roundedImageView.setVisibility(View.GONE);
        btnComments.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        setStaticBackgroundColor(mainContainer.getContext().getResources().getColor(R.color.analytics_text_color));
        tvTitle.setText(mainContainer.getResources().getString(R.string.analytics));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

        Drawable drawable = mainContainer.getResources()
                .getDrawable(R.drawable.ic_drawer);
        drawable.mutate();
        btnLeft.setImageDrawable(drawable);
        btnLeft.setColorFilter(Color.WHITE);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setBackgroundColor(Color.TRANSPARENT);
        btnRight.setVisibility(View.GONE);

        if (contentView != null)
            contentView.setPadding(0, UIHelper.getActionBarHeight(), 0, 0);

    }

    /**
     * Same as the plain analytics bar, plus a caller-chosen title, 19 sp text and a white-tinted
     * icon next to the title.
     */
    public void initAnalyticsActionBar(String actionBarTitle, int drawableResourceId) {
        setVisible();
        roundedImageView.setVisibility(View.GONE);
        btnComments.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        setStaticBackgroundColor(mainContainer.getContext().getResources().getColor(R.color.analytics_text_color));
        tvTitle.setText(actionBarTitle);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextSize(19);

        Drawable titleIcon = tvTitle.getResources().getDrawable(drawableResourceId);
        titleIcon.mutate();
        titleIcon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        // No other init method hides the title icon, so it stays until hideActionBarTitleIcon is
        // called.
        actionbarTitleIcon.setVisibility(View.VISIBLE);
        actionbarTitleIcon.setImageDrawable(titleIcon);


        Drawable drawable = mainContainer.getResources()
                .getDrawable(R.drawable.ic_drawer);
        drawable.mutate();
        btnLeft.setImageDrawable(drawable);
        btnLeft.setColorFilter(Color.WHITE);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setBackgroundColor(Color.TRANSPARENT);
        btnRight.setVisibility(View.GONE);

        if (contentView != null)
            contentView.setPadding(0, UIHelper.getActionBarHeight(), 0, 0);

    }

    /**
     * Same layout as the analytics bar, with the advertising title.
     */
    public void initAdvertisingActionBar() {
        setVisible();
        roundedImageView.setVisibility(View.GONE);
        btnComments.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        setStaticBackgroundColor(
                mainContainer.getContext().getResources().getColor(R.color.analytics_text_color));
        tvTitle.setText(mainContainer.getResources().getString(R.string.advertising));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                null);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

        Drawable drawable = mainContainer.getResources().getDrawable(R.drawable.ic_drawer);
        drawable.mutate();
        btnLeft.setImageDrawable(drawable);
        btnLeft.setColorFilter(Color.WHITE);
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        btnRight.setBackgroundColor(Color.TRANSPARENT);
        btnLeft.setBackgroundColor(Color.TRANSPARENT);
        if (contentView != null) {
            contentView.setPadding(0, UIHelper.getActionBarHeight(), 0, 0);
        }
    }

    /**
     * Positions and sizes the logo from branding info. It then fetches the image only when
     * updateImage is set and branding is present; with no branding the logo is hidden.
     */
    public void initBrandingLogo(boolean updateImage) {
        setVisible();
        DLog.d(TAG, "initBrandingLogo ");

        if (StyleInfo.getBrandingImageInfo() != null) {
            BrandingModel branding = StyleInfo.getBrandingImageInfo();

            boolean noBranding = TextUtils.isEmpty(branding.imageUrl)
                    || branding.style.equals("none");

            setTitleTextViewVisibility();

            roundedImageView.setShadow(branding.isWithShadow);
            // Half the view's current height gives fully rounded ends; before the first layout
            // pass that height is 0, so no rounding shows.
            roundedImageView.setCornerRadius(branding.isRoundedCorners ?
                    roundedImageView.getHeight() * 0.5f : 0.0f);
            roundedImageView.setBorderWidth(branding.isWithShadow ?
                    3f : 0.0f);

            int height = roundedImageView.getResources().getDimensionPixelOffset(R.dimen.logo_small_height);

            // An unknown style keeps the small height and leaves visibility unchanged; "none"
            // hides the logo but still gets layout params below.
            switch (branding.style) {
                case "large":
                    roundedImageView.setVisibility(View.VISIBLE);
                    height = roundedImageView.getResources().getDimensionPixelOffset(R.dimen.logo_large_height);
                    break;
                case "small":
                    roundedImageView.setVisibility(View.VISIBLE);
                    height = roundedImageView.getResources().getDimensionPixelOffset(R.dimen.logo_small_height);
                    break;
                case "none":
                    roundedImageView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            int width = roundedImageView.getResources().getDimensionPixelOffset(R.dimen.logo_width);

            RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(width, height);
            roundedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // Only "center" centres the logo; every other location, "side" included, aligns it to
            // the left edge.
            if (branding.location.equals("center")) {
                logoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }

            logoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            int padding = roundedImageView.getResources().getDimensionPixelOffset(R.dimen.logo_padding);

            // Every location gets a top margin of padding plus status bar height; "side" also gets
            // half the padding on the left. For example, 16 px padding and a 24 px status bar give
            // side margins of 8, 40, 0, 0.
            if (branding.location.equals("side")) {
                logoLayoutParams.setMargins(padding / 2, padding + UIHelper.getStatusBarHeight(), 0, 0);

            } else {
                logoLayoutParams.setMargins(0, padding + UIHelper.getStatusBarHeight(), 0, 0);
            }

            roundedImageView.setLayoutParams(logoLayoutParams);


            // With updateImage false and branding present, only the layout is refreshed and the
            // current image is kept.
            if (updateImage && !noBranding) {
                ImageFetcher.displayImage(branding.imageUrl, roundedImageView);
            } else if (noBranding) {
                roundedImageView.setVisibility(View.GONE);
            }
        }
        // Rebuilding the TOC bar moves search and menu to match the possibly changed logo
        // location.
        if (isInTOC) {
            initTocActionBar();
        }
    }


    /**
     * Like the advertising bar, but the right button shows a white-tinted plus icon; no click
     * listener is attached here.
     */
    public void initPushNotificationsActionBar() {
        setVisible();
        roundedImageView.setVisibility(View.GONE);
        btnComments.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        setStaticBackgroundColor(mainContainer.getContext().getResources().getColor(R.color.analytics_text_color));
        tvTitle.setText(mainContainer.getResources().getString(R.string.notifications));
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                null);

        Drawable drawable = mainContainer.getResources().getDrawable(R.drawable.ic_drawer);
        drawable.mutate();
        btnLeft.setImageDrawable(drawable);
        btnLeft.setColorFilter(Color.WHITE);
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        Drawable plusDrawable = mainContainer.getResources().getDrawable(R.drawable.ic_plus);
        plusDrawable.mutate();
        // Tinted on the drawable itself rather than the ImageView, after mutate, so other users of
        // the plus resource keep their colour.
        plusDrawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        btnRight.setImageDrawable(plusDrawable);
        btnRight.setBackgroundColor(Color.TRANSPARENT);
        btnLeft.setBackgroundColor(Color.TRANSPARENT);
        if (contentView != null) {
            contentView.setPadding(0, UIHelper.getActionBarHeight(), 0, 0);
        }
    }

    /**
     * Counterpart to the titled analytics bar, which is the only place the title icon is shown.
     */
    public void hideActionBarTitleIcon() {
        if (actionbarTitleIcon != null)
            actionbarTitleIcon.setVisibility(View.GONE);
    }

    /**
     * Reapplies the nav background. A logo that is not GONE is laid out again and its image
     * reloaded; in the TOC this also rebuilds the TOC bar.
     */
    public void updateActionbar() {

        setBackgroundColor(StyleInfo.getNavBarBGColor());
        if (roundedImageView.getVisibility() != View.GONE) {
            initBrandingLogo(true);
        }


    }



}
