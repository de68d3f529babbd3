/*
 * Checks the publisher's ad options under Robolectric. Each test reads the interstitial's ad unit
 * id from the controller's private PublisherInterstitialAd by reflection, taking null to mean
 * nothing has been requested yet. The interstitial is triggered either by two onNewArticleShown
 * calls or by ten minutes of main-looper time. The last test turns interstitials off through the
 * gateway before the article opens and then tries both triggers.
 */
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
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.AdDisplayOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The interstitial of the unit that app_options set, after as many articles as it says, and the banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    /** Signs the branded publisher in and opens an article; its ad options: an interstitial unit, every 2 articles. */
    private static AbstractArticleOwnerActivity openArticle() throws Exception {
        // Signs in as the branded publisher, whose options set the interstitial unit.
        Activity main = AppStart.launch("branded@publisher.example", AppStart.PASSWORD);
        ReadingTest.tap(AppStart.findText(main.findViewById(R.id.container_for_lists), "City opens new river park"));
        return (AbstractArticleOwnerActivity) AppStart.follow();
    }

    private static PublisherInterstitialAd interstitialOf(AbstractArticleOwnerActivity article) throws Exception {
        // Two private fields are read in turn: the activity's controller, then the controller's
        // ad.
        Field controller = AbstractArticleOwnerActivity.class.getDeclaredField("interstitialAdController");
        controller.setAccessible(true);
        Field ad = InterstitialAdController.class.getDeclaredField("mInterstitial");
        ad.setAccessible(true);
        return (PublisherInterstitialAd) ad.get(controller.get(article));
    }

    @Test
    public void theBannerShowsAndTheInterstitialIsRequestedOnceEnoughArticlesWereShown() throws Exception {
        AbstractArticleOwnerActivity article = openArticle();
        PublisherInterstitialAd interstitial = interstitialOf(article);
        // In a freshly opened article no unit has been set, because the article count is still
        // below 2.
        assertNull(interstitial.getAdUnitId());
        article.onNewArticleShown();
        // The second call reaches 2, which sets the unit id.
        article.onNewArticleShown();
        assertEquals("/6499/example/interstitial", interstitial.getAdUnitId());
        // The article shows the banner of its unit beneath it.
        PublisherAdView banner = AppStart.findView(article.findViewById(R.id.fl_ad_banner), PublisherAdView.class);
        assertEquals("/6499/example/banner", banner.getAdUnitId());
    }

    @Test
    public void theInterstitialIsRequestedTenMinutesIntoReading() throws Exception {
        PublisherInterstitialAd interstitial = interstitialOf(openArticle());
        // Nine minutes of looper time leaves the ten-minute timer pending, and one more minute
        // fires it.
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        assertNull(interstitial.getAdUnitId());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals("/6499/example/interstitial", interstitial.getAdUnitId());
    }

    @Test
    public void noInterstitialIsRequestedWhenTheOptionsTurnInterstitialsOff() throws Exception {
        Activity main = AppStart.launch("branded@publisher.example", AppStart.PASSWORD);
        // The options are read, changed and written back before any article opens, so the article
        // starts with interstitials off.
        AdDisplayOptions options = Gateway.content().adDisplayOptionsGet();
        options.setShowInterstitials(false);
        Gateway.content().adDisplayOptionsUpdate(options);
        ReadingTest.tap(AppStart.findText(main.findViewById(R.id.container_for_lists), "City opens new river park"));
        AbstractArticleOwnerActivity article = (AbstractArticleOwnerActivity) AppStart.follow();
        article.onNewArticleShown();
        article.onNewArticleShown();
        // Both triggers are tried, and neither may set the unit.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertNull(interstitialOf(article).getAdUnitId());
    }
}
