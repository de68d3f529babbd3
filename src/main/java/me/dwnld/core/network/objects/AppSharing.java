/*
 * Holds two share strings keyed by platform, iOS and android, as read from JSON; either may be
 * null.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

public class AppSharing {
    @SerializedName("iOS")
    private String iOS;
    @SerializedName("android")
    private String android;

    public String getiOS() {
        return iOS;
    }

    public String getAndroid() {
        return android;
    }
}
