/*
 * The main publisher screen serves as the callback target for the left menu and the analytics
 * pages. Each menu choice becomes a fragment started through startFragmentFromLeftMenu or added
 * with addNewFragment. Analytics pages report their resume back here, so the action bar gets its
 * title and icon and the drawer button is rebound to the left menu. The customise dialog is a view
 * laid over the activity content, held in customizeDialog from customizeClicked until
 * closeCustomizeDialog removes it. An inner navigator stacks the dialog's screens and forwards
 * their style changes to the inherited update hooks. Logout clears the session and replaces the
 * task with the login screen.
 */
package me.dwnld;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

import me.dwnld.advanced_analytics.AnalyticsDownloadsFragment;
import me.dwnld.advanced_analytics.AnalyticsFreePlanFragment;
import me.dwnld.advanced_analytics.AnalyticsMainPageFragment;
import me.dwnld.advanced_analytics.AnalyticsOverviewFragment;
import me.dwnld.advanced_analytics.popular.AnalyticsPopularFragment;
import me.dwnld.advanced_analytics.users.AnalyticsUsersFragment;
import me.dwnld.advertising.AdvertisingFragment;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.PlanPermissions;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;
import me.dwnld.fragments.customizeDialog.OnFontPickedListener;
import me.dwnld.fragments.customizeDialog.data.CustomizationRootScreen;
import me.dwnld.fragments.customizeDialog.data.CustomizeScreen;
import me.dwnld.fragments.welcome.view.DialogFragmentWelcome;
import me.dwnld.login.LoginActivity;
import me.dwnld.menus.LeftMenuFragment;
import me.dwnld.push.PushNotificationFragment;
import me.dwnld.utils.DialogUtil;
import me.dwnld.utils.Utils;

/**
 * The main screen: the table of contents under the action bar, the channel drawer, and every
 * screen that the menus open over them (left menu, push notifications, analytics, bookmarks,
 * partners), the customise dialog and the welcome wizard.
 */
public class ActivityMain extends AbstractActivityMain implements LeftMenuFragment.LeftMenuFragmentCallback,
        AnalyticsMainPageFragment.AnalyticsMainPageFragmentCallback,
        AnalyticsOverviewFragment.AnalyticsOverviewFragmentCallback,
        AnalyticsDownloadsFragment.AnalyticsDownloadsFragmentCallback,
        AnalyticsPopularFragment.AnalyticsPopularFragmentCallback,
        AnalyticsUsersFragment.UsersFragmentCallback {

    private static final String SUPPORT_EMAIL = "support@publisher.example";

    /**
     * The inflated customise overlay while it is shown, null otherwise; it also serves as the open
     * flag that stops customizeClicked from adding a second overlay.
     */
    private View customizeDialog;

    /** A fresh start loads the latest style, then onStyleLoaded runs. */
    @Override
    protected void launch() {
        fetchStyle();
    }

    @Override
    public void launchLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back from the
        // login screen cannot return here; finish then ends this instance at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** The publisher's session ended (refused credentials or the menu's logout). */
    @Override
    public void logout() {
        // The session is cleared through Utils first, and only then is the task replaced with the
        // login screen.
        Utils.logout();
        launchLoginActivity();
    }

    @Override
    public void showLeftMenu() {
        startFragmentFromLeftMenu(new LeftMenuFragment());
    }

    @Override
    public void showWelcomeDialog() {
        // The welcome flag is stored per partner API id, so each publisher sees the wizard once.
        String partnerApiId = Gateway.content().previewInfoGet().getPartnerApiId();
        // The tag lookup stops a second copy of the dialog from being shown while one with the
        // same tag is already in the fragment manager.
        if (!PropertyManager.getInstance().isWelcomeDialogShowed(partnerApiId)
                && getFragmentManager().findFragmentByTag(DialogFragmentWelcome.class.getSimpleName()) == null) {
            DialogFragmentWelcome.newInstance().show(getFragmentManager(), DialogFragmentWelcome.class.getSimpleName());
        }
    }

    // ---- left menu

    @Override
    public void onPreviewSelected() {
        showPreview();
    }

    @Override
    public void onAdvertisingSelected() {
        startFragmentFromLeftMenu(new AdvertisingFragment());
    }

    @Override
    public void onPushSelected() {
        startFragmentFromLeftMenu(new PushNotificationFragment());
    }

    @Override
    public void onAnalyticsSelected() {
        // Permissions may be absent: null and no analytics access both fall through to the
        // free-plan page, and only an explicit grant opens the full analytics pages.
        PlanPermissions permissions = Gateway.content().previewInfoGet().getPlanPermissions();
        if (permissions != null && permissions.isAnalyticsAccess()) {
            startAnalyticsProFragment();
        } else {
            startFragmentFromLeftMenu(new AnalyticsFreePlanFragment());
        }
    }

    @Override
    public void startAnalyticsProFragment() {
        startFragmentFromLeftMenu(new AnalyticsMainPageFragment());
    }

    @Override
    public void onSupportSelected() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + SUPPORT_EMAIL));
        // The mailto URI limits the chooser to apps that handle email, and the chooser asks the
        // user which one to use each time.
        startActivity(Intent.createChooser(intent, getString(R.string.send_mail_using)));
    }

    @Override
    public void onLogoutSelected() {
        logout();
    }

    // ---- analytics

    @Override
    public void removeFragment() {
        // Analytics pages close themselves through the activity's Back handling, so leaving a page
        // behaves the same as pressing Back.
        onBackPressed();
    }

    @Override
    public void onOverViewClicked() {
        // Sub-pages go through addNewFragment, while the left-menu choices above use
        // startFragmentFromLeftMenu.
        addNewFragment(new AnalyticsOverviewFragment());
    }

    @Override
    public void onDownloadsClicked() {
        addNewFragment(new AnalyticsDownloadsFragment());
    }

    @Override
    public void onPopularClicked() {
        addNewFragment(new AnalyticsPopularFragment());
    }

    @Override
    public void onUsersClicked() {
        addNewFragment(new AnalyticsUsersFragment());
    }

    /**
     * Left empty: each analytics page sets up the bar itself when it resumes.
     */
    @Override
    public void onAnalyticsMainPagePause() {
    }

    @Override
    public void onAnalyticsMainPageResume() {
        // The main page uses the bar's default analytics title; the sub-pages below pass their own
        // title and icon.
        getActionBarController().initAnalyticsActionBar();
        drawerButtonOpensLeftMenu();
    }

    @Override
    public void analyticsOverviewFragmentOnResume() {
        getActionBarController().initAnalyticsActionBar(getString(R.string.overview), R.drawable.analytics_overview_option_icon);
        drawerButtonOpensLeftMenu();
    }

    @Override
    public void onAnalyticsDownloadFragmentResume() {
        getActionBarController().initAnalyticsActionBar(getString(R.string.downloads), R.drawable.analytics_downloads_icon);
        drawerButtonOpensLeftMenu();
    }

    @Override
    public void analyticsPopularFragmentOnResume() {
        getActionBarController().initAnalyticsActionBar(getString(R.string.popular), R.drawable.analytics_popular_icon);
        drawerButtonOpensLeftMenu();
    }

    @Override
    public void onAnalyticsUsersFragmentResume() {
        getActionBarController().initAnalyticsActionBar(getString(R.string.users), R.drawable.analytics_users_icon);
        drawerButtonOpensLeftMenu();
    }

    /** As on the push screen, the drawer button of the analytics and advertising bars opens the left menu. */
    public void drawerButtonOpensLeftMenu() {
        // This replaces any click listener the left button had, so it must run after the bar is
        // set up, as each resume callback here does.
        getActionBarController().getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeftMenu();
            }
        });
    }

    // ---- customise dialog

    @Override
    public void customizeClicked() {
        // A tap while the overlay is already open is ignored, so the dialog is never stacked
        // twice.
        if (customizeDialog != null) {
            return;
        }
        // Laid over this activity's own content, so that the fragments of the screens' pagers
        // find their containers in the activity.
        customizeDialog = getLayoutInflater().inflate(R.layout.dialog_customize, null);
        // MATCH_PARENT on both sides makes the overlay cover the whole content area, on top of the
        // views already there.
        addContentView(customizeDialog, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final View toolbar = customizeDialog.findViewById(R.id.rl_customize_toolbar);
        final ViewGroup container = (ViewGroup) customizeDialog.findViewById(R.id.fl_customize_screens);
        // A new navigator is made on each opening and lives only as long as this overlay and its
        // click listeners.
        final ScreenNavigator navigator = new ScreenNavigator(container);
        CustomizationRootScreen root = new CustomizationRootScreen(this, getFragmentManager(), toolbar);
        // The root has no previous screen, so it only slides in from the right and becomes the
        // bottom of the stack, which back never pops.
        navigator.open(null, root);
        toolbar.findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negative steps back one screen and does nothing on the root; only the positive
                // button closes the dialog.
                navigator.back();
            }
        });
        toolbar.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCustomizeDialog();
            }
        });
    }

    @Override
    public void closeCustomizeDialog() {
        // The inherited close runs even when no overlay is open. The removal and
        // onCustomizeDialogClosed run once per opening, because customizeDialog is cleared right
        // after.
        super.closeCustomizeDialog();
        if (customizeDialog != null) {
            ((ViewGroup) customizeDialog.getParent()).removeView(customizeDialog);
            customizeDialog = null;
            onCustomizeDialogClosed();
        }
    }

    /** Moves between the customise dialog's screens and relays their changes to this screen. */
    private class ScreenNavigator implements CustomizeScreen.CustomizationScreenListener {
        private final ViewGroup container;
        /**
         * The top of the deque is the visible screen; the root, opened first, stays at the bottom.
         */
        private final Deque<CustomizeScreen> screens = new ArrayDeque<>();

        ScreenNavigator(ViewGroup container) {
            this.container = container;
        }

        void open(CustomizeScreen previous, CustomizeScreen next) {
            // The listener is set on every open, so a screen opened from another screen also
            // reports here and can open further screens or pick colours.
            next.setCustomizationScreenListener(this);
            if (previous != null) {
                // Example: opening B from root A slides A out to the left and B in from the right,
                // and pushing B gives the stack [B, A]; back then reverses both moves.
                previous.hideToLeft(container);
            }
            next.showFromRight(container);
            screens.push(next);
        }

        void back() {
            // With only the root left the size is 1 and back does nothing, so the dialog never
            // shows an empty container.
            if (screens.size() > 1) {
                screens.pop().hideToRight(container);
                screens.peek().showFromLeft(container);
            }
        }

        @Override
        public void onOpenScreen(CustomizeScreen previous, CustomizeScreen nextCustomizeScreen) {
            open(previous, nextCustomizeScreen);
        }

        @Override
        public void onPickColor(OnColorPickedListener onColorPicked, int color) {
            // The pickers use the dialog's screen container id, so they appear inside the overlay.
            DialogUtil.showColorPicker(R.id.fl_customize_screens, getFragmentManager(), onColorPicked, color);
        }

        @Override
        public void onPickFont(OnFontPickedListener onFontPickedListener, String fontName) {
            DialogUtil.showFontPicker(R.id.fl_customize_screens, getFragmentManager(), onFontPickedListener, fontName);
        }

        @Override
        public void onUpdateTocLayout(int state) {
            // This and the update hooks below pass their arguments unchanged to the activity's
            // inherited handlers of the same name.
            ActivityMain.this.onUpdateTocLayout(state);
        }

        @Override
        public void onUpdateArticleComments() {
            ActivityMain.this.onUpdateArticleComments();
        }

        @Override
        public void onUpdateDiscussionTopics() {
            ActivityMain.this.onUpdateDiscussionTopics();
        }

        @Override
        public void onUpdateMenu() {
            ActivityMain.this.onUpdateMenu();
        }

        @Override
        public void onUpdateActionBar() {
            ActivityMain.this.onUpdateActionBar();
        }

        @Override
        public void onUpdateFonts() {
            ActivityMain.this.onUpdateFonts();
        }

        @Override
        public void onUpdateBrandingLogo(boolean logoImage) {
            ActivityMain.this.onUpdateBrandingLogo(logoImage);
        }

        @Override
        public void onPhotoPick() {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            // The chosen image returns to this activity's onActivityResult under the SELECT_PHOTO
            // request code.
            startActivityForResult(pick, SELECT_PHOTO);
        }
    }
}
