package me.dwnld.core.network.objects.keen_analytics;

/**
 * How a query is run: over which period (none: all time), split into intervals or not, and
 * grouped by which property.
 */
public class AnalyticsOptions {
    public AnalyticsTimeFrameRequest timeFrame;
    public boolean useInterval;
    public String groupBy;
}
