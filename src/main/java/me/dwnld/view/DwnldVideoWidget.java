/*
 * Shows a video thumbnail with a play button and, when play is tapped, plays the url in one of two
 * players. Urls containing "youtube" or "vimeo" play in a WebView; anything else plays in a
 * VideoView. Construction inflates the layout into this frame and binds the child views.
 * setVideoUrl stores the url and the position. The bound play button calls onPlayClicked, which
 * switches the visible views, starts loading and notifies the listener. pausePlayback stops
 * whichever player is visible and reports the pause. mVideoUrlChanged links setVideoUrl to the
 * WebView's choice between loading the url and reloading the page.
 */
package me.dwnld.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.utils.DLog;

/**
 * <p>This widget handles playing RTSP streams or embedded Vimeo/Youtube videos</p>
 * <p><b>NOTE:</b> If you pass in a null url to setVideoUrl, only the video thumbnail is shown and the other views' visibility will be set to GONE</p>
 */
@SuppressWarnings("unused")
public class DwnldVideoWidget extends FrameLayout
{
    /**
     * These fields are package-visible so the generated binder in this package can assign them.
     * They are null until ButterKnife.bind runs in init and again after unbind.
     */
    @BindView(R.id.videoViewWrapper)
    RelativeLayout mVideoViewWrapper;

    @BindView(R.id.videoView)
    android.widget.VideoView mVideoView;

    @BindView(R.id.videoWebView)
    WebView mWebView;

    @BindView(R.id.videoThumbnail)
    ImageView mVideoThumbnail;

    @BindView(R.id.videoLoadingPb)
    ProgressBar mVideoLoadingPb;

    @BindView(R.id.playVideoButton)
    ImageView mPlayVideoButton;

    public interface DwnldVideoWidgetInterface
    {
        /**
         * The adapterPosition passed here is the viewHolderPosition from the most recent
         * setVideoUrl call with a non-null url.
         */
        void onVideoPlaybackStarted(int adapterPosition);

        void onPausePlayback();
    }

    /**
     * mVideoUrl stays null until setVideoUrl receives a non-null url. In the web path, each play
     * appends an autoplay parameter to it.
     */
    String mVideoUrl;
    Uri mVideoURI;
    DwnldVideoWidgetInterface mDwnldVideoWidgetInterface;

    private static final String BLANK_PAGE = "about:blank";
    private static final String VIMEO_AUTOPLAY = "?autoplay=1";
    private static final String YOUTUBE_AUTOPLAY = "?autoplay=true";
    private static final String TAG = DwnldVideoWidget.class.getSimpleName();
    private static final String YOUTUBE_VIDEO = "youtube";
    private static final String VIMEO_VIDEO = "vimeo";
    /**
     * The position is 1 until a non-null url is set.
     */
    private int mViewPosition = 1;
    /**
     * setVideoUrl sets this flag, and prepAndPlayInWebView clears it when it loads the url.
     */
    private boolean mVideoUrlChanged;

    public DwnldVideoWidget(Context context)
    {
        super(context);
        init(context);
    }

    public DwnldVideoWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public DwnldVideoWidget(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DwnldVideoWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context)
    {
        // With attachToRoot true, the layout's views become children of this FrameLayout. Binding
        // must come after the inflation, because the ids are looked up among those children.
        LayoutInflater.from(context)
                      .inflate(R.layout.dwnl_video_widget, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Sets the video url; a null url shows only the thumbnail
     *
     * @param thumb the video url
     * @param viewHolderPosition the position reported to the listener when playback starts
     */
    public void setVideoUrl(String thumb, int viewHolderPosition)
    {
        // A non-null url is stored, marked as changed and shows the play button; the visibility of
        // the other views is not touched. A null url switches to the thumbnail only and leaves any
        // earlier mVideoUrl as it was.
        if (thumb != null)
        {
            this.mVideoUrl = thumb;
            mVideoUrlChanged = true;
            mPlayVideoButton.setVisibility(VISIBLE);
            mViewPosition = viewHolderPosition;
        }
        else
        {
            if (thumb == null)
            {
                setupUIForOnlyImage();
            }
        }
    }

    @OnClick(R.id.playVideoButton)
    void onPlayClicked()
    {
        // This exception is thrown before the try, so the catch below does not handle it and it
        // reaches the caller.
        if (mVideoUrl == null) { throw new NullPointerException(
                "You did not call setThumbNailVideoUrls(...) or passed in a null value");
        }
        try
        {
            // Examples: a youtube url with no "?" gets "?autoplay=true", and a vimeo url that
            // already contains "?h=x" gets "&autoplay=1". A url containing both words is treated
            // as youtube.
            if (mVideoUrl.contains(YOUTUBE_VIDEO) ||
                mVideoUrl.contains(VIMEO_VIDEO))
            {
                if (mVideoUrl.contains(YOUTUBE_VIDEO))
                {
                    mVideoUrl = mVideoUrl.concat(mVideoUrl.contains("?") ? YOUTUBE_AUTOPLAY.replace('?', '&') : YOUTUBE_AUTOPLAY);
                }
                else if (mVideoUrl.contains(VIMEO_VIDEO))
                {
                    mVideoUrl = mVideoUrl.concat(mVideoUrl.contains("?") ? VIMEO_AUTOPLAY.replace('?', '&') : VIMEO_AUTOPLAY);
                }

                // The views are switched before loading starts, so the progress bar is visible
                // while the page loads.
                setupUIForYTOrVimeo();
                prepAndPlayInWebView();
            }
            else
            {
                setupUIForRTSPStreams();
                prepAndPlayInVideoView();
            }
            // The listener is told as soon as loading or preparation has been started, not when
            // frames first play. If an earlier step throws, the listener is not called.
            if (mDwnldVideoWidgetInterface != null)
            {
                mDwnldVideoWidgetInterface.onVideoPlaybackStarted(mViewPosition);
            }
        }
        catch (Exception e)
        {
            DLog.logException(TAG, e);
            // Any exception from routing or loading is logged, and its message is shown to the
            // user instead of being passed on.
            PopupMessage.showMessage(e.getMessage());
        }
    }

    private void setupUIForOnlyImage()
    {
        mWebView.setVisibility(GONE);
        mVideoLoadingPb.setVisibility(GONE);
        mVideoViewWrapper.setVisibility(GONE);
        mVideoView.setVisibility(GONE);
        mPlayVideoButton.setVisibility(GONE);
        mVideoThumbnail.setVisibility(VISIBLE);
    }

    private void setupUIForYTOrVimeo()
    {
        mWebView.setVisibility(VISIBLE);
        mVideoLoadingPb.setVisibility(VISIBLE);
        mVideoViewWrapper.setVisibility(GONE);
        mVideoView.setVisibility(GONE);
        mVideoThumbnail.setVisibility(GONE);
        mPlayVideoButton.setVisibility(GONE);
    }

    private void prepAndPlayInWebView()
    {
        mWebView.setWebViewClient(new WebViewClient()
        {
            public void onPageFinished(WebView view, String url)
            {

                // For youtube pages a synthetic tap is sent to the middle of the view. The
                // progress bar is hidden on every finished page, including the blank page loaded
                // on detach.
                if (url.contains(YOUTUBE_VIDEO))
                {
                    emulateClick(view);
                }
                mVideoLoadingPb.setVisibility(GONE);
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings()
                .setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings()
                .setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebView.getSettings()
                .setJavaScriptEnabled(true);
        // This resumes a WebView that pausePlayback paused with onPause.
        mWebView.onResume();
        // A web view still holding a real page reloads it instead of loading mVideoUrl, unless a
        // new url was set since the last load.
        // onDetachedFromWindow resets it to about:blank, so the next play loads the url.
        if (!mVideoUrlChanged && mWebView.getUrl() != null && !mWebView.getUrl()
                                                  .equalsIgnoreCase(BLANK_PAGE))
        {
            mWebView.reload();
        }
        else
        {
            // Clearing the flag here means that a later play, while the page is still loaded and
            // no new url has been set, reloads that page.
            mVideoUrlChanged = false;
            mWebView.loadUrl(mVideoUrl);
        }
    }

    private void setupUIForRTSPStreams()
    {
        mVideoViewWrapper.setVisibility(VISIBLE);
        mVideoView.setVisibility(VISIBLE);
        mVideoLoadingPb.setVisibility(VISIBLE);
        mVideoThumbnail.setVisibility(GONE);
        mWebView.setVisibility(GONE);
        mPlayVideoButton.setVisibility(GONE);
    }

    private void prepAndPlayInVideoView()
    {
        // VideoView prepares asynchronously. Playback starts, and the progress bar hides, only in
        // the prepared callback below.
        mVideoURI = Uri.parse(mVideoUrl);
        mVideoView.setVideoURI(mVideoURI);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            public void onPrepared(MediaPlayer mp)
            {
                mVideoView.start();
                mVideoLoadingPb.setVisibility(GONE);
            }
        });
    }


    /**
     * @return the thumbnail ImageView.
     * Use this to show the preview image for the video view.
     */

    public ImageView getVideoThumbnail()
    {
        return mVideoThumbnail;
    }

    public void setDwnldVideoWidgetInterface(DwnldVideoWidgetInterface mDwnldVideoWidgetInterface)
    {
        this.mDwnldVideoWidgetInterface = mDwnldVideoWidgetInterface;
    }

    public void pausePlayback()
    {
        // The WebView is checked first. If neither player is visible, as in thumbnail-only mode,
        // only the listener is notified.
        if (mWebView.getVisibility() == View.VISIBLE)
        {
            // The paused page stays loaded, so the next play, with no url change, reloads it.
            mWebView.onPause();
        }
        else if (mVideoViewWrapper.getVisibility() == View.VISIBLE)
        {
            // The stream is stopped and the thumbnail is shown again in place of the video
            // wrapper.
            mVideoView.stopPlayback();
            mVideoViewWrapper.setVisibility(View.GONE);
            mVideoThumbnail.setVisibility(View.VISIBLE);
        }
        if (mDwnldVideoWidgetInterface != null)
        {
            mDwnldVideoWidgetInterface.onPausePlayback();
        }
    }

    private void emulateClick(final WebView webview)
    {
        // Timing example: with start T, the down event has downTime T and eventTime T+100. The up
        // event has downTime T+101 and eventTime T+200. The down event is posted to run after 100
        // ms and the up event after 200 ms. The coordinates are getLeft and getTop plus half the
        // width and height, using integer division.
        long delay = 100;
        final long start = SystemClock.uptimeMillis();
        float x = webview.getLeft() + webview.getWidth() / 2;
        float y = webview.getTop() + webview.getHeight() / 2;
        final MotionEvent motionEvent = MotionEvent.obtain(start, start + delay, MotionEvent.ACTION_DOWN, x, y, 0);
        final MotionEvent motionEvent2 = MotionEvent.obtain(start + delay + 1, start + delay * 2, MotionEvent.ACTION_UP, x, y, 0);

        Runnable down = new Runnable()
        {
            @Override
            public void run()
            {
                if (webview != null)
                {
                    webview.dispatchTouchEvent(motionEvent);
                }
            }
        };
        Runnable up = new Runnable()
        {
            @Override
            public void run()
            {
                if (webview != null)
                {
                    webview.dispatchTouchEvent(motionEvent2);
                }
            }
        };
        webview.postDelayed(down, delay);
        delay += 100;
        webview.postDelayed(up, delay);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (mWebView != null)
        {
            // Loading the blank page replaces the embedded player's page when the widget leaves
            // the window. The null check covers fields that have not been bound or have been
            // cleared by unbind.
            mWebView.loadUrl(BLANK_PAGE);
        }
    }
}
