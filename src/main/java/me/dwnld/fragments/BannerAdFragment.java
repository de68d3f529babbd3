/*
 * Builds the banner in onCreateView from the content gateway's ad options. No options, ads or
 * banners switched off, or an empty banner unit id each yield an empty placeholder View and leave
 * adView null. Otherwise a BANNER-size PublisherAdView is made, given the unit id and asked to
 * load. The lifecycle callbacks forward pause, resume and destroy only when an ad view exists.
 */
package me.dwnld.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.AdDisplayOptions;

/**
 * The banner ad under an article, for the banner unit that the ad options name; nothing shows
 * when ads are off or no unit is set.
 */
public class BannerAdFragment extends Fragment {
    private PublisherAdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AdDisplayOptions options = Gateway.content().adDisplayOptionsGet();
        if (options == null || !options.isShowAds() || !options.isShowBanners() || TextUtils.isEmpty(options.getDfpAdUnitIdBanner())) {
            // A plain View instead of null still gives the container a child.
            return new View(inflater.getContext());
        }
        // Only this branch sets adView, which is what the lifecycle null checks test.
        adView = new PublisherAdView(inflater.getContext());
        adView.setAdSizes(AdSize.BANNER);
        adView.setAdUnitId(options.getDfpAdUnitIdBanner());
        adView.loadAd(new PublisherAdRequest.Builder().build());
        return adView;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
