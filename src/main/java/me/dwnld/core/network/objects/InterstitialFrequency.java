package me.dwnld.core.network.objects;

/**
 * Frequency to show interstitial ads
 */

public class InterstitialFrequency {
    //number of article views to show interstitial with.
    int articleViews;

    // time elapsed before interstitial redisplay
    int timeElapsed;

    public int getArticleViews() {
        return articleViews;
    }

    public void setArticleViews(int articleViews) {
        this.articleViews = articleViews;
    }

    public int getTimeElapsed() {
        return timeElapsed;
    }

    public void setTimeElapsed(int timeElapsed) {
        this.timeElapsed = timeElapsed;
    }
}
