/*
 * Base activity for screens that show articles. Its lifecycle inflates the subclass layout, binds
 * the in-app audio player, ties the interstitial ad controller to start and stop, and registers
 * the player callback only while resumed. Image, gallery and video taps either push full-screen
 * fragments onto content_frame, fading the action bar out, or start separate activities. Opening
 * an article from a list is routed to a web view, a premium purchase flow or ArticleActivity. A
 * picked photo is uploaded as the branding image, and the in-app player is kept in step with the
 * shared AudioPlayerStateHolder through RxBus events.
 */
package me.dwnld;

import android.app.ActivityOptions;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonElement;

import java.util.ArrayList;

import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.articles.ArticleImageActivity;
import me.dwnld.audioplayback.AudioPlaybackService;
import me.dwnld.audioplayback.AudioPlayerEvents;
import me.dwnld.audioplayback.AudioPlayerState;
import me.dwnld.audioplayback.AudioPlayerStateHolder;
import me.dwnld.audioplayback.InAppAudioPlayer;
import me.dwnld.controllers.ActionBarController;
import me.dwnld.controllers.InterstitialAdController;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.BrandingImage;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.ImageUpload;
import me.dwnld.core.network.objects.ImageUploadReq;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.AudioElement;
import me.dwnld.core.view.article.ImageBlock;
import me.dwnld.core.view.article.ImageGalleryBlock;
import me.dwnld.core.view.article.VideoBlock;
import me.dwnld.fragments.ArticleFragment;
import me.dwnld.fragments.ArticleVideoFragment;
import me.dwnld.fragments.FragmentArticleAnimatedImage;
import me.dwnld.fragments.FragmentArticleAnimatedImageGallery;
import me.dwnld.fragments.FragmentArticleAnimatedThumbnail;
import me.dwnld.fragments.IBackstackHandler;
import me.dwnld.fragments.NavFragment;
import me.dwnld.premium_content.PremiumContent;
import me.dwnld.utils.DLog;
import me.dwnld.utils.DecodeBitmapTask;
import me.dwnld.utils.EmptySubscriber;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.utils.UIHelper;
import me.dwnld.utils.Utils;
import me.dwnld.view.DwnldProgressDialog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Subclasses supply the layout, how a fragment is popped and the action bar height. This class
 * adds the shared article, media and audio handling.
 */
public abstract class AbstractArticleOwnerActivity extends AbstractActivity implements IMenuHandler,
        ICustomizeCallback, ArticleFragment.ArticleFragmentCallback,
        ArticleFragment.BlocksAdapterFragmentAudioItemCallback,
        InAppAudioPlayer.InAppAudioPlayerCallback, FragmentArticleAnimatedThumbnail.FragmentArticleAnimatedThumbnailCallback {

    /**
     * Inflated in onCreate. The layout must contain an audio_player view, because the Butter Knife
     * binding requires it.
     */
    public abstract int getContentLayout();

    /**
     * Request code matched in onActivityResult for the branding photo picker result.
     */
    protected static final int SELECT_PHOTO = 100;
    /**
     * Shown while a picked branding image is decoded and uploaded, and dismissed on every outcome
     * of that work.
     */
    protected DwnldProgressDialog mDwnldProgressDialog;

    @BindView(R.id.audio_player)
    InAppAudioPlayer mInAppAudioPlayer;

    /**
     * Returned by ButterKnife.bind in onCreate and used in onDestroy to null the bound player
     * field.
     */
    private Unbinder unbinder;

    protected InterstitialAdController interstitialAdController;
    /**
     * Held only while a full-screen gallery is open, so the closed callback can report the last
     * position back to the article's gallery block.
     */
    ArticleFragment.ArticleGalleryBlockObserver articleGalleryBlockObserver;
    protected ActionBarController actionBarController;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The overridden setContentView also builds the action bar controller. Binding must come
        // after inflation, or audio_player cannot be found.
        setContentView(getContentLayout());
        unbinder = ButterKnife.bind(this);
        // Created in onCreate, so it already exists when onStart and onStop forward lifecycle
        // calls to it.
        interstitialAdController = new InterstitialAdController(this);

        mDwnldProgressDialog = new DwnldProgressDialog(this);

    }

    @Override
    synchronized protected void onDestroy() {
        super.onDestroy();

        // Must run before unbind, because unbinding sets mInAppAudioPlayer to null.
        mInAppAudioPlayer.releasePlayerCallback();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is set here and cleared in onPause, so player button events reach this
        // activity only while it is resumed.
        mInAppAudioPlayer.setInAppAudioPlayerCallback(this);
        // Re-subscribes to audio events on each resume and brings the player view in line with the
        // stored playback state.
        treatAudioWithLove();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mInAppAudioPlayer.setInAppAudioPlayerCallback(null);
    }

    @Override
    synchronized protected void onStart() {
        super.onStart();
        this.interstitialAdController.onStartAdController();
    }

    @Override
    synchronized protected void onStop() {
        super.onStop();
        this.interstitialAdController.onStopAdController();
    }

    abstract protected void popFragment();

    abstract public int getActionBarHeight();

    public void onNewArticleShown() {
        this.interstitialAdController.onNewArticleShown();
    }

    /**
     * Fragments are added over content_frame, not swapped in, so the article view stays
     * underneath. Each one is tagged and back-stack named by its class name. The commit is skipped
     * while finishing.
     */
    protected void pushFragment(final NavFragment fragment) {
        final FragmentTransaction ft = getFragmentManager()
                .beginTransaction()
                .add(R.id.content_frame, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName());
        if (!isFinishing()) {
            ft.commit();
        }
    }

    /**
     * Returns true when the content fragment implements IBackstackHandler and the back stack has
     * at least one entry. The fragment gets the first chance to handle back, and popFragment runs
     * only if it declines. Returns false otherwise, which leaves the default back handling to the
     * caller.
     */
    protected boolean tryPopFragment() {
        if (getFragmentManager().findFragmentById(
                R.id.content_frame) instanceof IBackstackHandler) {
            final Fragment currentFragment = getFragmentManager().findFragmentById(R.id.content_frame);
            final int backstackCount = getFragmentManager().getBackStackEntryCount();

            if (backstackCount >= 1) {
                final boolean handled = ((IBackstackHandler) currentFragment).onBackPressed();
                if (!handled) {
                    popFragment();

                }

                return true;
            }
        }
        return false;
    }

    /**
     * Called from every setContentView overload, so the controller always wraps the views of the
     * current layout and replaces any earlier one.
     */
    private void createActionBarController() {
        actionBarController = new ActionBarController(findViewById(R.id.action_bar_layout));
        actionBarController.setContentView(findViewById(R.id.content_frame));
    }

    @Override
    public void setContentView(@LayoutRes final int layoutResID) {
        super.setContentView(layoutResID);
        createActionBarController();
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        createActionBarController();
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        createActionBarController();
    }

    @Override
    public ActionBarController getActionBarController() {
        return actionBarController;
    }

    /**
     * Keeps the observer for onGalleryFullScreenFragmentClosed and starts the gallery fragment
     * from the tapped image's bounds. The status bar height is taken off currentTop: a top of 300
     * with a 24-pixel status bar is passed as 276. The action bar fades out over the same duration
     * as the image appear animation.
     */
    protected void onGalleryFullScreen(final ArticleFragment.ArticleGalleryBlockObserver articleGalleryBlockObserver, final ImageGalleryBlock imageGalleryBlock,
                                       final ImageBlock imageBlock, final int currentPosition,
                                       final int imageWidth, final int imageHeight,
                                       final int viewWidth, final int viewHeight,
                                       final int currentLeft, final int currentTop) {
        this.articleGalleryBlockObserver = articleGalleryBlockObserver;
        final NavFragment fragment = FragmentArticleAnimatedImageGallery.instance(
                imageGalleryBlock, imageBlock, currentPosition,
                imageWidth, imageHeight,
                viewWidth, viewHeight,
                currentLeft, currentTop - UIHelper.getStatusBarHeight(this));

        pushFragment(fragment);
        actionBarController.fadeOut(FragmentArticleAnimatedImage.getBaseAppearAnimationDuration());

    }

    /**
     * Fragment-based full-screen image, used by onClick below Lollipop. The top offset is adjusted
     * by the status bar height, as for the gallery.
     */
    protected void onImageFullScreen(final ImageBlock imageBlock,
                                     final int imageWidth, final int imageHeight,
                                     final int viewWidth, final int viewHeight,
                                     final int currentLeft, final int currentTop) {

        final NavFragment fragment = FragmentArticleAnimatedImage.instance(
                imageBlock, imageWidth, imageHeight,
                viewWidth, viewHeight,
                currentLeft, currentTop - UIHelper.getStatusBarHeight(this));

        pushFragment(fragment);
        actionBarController.fadeOut(FragmentArticleAnimatedImage.getBaseAppearAnimationDuration());
    }

    /**
     * Unlike the image and gallery variants, currentTop is passed through without subtracting the
     * status bar height.
     */
    protected void onVideoFullScreen(final VideoBlock videoBlock,
                                     final int videoWidth, final int videoHeight,
                                     final int currentLeft, final int currentTop) {

        final NavFragment fragment = ArticleVideoFragment.instance(
                videoBlock, videoWidth, videoHeight,
                currentLeft, currentTop);

        pushFragment(fragment);
        actionBarController.fadeOut(FragmentArticleAnimatedImage.getBaseAppearAnimationDuration());
    }

    @Override
    public void exitFromArticleFragment() {
        actionBarController.fadeIn(FragmentArticleAnimatedImage.getBaseAppearAnimationDuration());
        actionBarController.getRightButton().setVisibility(View.VISIBLE);
        popFragment();
    }

   /**
    * Notifies the gallery block observer of the position of the last image
    * viewed in full screen mode, then releases the observer.
    *
    * @param newGalleryPosition The position of the ImageView shown in full screen mode.
    */
    public void onGalleryFullScreenFragmentClosed(final int newGalleryPosition) {
        // Must follow onGalleryFullScreen, since the observer is cleared after its first use and a
        // later call finds it null.
        articleGalleryBlockObserver.onChanged(newGalleryPosition);
        articleGalleryBlockObserver = null;
    }


    @Override
    public void customizeClicked() {
    }

    @Override
    public void closeCustomizeDialog() {
    }

    @Override
    public void onUpdateActionBar() {
        updateActionBar();
    }

    @Override
    public void onUpdateMenu() {

    }

    @Override
    public void onUpdateDiscussionTopics() {

    }

    @Override
    public void onUpdateArticleComments() {

    }

    @Override
    public void onUpdateFonts() {

    }

    public void initActionBarForArticle() {
        actionBarController.initArticleActionBar();
    }

    public ImageView getRightButtonFromActionBar() {
        return actionBarController.getRightButton();
    }

    public ImageView getLeftButtonFromActionBar() {
        return actionBarController.getLeftButton();
    }

    @Override
    public void onUpdateTocLayout(final int imageResId) {

    }

    @Override
    public void onUpdateBrandingLogo(final boolean changeLogoImage) {

    }

    /**
     * Passes only the single article, without the surrounding list that startArticlesFragment
     * sends.
     */
    public void startArticleActivity(final Article article) {
        final Intent actIntent = new Intent(this, ArticleActivity.class);
        actIntent.putExtra("article", (Parcelable) article);
        startActivity(actIntent);
    }

    /**
     * Opens the article at position in the given list. An empty list, or a position outside 0 to
     * size-1, logs the context and shows a load error; for example, size 3 with position 3 takes
     * the last branch. A valid article opens in the web view when it has a web URL, goes through
     * the purchase flow when it belongs to an unpurchased premium channel, and otherwise starts
     * ArticleActivity with the whole list.
     */
    public final void startArticlesFragment(final int position,
                                             final ArrayList<Article> channelArticlesTemp) {
        final Channel currentChannel = ChannelManager.getInstance().getCurrentChannel();
        if (channelArticlesTemp.size() <= 0) {
            DLog.logException(TAG, new Exception("articles size is 0 ! Channel Name=" + (currentChannel != null ? currentChannel.getName() : "null") +
                    " Channel ID=" + (currentChannel != null ? currentChannel.getEntityId() : "null") +
                    " # Of Articles=" + (currentChannel != null && currentChannel.getArticles() != null ? currentChannel.getArticles().size() : 0) +
                    " Position of article: " + position));
            PopupMessage.showMessage(R.string.article_load_error);
        } else if (channelArticlesTemp.size() > 0
                && position >= 0
                && position < channelArticlesTemp.size()) {
            final Article article =  channelArticlesTemp.get(position);
            // A null current channel falls through to the same "cannot open" log as a social
            // channel, so nothing opens.
            if (currentChannel != null
                    && Channel.ChannelType.social != currentChannel.getType()) {
                // Instagram and tweet articles are never opened, even from a non-social channel.
                if (Article.ArticleType.instagram == article.getType()
                        || Article.ArticleType.tweet == article.getType()) {
                    DLog.d(TAG, "Cannot open a social article");
                } else {
                    if (!TextUtils.isEmpty(article.getWebUrl())) {
                        final Intent webActivityIntent = new Intent(this, ActivityWebView.class);
                        webActivityIntent.putExtra("url", article.getWebUrl());
                        webActivityIntent.putExtra("title", article.getTitle());
                        startActivity(webActivityIntent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        // Only the web view path reports the article to analytics here.
                        AnalyticsApp.getInstance().articlePresented(article);
                    } else {
                        getActionBarController().show();
                        // Opens the purchase flow only when the article's premium channel has not
                        // been bought yet.
                        if(ChannelManager.getInstance().isArticleFromPremiumChannel(article)
                                && !PremiumContent.getInstance().hasPurchasedPremiumChannel(ChannelManager.getInstance().getPremiumChannelForArticle(article))) {
                            PremiumContent.getInstance().launchPurchaseFlow(this, ChannelManager.getInstance().getPremiumChannelForArticle(article))
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<Void>() {
                                        @Override
                                        public void onError(final Throwable e) {
                                            PopupMessage.showMessage(R.string.error);
                                        }

                                        @Override
                                        public void onNext(final Void aVoid) {
                                            // After a successful purchase the whole method runs
                                            // again; the purchase check now passes and the article
                                            // opens normally.
                                            startArticlesFragment(position, channelArticlesTemp);
                                        }
                                    });
                        } else {
                            final Intent articleActivityIntent = new Intent(this, ArticleActivity.class);
                            articleActivityIntent.putParcelableArrayListExtra("article list", channelArticlesTemp);
                            articleActivityIntent.putExtra("article", (Parcelable) article);
                            startActivity(articleActivityIntent);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    }
                }
            } else {
                DLog.d(TAG, "Cannot open a social article");
            }
        } else {
            PopupMessage.showMessage(R.string.article_load_error);
            DLog.logException(TAG, new Exception("Position of article =" + position + " channelTempArticlesSize=" +
                    channelArticlesTemp.size() + "  current channel name= " + (currentChannel != null ? currentChannel.getName() : "Current channel returned null")));
        }
    }


    /**
     * Re-initializes the article action bar and is reached through onUpdateActionBar.
     */
    public void updateActionBar() {
        initActionBarForArticle();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only the SELECT_PHOTO request is handled. Other request codes are ignored after the
        // super call.
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The picked image's URI string is saved as the branding image URL and the
                    // logo refreshed before the upload starts.
                    StyleInfo.getBrandingImageInfo().imageUrl = imageReturnedIntent.getData().toString();

                    getActionBarController().initBrandingLogo(true);

                    mDwnldProgressDialog.show();
                    // Decodes the picked URI off the UI thread. onPostExecute then runs on the UI
                    // thread, where the dialog and messages are updated.
                    new DecodeBitmapTask(200) {
                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            // A failed decode ends the flow here and never reaches the upload.
                            if (bitmap == null) {
                                mDwnldProgressDialog.dismiss();
                                PopupMessage.showMessage(R.string.error);
                            } else {
                                ImageUploadReq imageUploadReq = new ImageUploadReq();
                                BrandingImage brandingImage = new BrandingImage();
                                ImageUpload imageUpload = new ImageUpload();
                                // The bitmap is sent inline as a base64 string with a PNG data URI
                                // prefix.
                                imageUpload.setImageUrl("data:image/png;base64," + Utils.getBase64FromBitmap(bitmap));
                                brandingImage.setBrandingImage(imageUpload);
                                imageUploadReq.setBrandingImage(brandingImage);

                                // The second argument is the current time in whole seconds, formed
                                // by integer division: 5,500 ms becomes "5".
                                ApiHelper.getApi().postImage(PropertyManager.getInstance().getPartnerApiId(), "" + (System.currentTimeMillis() / 1000), imageUploadReq, new ApiCallback<JsonElement>() {
                                    @Override
                                    public void onSuccess(final JsonElement response) {
                                        mDwnldProgressDialog.dismiss();
                                        PopupMessage.showMessage(R.string.photo_uploaded);
                                    }

                                    @Override
                                    public void onFailure(final Throwable error) {
                                        mDwnldProgressDialog.dismiss();
                                        PopupMessage.showMessage(R.string.error);
                                    }
                                });
                            }
                        }
                    }.execute(new Uri[]{imageReturnedIntent.getData()});
                }
                break;
        }
    }

    @Override
    public void onClick(final ArticleFragment.ArticleGalleryBlockObserver articleGalleryBlockObserver,
                        final ImageGalleryBlock imageGalleryBlock, final ImageBlock imageBlock,
                        final int currentPosition, final int imageWidth, final int imageHeight,
                        final int viewWidth, final int viewHeight, final int currentLeft, final int currentTop) {
        onGalleryFullScreen(articleGalleryBlockObserver, imageGalleryBlock, imageBlock,
                currentPosition, imageWidth, imageHeight, viewWidth, viewHeight, currentLeft, currentTop);
    }

    @Override
    public void onClick(final ImageBlock imageBlock, final int imageWidth, final int imageHeight,
                        final int viewWidth, final int viewHeight, final int currentLeft, final int currentTop,
                        final ImageView imageView) {
        // From Lollipop on, the image opens in ArticleImageActivity with a shared-element
        // transition keyed by the view's transition name. Older versions fall back to the fragment
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Intent intent = new Intent(this, ArticleImageActivity.class);
            intent.putExtra("IMAGE_BLOCK", imageBlock);
            final ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(this, imageView, imageView.getTransitionName());
            startActivity(intent, options.toBundle());
        } else {
            onImageFullScreen(imageBlock, imageWidth, imageHeight, viewWidth,
                    viewHeight, currentLeft, currentTop);
        }

    }

    @Override
    public void onClick(final VideoBlock videoBlock, final int videoWidth, final int videoHeight, final int currentLeft, final int currentTop) {
        onVideoFullScreen(videoBlock, videoWidth, videoHeight, currentLeft, currentTop);
    }

    @Override
    public void onPremiumContentSubscribeClick(final Channel premiumChannel) {
            // Starts the purchase flow for the tapped premium channel on the main thread; its
            // result is not acted on.
            bind(PremiumContent.getInstance().launchPurchaseFlow(this, premiumChannel), AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread())
                    .subscribe(new EmptySubscriber());
    }

    /**
     * Each AudioPlayerEvents event from RxBus saves its element and a PAUSED or PLAYING state in
     * the shared holder, then pauses or shows the player to match. After subscribing, the player
     * is reconciled with the stored state: it is shown only when the state is PLAYING and an
     * element is set. UNKNOWN, a missing element or any other state pauses it.
     */
    private void treatAudioWithLove() {

        bind(RxBus.getInstance().forEventType(AudioPlayerEvents.class)).
                subscribe(new Subscriber<AudioPlayerEvents>() {
                    @Override
                    public void onCompleted() {
                        DLog.d(TAG, "Audio Player Event From Service Completed");
                    }

                    @Override
                    public void onError(final Throwable e) {
                        DLog.e(TAG, e.getMessage());
                        DLog.logException(AudioPlaybackService.TAG, e);
                    }

                    @Override
                    public void onNext(final AudioPlayerEvents audioPlayerEvents) {
                        AudioPlayerStateHolder.getAudioPlayerState().setAudioElement(audioPlayerEvents.getAudioElement());
                        if (audioPlayerEvents.isPaused()) {
                            AudioPlayerStateHolder.getAudioPlayerState().setAudioPlayerStateEnum(AudioPlayerState.PAUSED);
                            pausePlayer();
                        } else if (!audioPlayerEvents.isPaused()) {
                            AudioPlayerStateHolder.getAudioPlayerState().setAudioPlayerStateEnum(AudioPlayerState.PLAYING);
                            showPlayer(audioPlayerEvents.getAudioElement());
                        }
                    }
                });
        if (AudioPlayerStateHolder.getAudioPlayerState().getAudioPlayerStateEnum() == AudioPlayerState.UNKNOWN) {
            pausePlayer();
        } else {
            if (AudioPlayerStateHolder.getAudioPlayerState().getAudioElement() != null) {
                if (AudioPlayerStateHolder.getAudioPlayerState().getAudioPlayerStateEnum() == AudioPlayerState.PLAYING) {
                    showPlayer(AudioPlayerStateHolder.getAudioPlayerState().getAudioElement());
                } else {
                    pausePlayer();
                }
            } else {
                pausePlayer();
            }
        }
    }

    @Override
    public void onAudioItemClicked(final AudioElement currentAudioElement, final ArrayList<AudioElement> audioElements) {

        // Tapping the element already in the shared state just toggles play and pause. A different
        // element starts AudioPlaybackService with that element and the whole playlist.
        if (currentAudioElement.equals(AudioPlayerStateHolder.getAudioPlayerState().getAudioElement())) {
            onInAppAudioPlayerPauseResumeClicked(currentAudioElement);
        } else {
            final Intent mAudioServiceIntent = new Intent(this, AudioPlaybackService.class);
            mAudioServiceIntent.putExtra("CURRENT_AUDIO_ELEMENT", currentAudioElement);
            mAudioServiceIntent.putExtra("AUDIO_PLAYLIST_EXTRA", audioElements);
            startService(mAudioServiceIntent);
        }
    }

    /**
     * The null check covers calls after unbind has cleared the bound player.
     */
    private void pausePlayer() {
        if (mInAppAudioPlayer != null) {
            mInAppAudioPlayer.pausePlayer();
        }
    }

    /**
     * Sets the element before showing, so the player displays the item being played.
     */
    private void showPlayer(final AudioElement audio) {
        if (mInAppAudioPlayer != null) {
            mInAppAudioPlayer.setAudioElement(audio);
            mInAppAudioPlayer.showPlayer();
        }
    }

    @Override
    public void onInAppAudioPlayerPauseResumeClicked(final AudioElement currentAudioElement) {
        // Marks the player as visible before the toggle event is posted.
        AudioPlayerStateHolder.getAudioPlayerState().setShowPlayer(true);

        Intent BI;
        // The stored state picks the direction. When PLAYING, a pause event and a PAUSE broadcast
        // are sent. In any other state, a play event carrying the element and a PLAY broadcast are
        // sent. The RxBus event reaches the subscription set up in treatAudioWithLove, which
        // updates the holder and the player view.
        if (AudioPlayerStateHolder.getAudioPlayerState().getAudioPlayerStateEnum() == AudioPlayerState.PLAYING) {
            BI = new Intent("BROADCAST_PLAYER_PAUSE");
            RxBus.getInstance().post(new AudioPlayerEvents(true));

        } else {
            BI = new Intent("BROADCAST_PLAYER_PLAY");
            RxBus.getInstance().post(new AudioPlayerEvents(currentAudioElement));

        }
        sendBroadcast(BI);
    }
}
