/*
 * Maps the app options JSON: style, notification and ad settings as nested objects, plus the
 * show_app_rating flag. A nested getter returns null when its key is absent, and the flag then
 * stays false.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

public class AppOptionsResponse {
    @SerializedName("style_info")
    private StyleInfo styleInfo;
    @SerializedName("notification_options")
    private NotificationOptions notificationOptions;
    @SerializedName("ad_options")
    private AdDisplayOptions adDisplayOptions;
    @SerializedName("show_app_rating")
    private boolean showAppRating;

    public StyleInfo getStyleInfo(){
        return styleInfo;
    }

    public NotificationOptions getNotificationOptions(){
        return notificationOptions;
    }

    public AdDisplayOptions getAdDisplayOptions(){
        return adDisplayOptions;
    }

    public boolean isShowAppRating() {
        return showAppRating;
    }
}
