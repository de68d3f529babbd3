/*
 * Keeps an interval's start and end as the ISO-8601 strings from JSON and parses them into Joda
 * DateTime values on each getter call.
 */
package me.dwnld.core.network.objects.keen_analytics;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * The start and end (ISO-8601) of an interval.
 */
public class TimeFrame {
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;

    public TimeFrame() {
    }

    public TimeFrame(String start, String end) {
        this.start = start;
        this.end = end;
    }

    /**
     * A missing start gives null instead of a parse error.
     */
    public DateTime getStart() {
        return start != null ? DateTime.parse(start) : null;
    }

    public DateTime getEnd() {
        return end != null ? DateTime.parse(end) : null;
    }
}
