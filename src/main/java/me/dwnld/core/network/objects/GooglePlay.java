/*
 * Carries the license_key value from JSON; Gson sets it, and callers only read it.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

public class GooglePlay {
    @SerializedName("license_key")
    private String licenseKey;

    public GooglePlay() {
    }

    public String getLicenseKey() {
        return licenseKey;
    }
}
