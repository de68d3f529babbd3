/*
 * Holds ad settings read from the server's ad options: whether ads, banners and interstitials
 * show, the ad network, unit ids, extra parameters and how often interstitials appear. Getters
 * unwrap the nested objects so callers get plain values, with null or 0 when a nested object is
 * absent.
 */
package me.dwnld.core.network.objects;

import java.util.Map;

public class AdDisplayOptions {

    boolean showAds;
    String network;
    DfpUnit dfpAdUnitIdBanner;
    DfpUnit dfpAdUnitIdInterstitial;
    boolean showInterstitials;
    boolean showBanners;
    InterstitialFrequency interstitialFrequency;
    Map<String,String> dfpParameters;

    public boolean isShowAds() {
        return showAds;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Only the android member of the unit is exposed, and a missing unit yields null rather than
     * throwing; the interstitial getter below works the same way.
     */
    public String getDfpAdUnitIdBanner() {
        return this.dfpAdUnitIdBanner != null ? this.dfpAdUnitIdBanner.android : null;
    }

    public String getDfpAdUnitIdInterstitial() {
        return this.dfpAdUnitIdInterstitial != null ? this.dfpAdUnitIdInterstitial.android : null;
    }

    public boolean isShowInterstitials() {
        return showInterstitials;
    }

    public void setShowInterstitials(boolean showInterstitials) {
        this.showInterstitials = showInterstitials;
    }

    public boolean isShowBanners() {
        return showBanners;
    }

    public void setShowBanners(boolean showBanners) {
        this.showBanners = showBanners;
    }

    public InterstitialFrequency getInterstitialFrequency() {
        return interstitialFrequency;
    }

    public void setInterstitialFrequency(InterstitialFrequency interstitialFrequency) {
        this.interstitialFrequency = interstitialFrequency;
    }

    /**
     * Both frequency getters return 0 when no frequency object is set, so an absent frequency
     * reads the same as a zero one.
     */
    public int getArticleFrequency() {
        return interstitialFrequency != null ? interstitialFrequency.getArticleViews() : 0;
    }

    public int getTimeFrequency() {
        return interstitialFrequency != null ? interstitialFrequency.timeElapsed : 0;
    }

    /**
     * Builds a fresh frequency object and replaces the current one, so earlier values are not
     * merged; e.g. (3, 60) sets article views to 3 and time elapsed to 60.
     */
    public void setInterstitialFrequency(int articleFrequency, int timeFrequency) {
        InterstitialFrequency frequency = new InterstitialFrequency();
        frequency.setArticleViews(articleFrequency);
        frequency.setTimeElapsed(timeFrequency);
        setInterstitialFrequency(frequency);
    }

    public Map<String, String> getDfpParameters() {
        return dfpParameters;
    }
}
