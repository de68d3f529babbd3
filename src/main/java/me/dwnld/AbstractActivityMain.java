/*
 * Base activity for the main screen. On creation it starts article-state and analytics tracking,
 * and registers the Parse user and push channels behind the parseSubscribed guard. On a fresh
 * start it calls the subclass's launch(), shows a new table of contents and opens any article
 * named in a push payload. currentFragment tracks the visible content fragment and is reassigned
 * by each method here that shows or pops one. mTocFragment separately holds the table of contents
 * so layout, channel and style updates can reach it. popFragment handles back navigation: it
 * closes the right drawer, lets the table of contents consume the press, pops the back stack, or
 * at the root asks for a second press.
 */
package me.dwnld;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseUser;

import icepick.State;

import java.util.ArrayList;
import java.util.Iterator;

import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.articles.ArticleStateManager;
import me.dwnld.comments_discussions.DiscussionActivity;
import me.dwnld.controllers.ActionBarController;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.NetworkSubscriber;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.AppOptionsResponse;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.BookMarkFragment;
import me.dwnld.fragments.FragmentMenu;
import me.dwnld.fragments.FragmentPartners;
import me.dwnld.fragments.ICurrentFragmentObs;
import me.dwnld.fragments.NavFragment;
import me.dwnld.premium_content.PremiumContent;
import me.dwnld.push.NewNotificationFragment;
import me.dwnld.toc.FragmentTableOfContent;
import me.dwnld.toc.views.SettingsView;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

import org.json.JSONObject;

public abstract class AbstractActivityMain extends AbstractArticleOwnerActivity
        implements ICurrentFragmentObs,
        FragmentMenu.FooterItemClickCallback, FragmentTableOfContent.FragmentTableOfContentsCallback,
        FragmentManager.OnBackStackChangedListener,
        BookMarkFragment.BookMarkFragmentCallback {

	private DrawerLayout mDrawer;
	protected FragmentTableOfContent mTocFragment;

	protected Fragment currentFragment;
	/**
	 * Written to and read from the instance-state Bundle by AbstractActivityMain$$Icepick, so once
	 * set it survives recreation whenever that state is restored.
	 */
	@State boolean parseSubscribed;

    /**
     * Subclass hook, called only when savedInstanceState is null and always before
     * startTOCFragment.
     */
    protected abstract void launch();

    @Override
    public int getContentLayout() {
        return R.layout.content_frame;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ArticleStateManager.getInstance().onAppStarted(this);

		AnalyticsApp.getInstance().applicationEventStarted();

		getFragmentManager().addOnBackStackChangedListener(this);

		PreviewInfo previewInfo = Gateway.content().previewInfoGet();
		StyleInfo styleInfo = Gateway.content().styleInfoGet();
		Gateway.content().previewInfoUpdate(previewInfo);
		Gateway.content().styleInfoUpdate(styleInfo);

		// Runs only while the flag is false. enableAutomaticUser makes getCurrentUser return an
		// anonymous user if none is logged in, so the save call has a user to work on.
		if (!parseSubscribed) {
			ParseUser.enableAutomaticUser();
			ParseUser.getCurrentUser().saveInBackground();
			// subscribe to push notifications for this installation
			ParseHelper.subscribeToChannels(this);
			parseSubscribed = true;
		}

		App.sLaunchFromPush = false;
		AnalyticsApp.initNewRelic(getApplication());

		updateSettingsView();

		mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Swipe gestures cannot open the drawer; it opens only through openDrawer, as
		// onRightMenuClicked does.
		mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		if (savedInstanceState == null) {
            launch();
        }

		// Runs on a fresh start after launch(), so currentFragment ends up as the new TOC
		// fragment. On recreation the restored fragment is kept.
		if (savedInstanceState == null) {
			startTOCFragment();
			handlePushNotificationIfReceived();
		} else {
			// On recreation the fragment manager has already restored the fragments, so the top
			// one is picked up again. mTocFragment is re-set only when that fragment is the table
			// of contents and otherwise stays null.
			currentFragment = getCurrentFragment();
			if (currentFragment instanceof FragmentTableOfContent) {
				mTocFragment = (FragmentTableOfContent) currentFragment;
			}
		}
	}

    /**
     * Requests the app options for the partner API id. A non-null response stores its style info,
     * plus a copy as the original style info, updates ad display options, logs in and calls
     * onStyleLoaded. A failure or a null response only shows the generic error popup.
     */
    protected void fetchStyle() {
        PropertyManager pm = PropertyManager.getInstance();
        bind(ApiHelper.getApi().getAppOptions(pm.getPartnerApiId()))
                .subscribe(new NetworkSubscriber<AppOptionsResponse>() {
                    @Override public void onFailure(Throwable e) {
                        PopupMessage.showMessage(R.string.error);
                    }

                    @Override public void onNext(AppOptionsResponse appOptionsResponse) {
                        if (appOptionsResponse != null) {
                            if (appOptionsResponse.getStyleInfo() != null) {
                                Gateway.content().styleInfoUpdate(appOptionsResponse.getStyleInfo());
                                // save copy of original style info
                                PropertyManager.getInstance().saveOriginalStyleInfo(appOptionsResponse.getStyleInfo());
                            }
                            Gateway.content().adDisplayOptionsUpdate(appOptionsResponse.getAdDisplayOptions());
                            Utils.logIn(true);

                            // Empty here, so subclasses override it to react once styles are in
                            // place.
                            onStyleLoaded();
                            ArticleShareLikeUtils.createNotLikedDrawable();
                        } else {
                            PopupMessage.showMessage(R.string.error);
                        }
                    }
                    });
    }

	/**
	 * Reads the Parse push extras from the launching intent and parses "com.parse.Data" as JSON.
	 * For an "article_id" key it starts ArticleActivity with a stub Article carrying only that id
	 * and the default type; other keys are ignored. For example, {"article_id": 42, "title": "x"}
	 * opens the article with entity id 42. If the extras or the data string are missing, the
	 * exception is caught below and only logged, so a plain launch does nothing here.
	 */
	private void handlePushNotificationIfReceived() {
		Intent intent = getIntent();
		if (intent != null) {
			String action;
			String channel = null;
			JSONObject json;
			Iterator<String> itr;

			try {
				action = getIntent().getAction();
				channel = getIntent().getExtras().getString("com.parse.Channel");
				json = new JSONObject(getIntent().getExtras().getString("com.parse.Data"));

				itr = json.keys();

				while (itr.hasNext()) {
					String key = itr.next();

					if ("article_id".equals(key)) {
						Intent articleIntent = new Intent();
						articleIntent.setClass(this, ArticleActivity.class);
						int articleId = json.getInt(key);
						Article article = new Article();
						article.setEntityId(articleId);
						article.setType(Article.TYPE_DEFAULT);
						articleIntent.putExtra("article", (Parcelable) article);
						articleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						this.startActivity(articleIntent);
						DLog.log("push", "..." + key + " => " + json.getString(key));
					}
				}

			} catch (Exception e) {
				DLog.log("push", "JSONException: " + e.getMessage());
			}
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AnalyticsApp.getInstance().applicationEventWillTerminate();

        Gateway.content().styleInfoUpdate();
        Gateway.content().adDisplayOptionsUpdate();
        Gateway.content().previewInfoUpdate();

        // Matches the registration in onCreate, so the destroyed activity is no longer called on
        // back stack changes.
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override protected void pushFragment(NavFragment fragment) {
        super.pushFragment(fragment);
        // Keeps the tracked fragment in step with what the parent just pushed.
        currentFragment = fragment;
    }

    @Override public ActionBarController getActionBarController() {
        return actionBarController;
    }

    @Override
    public int getActionBarHeight() {
        return actionBarController.getHeight();
    }

    protected void onStyleLoaded() {
    }

    private void startInitialFragment(Fragment fragment) {
		currentFragment = fragment;
		replaceFragment(fragment, false);
	}
    
    /**
     * With no tracked fragment the default back behavior runs. Otherwise tryPopFragment decides,
     * and the default runs only if it reports that nothing was popped.
     */
    @Override
	public void onBackPressed() {
		if (currentFragment == null) {
			super.onBackPressed();
		}
		else {
			boolean popFragment = tryPopFragment();
			if (!popFragment) {
				super.onBackPressed();
			}
		}
	}

    /**
     * Set by the first back press at the root. A runnable posted on mHandler clears it 2000 ms
     * later, and a second press while it is set finishes the activity.
     */
    boolean isDoubleBackPressed = false;

    /**
     * Order matters: an open right drawer takes the press first. The table of contents gets its
     * own onBackPressed only when the exact class name matches, so a subclass of it is never
     * asked. The short-circuit skips the rest whenever that call returns true.
     */
    @Override protected void popFragment() {
        if (mDrawer.isDrawerOpen(Gravity.RIGHT)) {
            mDrawer.closeDrawer(Gravity.RIGHT);
        } else if (!currentFragment.getClass().getName().equals(FragmentTableOfContent.class.getName()) ||
                !((FragmentTableOfContent) currentFragment).onBackPressed()) {

            // With one or zero back stack entries the press counts toward double-back-to-exit. For
            // example, the first press shows the toast and a second within 2 seconds calls
            // finish().
            if (getFragmentManager().getBackStackEntryCount() <= 1) {
                if (isDoubleBackPressed) {
                    finish();
                } else {
                    isDoubleBackPressed = true;
                    Toast.makeText(this, R.string.back_again_msg, Toast.LENGTH_SHORT).show();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isDoubleBackPressed = false;
                        }
                    }, 2000);
                }
            } else if (getFragmentManager().getBackStackEntryCount() > 0) {
                // Removes the current fragment and drops mTocFragment if that was the one removed.
                // popBackStackImmediate updates the count synchronously, so the following check
                // sees the new depth, and the new top becomes currentFragment.
                deleteFragment(currentFragment);
                if (currentFragment == mTocFragment) {
                    mTocFragment = null;
                }
                currentFragment = null;
                getFragmentManager().popBackStackImmediate();
                if (getFragmentManager().getBackStackEntryCount() > 0)
                    currentFragment = getCurrentFragment();
            }
        }
    }

	public void launchLoginActivity() {
	}

	/**
	 * Always creates a fresh instance, replacing any earlier mTocFragment reference.
	 */
	public void startTOCFragment() {
		mTocFragment = new FragmentTableOfContent();
		currentFragment = mTocFragment;
		replaceFragmentWithSlideAnimation(mTocFragment, true);
	}

	public void updateTocLayout(int layoutType) {
		// mTocFragment is null after the table of contents is popped, or when recreation restored
		// another fragment on top, so updates are skipped then.
		if (mTocFragment != null) {
			mTocFragment.updateLayout(layoutType);
		}
	}

	public void updateMenuStyle() {
		if (fragmentMenu != null) {
			fragmentMenu.updateStyle();
		}
	}

	public void filterArticlesByChannel(Channel channel) {
		if (mTocFragment != null) {
			mTocFragment.setChannel(channel, true);
		}
	}

	public FragmentTableOfContent getTocFragment() {
		return mTocFragment;
	}

	/**
	 * Keeps issuing back presses until the tracked fragment is a table of contents, relying on
	 * each press to change currentFragment.
	 */
	public void showPreview() {
        while (!(currentFragment instanceof FragmentTableOfContent)) {
            onBackPressed();
        }
	}

	@Override
	public void closeDrawer() {
		mDrawer.closeDrawer(Gravity.RIGHT);
	}

    /**
     * Results with this request code are forwarded unchanged to PremiumContent.
     */
    public static final int PREMIUM_CONTENT_PURCHASE_REQ_CODE = 4782;

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On RESULT_OK with an "article" extra, opens the articles view with a one-element
            // list at position 0. A missing article, or result code 1, shows the cannot-retrieve
            // message.
            case 21:
                if (resultCode == Activity.RESULT_OK) {
                    Article article = data.getParcelableExtra("article");
                    if (article != null) {
                        ArrayList<Article> articleList = new ArrayList<>();
                        articleList.add(article);

                        startArticlesFragment(0, articleList);
                    } else PopupMessage.showMessage(R.string.cannot_retrieve_article);
                } else if (resultCode == 1) { // 1 - if can't retrieve
                    PopupMessage.showMessage(R.string.cannot_retrieve_article);
                }
                break;
            case PREMIUM_CONTENT_PURCHASE_REQ_CODE:
                PremiumContent.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

	@Override
	public void closeCustomizeDialog() {
		super.closeCustomizeDialog();
		// Records the welcome dialog as shown for the partner API id of the current preview info.
		PropertyManager.getInstance().setWelcomeDialogShowed(Gateway.content().previewInfoGet().getPartnerApiId());
	}

    @Override public void updateCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    /**
     * Hides the keyboard on any touch unless the focused view is an EditText and the touch lands
     * inside it. The event is always passed on, so touch handling itself is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent( MotionEvent ev ) {
        View view = getCurrentFocus();
        // hide the keyboard unless an edit text is focused and touched
        if (view != null && (!(view instanceof EditText) || !isTouchInsideView(ev, view))) {
            hideKeyboard();
        }
        return super.dispatchTouchEvent( ev );
    }

    /**
     * Relies on a non-null current focus, which dispatchTouchEvent checks before calling.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getApplicationContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, with every edge exclusive.
     * For a view at (100, 200) sized 50x40, x must lie strictly between 100 and 150 and y strictly
     * between 200 and 240, so a touch exactly at x = 100 counts as outside.
     */
    private boolean isTouchInsideView(MotionEvent ev, View currentFocus) {
        final int[] loc = new int[2];
        currentFocus.getLocationOnScreen(loc);
        return ev.getRawX() > loc[0] && ev.getRawY() > loc[1]
                && ev.getRawX() < loc[0] + currentFocus.getWidth()
                && ev.getRawY() < loc[1] + currentFocus.getHeight();
    }

    public void startAnalyticsProFragment() {
    }

    @Override
    public void onDiscussionSelected(View selectedTextView) {
        AnimationHelper.viewClickedAnimation(selectedTextView);
        mDrawer.closeDrawer(Gravity.RIGHT);
        AnalyticsApp.getInstance().trackViewEvent("SideMenu", "DiscussionFragment");

        this.startActivity(new Intent(this, DiscussionActivity.class));
    }

    @Override
    public void onTableOfContentArticleClick(int position, ArrayList<Article> channelArticles) {
        startArticlesFragment(position, channelArticles);
    }

    @Override
    public void onLeftMenuClicked() {
        showLeftMenu();
    }

	@Override
	public void blurListenerActionBarHide() {
		getActionBarController().hide();
	}

	@Override
	public void blurListenerActionBarShow() {
		getActionBarController().show();
	}

	/**
	 * Set by inflateRightMenu; updateMenuStyle skips the update while it is still null.
	 */
	FragmentMenu fragmentMenu;

	/**
	 * commitAllowingStateLoss does not throw when called after state is saved, but the menu swap
	 * may then be lost if the activity is recreated.
	 */
	@Override
    public void inflateRightMenu() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        fragmentMenu = FragmentMenu.newInstance();

        ft.setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.slide_in_right, R.animator.slide_out_left);
        ft.replace(R.id.menu_content_frame, fragmentMenu);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onShowBookmarksClicked() {
        startBookmarksFragment();
    }

    @Override
    public void startArticlesFragmentForSelectedBookMarkItem(int position, ArrayList<Article>articleArrayList) {
		startArticlesFragment(position, articleArrayList);
	}

    @Override
    public void bookMarkFragmentOnResume() {
        getActionBarController().initBookmarksActionBar(this);
    }

    /**
     * Adds the partners fragment on top of the right-drawer menu frame instead of replacing it. It
     * is not put on the back stack and does not change currentFragment.
     */
    @Override
    public void startPartnersFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        FragmentPartners fragmentPartners = new FragmentPartners();

        ft.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right, R.animator.slide_in_right, R.animator.slide_out_left);
        ft.add(R.id.menu_content_frame, fragmentPartners, fragmentPartners.getClass().getName());

        AnalyticsApp.getInstance().trackViewEvent("SideMenu", "CopromoteFragment");

        ft.commitAllowingStateLoss();
    }

    @Override
    public void startBookmarksFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BookMarkFragment bookMarkFragment = new BookMarkFragment();

        // Assigned before the commit, so the tracked fragment changes even when the isFinishing
        // check below skips the commit.
        currentFragment = bookMarkFragment;

        ft.replace(R.id.content_frame, bookMarkFragment, bookMarkFragment.getClass().getName());
        ft.addToBackStack(bookMarkFragment.getClass().getName());

        AnalyticsApp.getInstance().trackViewEvent("SideMenu", "LibraryFragment");
        if (!isFinishing()) {
            ft.commit();
        }
    }

    protected void addNewFragment(Fragment incomingFragment) {
        // Replaces with slide animations and a back stack entry, then tracks the incoming fragment
        // as current.
        replaceFragment(incomingFragment, R.animator.slide_in_left, R.animator.slide_out_right,
                R.animator.slide_in_right, R.animator.slide_out_left, true);
        currentFragment = incomingFragment;
    }

    /**
     * Fades the fragment into the content frame and adds a back stack entry named after its class.
     * As with bookmarks, currentFragment is set even when a finishing activity skips the commit.
     */
    protected void startFragmentFromLeftMenu(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        currentFragment = fragment;
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.replace(R.id.content_frame, fragment, fragment.getClass().getName());
        ft.addToBackStack(fragment.getClass().getName());
        if (!isFinishing()) {
            ft.commit();
        }
    }

    /**
     * Exact class-name match against the tracked fragment, so a subclass of the named class does
     * not count.
     */
    public boolean ifAlreadyExistFragment(String fragmentClassName){
        return currentFragment.getClass().getName().equals(fragmentClassName);
    }

    public void onRightMenuClicked() {
        AnalyticsApp.getInstance().trackViewEvent(null, "SideMenu");
        mDrawer.openDrawer(Gravity.RIGHT);
    }

    @Override public void updateActionBar() {
        getActionBarController().updateActionbar();
    }

    @Override public void onUpdateBrandingLogo(boolean changeLogoImage) {
        getActionBarController().initBrandingLogo(changeLogoImage);
    }

    @Override public void onUpdateMenu() {
        updateMenuStyle();
    }

    @Override public void onUpdateTocLayout(int type) {
        updateTocLayout(type);
    }


    @Override
    public void onUpdateActionBar() {
        super.onUpdateActionBar();

        // After the action bar refresh, reapplies the TOC layout type currently held by StyleInfo.
        updateTocLayout(StyleInfo.getTOCLayoutType());
    }


    @Override
    public void onUpdateDiscussionTopics() {
        updateMenuStyle();
    }


    @Override
    public void onCustomizeDialogClosed() {
        // update settings view options
        updateSettingsView();
    }

    @Override
    public void onUpdateFonts() {
        super.onUpdateFonts();
        // Fonts affect the table of contents, so its layout is rebuilt with the current StyleInfo
        // layout type.
        updateTocLayout(StyleInfo.getTOCLayoutType());
    }

    /**
     * Skipped when the layout has no settings view or the build is automated.
     */
    private void updateSettingsView() {
        SettingsView settingsView = (SettingsView) findViewById(R.id.settingsView);
        if (settingsView != null && !PropertyManager.getInstance().isAutomatedBuild()) {
            settingsView.update();
        }
    }

    @Override public void showWelcomeDialog() {
	}

    @Override public void onBackStackChanged() {
    }

    public void newNotification() {
        // Slides the notification fragment up with a back stack entry and makes it the tracked
        // fragment.
        NewNotificationFragment fragment = new NewNotificationFragment();
        currentFragment = fragment;
        replaceFragmentWithSlideUpAnimation(fragment, true);
    }
}
