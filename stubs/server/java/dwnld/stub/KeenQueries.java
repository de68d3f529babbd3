/*
 * The analytics service behind the API's analytics proxy, replaced here: it answers the queries
 * that KeenApi posts (analysis type, event collection, timeframe, interval, group by, filters) by
 * computing them over the events of stubs/server/data/events.json, whose times are days before now.
 */
package dwnld.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class KeenQueries {
    private final List<JsonObject> events = new ArrayList<>();

    KeenQueries(JsonArray data) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        for (JsonElement e : data) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("time", now.minusDays(event.get("days_ago").getAsLong()).toEpochSecond());
            events.add(event);
        }
    }

    /** The answer to one query of the partner, as {"result": ...}. */
    JsonObject run(String partnerId, JsonObject query) {
        String collection = query.get("event_collection").getAsString();
        ZonedDateTime end = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC);
        ZonedDateTime start = null;
        if (query.has("timeframe") && !query.get("timeframe").isJsonNull()) {
            // Only relative timeframes of the form this_N_days are accepted; Keen also takes
            // others such as previous_N_days and absolute start and end timeframes, which throw
            // here.
            Matcher days = Pattern.compile("^this_(\\d+)_days$").matcher(query.get("timeframe").getAsString());
            if (!days.matches()) {
                throw new IllegalArgumentException("Unknown timeframe " + query.get("timeframe"));
            }
            start = end.minusDays(Long.parseLong(days.group(1)));
        }
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject event : events) {
            long time = event.get("time").getAsLong();
            if (event.get("collection").getAsString().equals(collection)
                    && event.get("partner").getAsString().equals(partnerId)
                    && (start == null || time >= start.toEpochSecond()) && time < end.toEpochSecond()
                    && matches(event, query.get("filters"))) {
                selected.add(event);
            }
        }
        JsonObject answer = new JsonObject();
        String interval = string(query, "interval");
        String groupBy = string(query, "group_by");
        if (interval != null) {
            JsonArray buckets = new JsonArray();
            ZonedDateTime from = start != null ? start : end.minusDays(365);
            while (from.isBefore(end)) {
                // Any interval other than monthly is bucketed by day here, whereas Keen also has
                // hourly, weekly and yearly intervals.
                ZonedDateTime to = interval.equals("monthly") ? from.withDayOfMonth(1).plusMonths(1) : from.plusDays(1);
                to = to.isAfter(end) ? end : to;
                List<JsonObject> inBucket = new ArrayList<>();
                for (JsonObject event : selected) {
                    long time = event.get("time").getAsLong();
                    if (time >= from.toEpochSecond() && time < to.toEpochSecond()) {
                        inBucket.add(event);
                    }
                }
                JsonObject timeframe = new JsonObject();
                timeframe.addProperty("start", from.toInstant().toString());
                timeframe.addProperty("end", to.toInstant().toString());
                JsonObject bucket = new JsonObject();
                bucket.add("timeframe", timeframe);
                bucket.addProperty("value", analyse(query, inBucket));
                buckets.add(bucket);
                from = to;
            }
            answer.add("result", buckets);
        } else if (groupBy != null) {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject event : selected) {
                JsonElement key = event.getAsJsonObject("properties").get(groupBy);
                groups.computeIfAbsent(key == null ? "null" : key.getAsString(), k -> new ArrayList<>()).add(event);
            }
            JsonArray results = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty(groupBy, group.getKey());
                row.addProperty("result", analyse(query, group.getValue()));
                results.add(row);
            }
            answer.add("result", results);
        } else {
            answer.addProperty("result", analyse(query, selected));
        }
        return answer;
    }

    private static double analyse(JsonObject query, List<JsonObject> events) {
        String type = query.get("analysis_type").getAsString();
        if (type.equals("count")) {
            return events.size();
        }
        String property = string(query, "target_property");
        if (type.equals("count_unique")) {
            Set<String> values = new HashSet<>();
            for (JsonObject event : events) {
                values.add(String.valueOf(event.getAsJsonObject("properties").get(property)));
            }
            return values.size();
        }
        // Only count and count_unique are computed; Keen's other analyses, such as sum, average,
        // minimum and maximum, throw here.
        throw new IllegalArgumentException("Unknown analysis type " + type);
    }

    /** Every filter holds: "eq" and "ne" compare the property with the value. */
    private static boolean matches(JsonObject event, JsonElement filters) {
        if (filters == null || filters.isJsonNull()) {
            return true;
        }
        for (JsonElement f : filters.getAsJsonArray()) {
            JsonObject filter = f.getAsJsonObject();
            JsonElement value = event.getAsJsonObject("properties").get(filter.get("property_name").getAsString());
            boolean equal = value != null && value.getAsString().equals(filter.get("property_value").getAsString());
            String operator = filter.get("operator").getAsString();
            // Only eq and ne are evaluated; any other operator rejects every event, while Keen
            // also supports operators such as gt, lt, exists, in and contains.
            if (operator.equals("eq") ? !equal : operator.equals("ne") ? equal : true) {
                return false;
            }
        }
        return true;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
