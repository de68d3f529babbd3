/*
 * Shows one page in a WebView with a title bar, a back arrow that closes the screen, and a
 * progress bar that stays visible until loading reaches 100. The Back key walks through the page's
 * history before it leaves the screen.
 */
package me.dwnld;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A web page ("url" extra) with its title ("title" extra): web articles, related web items and
 * the menu's static web pages. Back goes back in the page's history first.
 */
public class ActivityWebView extends AbstractActivity {
    public static final String URL = "url";
    public static final String TITLE = "title";

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_web_title)).setText(getIntent().getStringExtra(TITLE));
        findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ProgressBar progress = (ProgressBar) findViewById(R.id.pb_web);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; at 100 the bar is taken out of the layout with
                // GONE.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void onBackPressed() {
        // When there is no earlier page to return to, Back closes the screen just as the arrow
        // does.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs right after finish, so the closing screen uses these slide animations instead
        // of the default ones.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
