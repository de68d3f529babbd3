package me.dwnld.utils;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view settings for the article's content.
 */
public final class ArticleInflater {
    private ArticleInflater() {
    }

    /** An embedded player (YouTube, Vimeo, Vine) needs scripts, storage and autoplay. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebViewForVideoPlaying(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
    }
}
