package me.dwnld.core.network.objects.keen_analytics;

/**
 * The periods the analytics screens ask for: the last 7, 30 or 365 days, counted by day, day and
 * month.
 */
public enum AnalyticsTimeFrameRequest {
    week("this_7_days", "daily"),
    month("this_30_days", "daily"),
    year("this_365_days", "monthly");

    private final String timeframe;
    private final String interval;

    AnalyticsTimeFrameRequest(String timeframe, String interval) {
        this.timeframe = timeframe;
        this.interval = interval;
    }

    public String getTimeframe() {
        return timeframe;
    }

    public String getInterval() {
        return interval;
    }
}
