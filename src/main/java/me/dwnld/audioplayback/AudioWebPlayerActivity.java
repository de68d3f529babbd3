/*
 * Plays an audio embed in a WebView. The caller passes a title and an embed HTML snippet as
 * extras, the activity pulls the url= parameter out of that snippet, and a bundled asset page
 * fetches the URL through a JavaScript bridge. The page is loaded on each resume and replaced by a
 * blank page on pause, so playback stops when the screen leaves the foreground. A missing snippet,
 * or any main-frame load, HTTP or SSL error, closes the screen with an error toast.
 */
package me.dwnld.audioplayback;

import android.annotation.TargetApi;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import icepick.State;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.dwnld.AbstractActivity;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.DLog;
import me.dwnld.utils.UIHelper;

public class AudioWebPlayerActivity extends AbstractActivity {

    public static final String AUDIO_TITLE = "AUDIO_TITLE";
    public static final String AUDIO_HTML = "AUDIO_HTML";

    /**
     * Captures the text after url= up to the next ampersand or the end; for "...?url=abc&auto=1"
     * group 1 is "abc".
     */
    private static final Pattern PATTERN = Pattern.compile("url=([^&]+)");

    @BindView(R.id.audioWebView)
    WebView mAudioWebView;
    @BindView(R.id.playerLoadingPb)
    View mLoadingProgress;
    @BindView(R.id.webview_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview_toolbar_title)
    TextView mToolbarTitle;

    @State
    String mAudiohtml;
    @State
    String mAudioUrl;

    Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_web_player);
        mUnbinder = ButterKnife.bind(this);

        mToolbar.setBackgroundColor(Gateway.content().styleInfoGet().getAppColors().getNavBarColor());
        // Top padding equal to the status bar height keeps the toolbar's content below the status
        // bar.
        mToolbar.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // mutate gives this drawable its own state, so the color filter below does not tint other
        // uses of the same resource.
        upArrow.mutate();
        upArrow.setColorFilter(StyleInfo.getNavBarButtonColor(), PorterDuff.Mode.SRC_ATOP);
        mToolbar.setNavigationIcon(upArrow);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent().getExtras() != null) {
            String title = getIntent().getStringExtra(AUDIO_TITLE);
            mToolbarTitle.setText(title);
            mAudiohtml = getIntent().getStringExtra(AUDIO_HTML);
            if (TextUtils.isEmpty(mAudiohtml)) {
                // finish only schedules the close, so the rest of onCreate still runs and sets up
                // the WebView.
                finish();
                Toast.makeText(AudioWebPlayerActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Matcher m = PATTERN.matcher(mAudiohtml);
                    // Each match overwrites the previous one, so the last url= value in the
                    // snippet wins; with no match mAudioUrl is left as it was.
                    while (m.find()) {
                        mAudioUrl = m.group(1);
                    }
                } catch (Exception e) {
                    DLog.logException(TAG, e);
                    finish();
                    Toast.makeText(AudioWebPlayerActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            finish();
            Toast.makeText(AudioWebPlayerActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
        }

        // JavaScript must be on for the asset page to call the soundcloudInterface bridge added
        // below.
        mAudioWebView.getSettings().setJavaScriptEnabled(true);
        mAudioWebView.getSettings().setLoadWithOverviewMode(true);
        mAudioWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAudioWebView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The views may already have been set to null by the unbind in onDestroy when a
                // late page callback arrives.
                if (mLoadingProgress != null) {
                    mLoadingProgress.setVisibility(View.GONE);
                }

                if (mAudioWebView != null) {
                    mAudioWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // From API 23 the newer overload reports the error itself.
                if (Build.VERSION.SDK_INT < 23)
                    logAudioError(description);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources are ignored; only errors on the page itself close the
                // activity.
                if (!request.isForMainFrame())
                    return;
                if (Build.VERSION.SDK_INT >= 23)
                    logAudioError(error.getDescription().toString());
            }

            @TargetApi(23)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (!request.isForMainFrame())
                    return;
                if (Build.VERSION.SDK_INT >= 23) {
                    logAudioError(errorResponse.getReasonPhrase());
                } else
                    logAudioError(errorResponse.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the load, so the page does not continue past a
                // certificate error.
                super.onReceivedSslError(view, handler, error);

                logAudioError("SSL Error=" + error.toString());
            }
        });

        // The page reaches this object as window.soundcloudInterface; only methods marked
        // @JavascriptInterface can be called from it.
        mAudioWebView.addJavascriptInterface(new SoundcloudInterface(), "soundcloudInterface");

    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before unbind because unbind sets mAudioWebView to null.
        mAudioWebView.destroy();
        mUnbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAudioWebView.onResume();

        if (!TextUtils.isEmpty(mAudiohtml)) {
            // The asset page is reloaded on every resume, because onPause replaces it with
            // about:blank.
            mAudioWebView.loadUrl("file:///android_asset/soundcloud.html");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAudioWebView.onPause();
        //Stops audio
        mAudioWebView.loadUrl("about:blank");
    }

    class SoundcloudInterface {

        SoundcloudInterface() {

        }

        @JavascriptInterface
        public void playing() {

        }

        @JavascriptInterface
        public String getSoundUrl() {
            return mAudioUrl;
        }
    }

    /**
     * Shared by every error callback: logs the reason, reports it as an exception, then closes the
     * activity with a toast.
     */
    private void logAudioError(String description) {
        DLog.e(TAG, "Error Loading Stream: Reason= " + description);
        DLog.logException(TAG, new Exception(description));
        finish();
        Toast.makeText(AudioWebPlayerActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
