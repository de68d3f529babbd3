package me.dwnld.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import dwnld.stub.AppStart;

import me.dwnld.AbstractArticleOwnerActivity;
import me.dwnld.R;
import me.dwnld.articles.ReadingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** J33: the interstitial of the unit that app_options set, after as many articles as it says, and the banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    @Test
    public void theBannerShowsAndTheInterstitialIsRequestedOnceEnoughArticlesWereShown() throws Exception {
        // The branded publisher's ad options: an interstitial unit, every 2 articles.
        Activity main = AppStart.launch("branded@publisher.example", AppStart.PASSWORD);
        ReadingTest.tap(AppStart.findText(main.findViewById(R.id.container_for_lists), "City opens new river park"));
        AbstractArticleOwnerActivity article = (AbstractArticleOwnerActivity) AppStart.follow();
        Field controller = AbstractArticleOwnerActivity.class.getDeclaredField("interstitialAdController");
        controller.setAccessible(true);
        Field ad = InterstitialAdController.class.getDeclaredField("mInterstitial");
        ad.setAccessible(true);
        PublisherInterstitialAd interstitial = (PublisherInterstitialAd) ad.get(controller.get(article));
        assertNull(interstitial.getAdUnitId());
        article.onNewArticleShown();
        article.onNewArticleShown();
        assertEquals("/6499/example/interstitial", interstitial.getAdUnitId());
        // The article shows the banner of its unit beneath it.
        PublisherAdView banner = AppStart.findView(article.findViewById(R.id.fl_ad_banner), PublisherAdView.class);
        assertEquals("/6499/example/banner", banner.getAdUnitId());
    }
}
