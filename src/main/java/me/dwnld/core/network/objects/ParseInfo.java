/*
 * Holds the application id, client key and server URL read from a content response's parse object.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

public class ParseInfo {
    @SerializedName("application_id")
    public String applicationId;

    @SerializedName("client_key")
    public String clientKey;

    @SerializedName("server_url")
    public String serverUrl;

}
