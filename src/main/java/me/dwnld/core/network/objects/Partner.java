/*
 * Describes a partner app read from JSON: API name, summary, store URL, image URL and display
 * name, with an empty constructor for Gson and one that sets every field.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

public class Partner {
    /**
     * JSON keys used by the annotations below.
     */
    public static final String API_NAME = "api_name";
    public static final String SUMMARY = "summary";
    public static final String STORE_URL = "app_store_url";
    public static final String IMAGE_URL = "image_url";
    public static final String DISPLAY_NAME = "display_name";

    @SerializedName(API_NAME)
    String mApiName;
    @SerializedName(SUMMARY)
    String mSummary;
    @SerializedName(STORE_URL)
    String mStoreUrl;
    @SerializedName(IMAGE_URL)
    String mImageUrl;
    @SerializedName(DISPLAY_NAME)
    String mDisplayName;

    public Partner() {
        //GSON
    }

    /**
     * Arguments map one to one onto the fields, in the same order as the JSON key constants.
     */
    public Partner(String apiName, String summary, String storeUrl, String imageUrl, String displayName) {
        this.mApiName = apiName;
        this.mSummary = summary;
        this.mStoreUrl = storeUrl;
        this.mImageUrl = imageUrl;
        this.mDisplayName = displayName;
    }

    /**
     * Returns the display name; the API name has its own getter.
     */
    public String getName() {
        return mDisplayName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getApiName() {
        return mApiName;
    }

    public String getStoreUrl() {
        return mStoreUrl;
    }
}
