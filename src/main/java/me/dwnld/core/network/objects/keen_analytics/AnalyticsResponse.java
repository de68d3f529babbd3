package me.dwnld.core.network.objects.keen_analytics;

import com.google.gson.annotations.SerializedName;

/**
 * The analytics proxy's answer: {"result": ...}, a number or a list of records.
 */
public class AnalyticsResponse<T> {
    @SerializedName("result")
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
