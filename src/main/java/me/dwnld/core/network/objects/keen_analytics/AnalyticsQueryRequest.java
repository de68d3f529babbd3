/*
 * Builds the request body from a query and optional options, reading each value once into final
 * fields at construction, so later changes to the options object do not alter it. equals and
 * hashCode cover all seven fields, so two requests built from the same inputs compare equal and
 * can share one cached answer.
 */
package me.dwnld.core.network.objects.keen_analytics;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The body posted to the analytics proxy: a query with the options of this request, copied when
 * it is made. Equal requests get equal answers, so it is also the cache key.
 */
public class AnalyticsQueryRequest {
    @SerializedName("analysis_type")
    private final String analysisType;
    @SerializedName("event_collection")
    private final String eventCollection;
    @SerializedName("target_property")
    private final String targetProperty;
    @SerializedName("timeframe")
    private final String timeframe;
    @SerializedName("interval")
    private final String interval;
    @SerializedName("group_by")
    private final String groupBy;
    @SerializedName("filters")
    private final List<Map<String, Object>> filters;

    public AnalyticsQueryRequest(AnalyticsQuery query, AnalyticsOptions options) {
        analysisType = query.getAnalysisType();
        eventCollection = query.getEventCollection();
        targetProperty = query.getTargetProperty();
        filters = query.getFilters();
        // With no options or no period, timeframe stays null, which means all time.
        AnalyticsTimeFrameRequest period = options != null ? options.timeFrame : null;
        timeframe = period != null ? period.getTimeframe() : null;
        // An interval is sent only when useInterval is set: the period's interval if there is a
        // period, otherwise the query's own. For example, year with useInterval gives monthly.
        interval = options != null && options.useInterval
                ? (period != null ? period.getInterval() : query.getInterval()) : null;
        // A groupBy in the options overrides the query's own groupBy.
        groupBy = options != null && options.groupBy != null ? options.groupBy : query.getGroupBy();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AnalyticsQueryRequest)) {
            return false;
        }
        AnalyticsQueryRequest other = (AnalyticsQueryRequest) o;
        return Objects.equals(analysisType, other.analysisType) && Objects.equals(eventCollection, other.eventCollection)
                && Objects.equals(targetProperty, other.targetProperty) && Objects.equals(timeframe, other.timeframe)
                && Objects.equals(interval, other.interval) && Objects.equals(groupBy, other.groupBy)
                && Objects.equals(filters, other.filters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(analysisType, eventCollection, targetProperty, timeframe, interval, groupBy, filters);
    }
}
