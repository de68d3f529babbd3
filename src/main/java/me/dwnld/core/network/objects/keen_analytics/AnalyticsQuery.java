package me.dwnld.core.network.objects.keen_analytics;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * One analytics query as the API's analytics answer describes it: what to compute over which
 * event collection, how to group it and which events to keep.
 */
public class AnalyticsQuery {
    @SerializedName("name")
    private String name;
    @SerializedName("analysis_type")
    private String analysisType;
    @SerializedName("event_collection")
    private String eventCollection;
    @SerializedName("target_property")
    private String targetProperty;
    @SerializedName("group_by")
    private String groupBy;
    @SerializedName("interval")
    private String interval;
    @SerializedName("filters")
    private List<Map<String, Object>> filters;

    public String getName() {
        return name;
    }

    public String getAnalysisType() {
        return analysisType;
    }

    public String getEventCollection() {
        return eventCollection;
    }

    public String getTargetProperty() {
        return targetProperty;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public String getInterval() {
        return interval;
    }

    public List<Map<String, Object>> getFilters() {
        return filters;
    }
}
