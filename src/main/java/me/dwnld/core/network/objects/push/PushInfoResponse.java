/*
 * Gson maps the answer's push_info object into a PushInfo; getPushInfo returns null when the key
 * is absent.
 */
package me.dwnld.core.network.objects.push;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of push_info.
 */
public class PushInfoResponse {
    @SerializedName("push_info")
    private PushInfo pushInfo;

    public PushInfo getPushInfo() {
        return pushInfo;
    }
}
