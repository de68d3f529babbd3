package me.dwnld.core.network.objects.keen_analytics;

import com.google.gson.annotations.SerializedName;

/**
 * One interval of a query's result: its time frame and the value computed for it.
 */
public class AnalyticsRecord {
    @SerializedName("timeframe")
    public TimeFrame timeframe;
    @SerializedName("value")
    public double value;

    public AnalyticsRecord() {
    }

    public AnalyticsRecord(TimeFrame timeframe, double value) {
        this.timeframe = timeframe;
        this.value = value;
    }
}
