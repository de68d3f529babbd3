/*
 * Describes an issue parsed by Gson from JSON (title, summary, publish time, image URL,
 * table-of-contents path and ids), plus an in-memory Bitmap of its image. The class is marked
 * deprecated. It supports Java serialization, which skips the transient bitmap, so a deserialized
 * copy has a null image until setImage is called.
 */
package me.dwnld.core.network.objects;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class Issue implements Serializable {
    public static final String TITLE = "title";
    public static final String SUMMARY = "summary";
    public static final String DATE_KEY = "published_at";
    public static final String IMAGE_URL = "interstitial_url";
    public static final String TOC_PATH = "toc_path";
    public static final String ARTICLE_ID = "featured_article_id";
    public static final String API_VERSION = "api_version";
    public static final String ENTITY_ID = "entity_id";

    @SerializedName(TITLE)
    String mTitle;
    @SerializedName(SUMMARY)
    String mSummary;
    @SerializedName(DATE_KEY)
    String mDate;
    @SerializedName(IMAGE_URL)
    String mImageUrl;
    @SerializedName(TOC_PATH)
    String mTocPath;
    @SerializedName(API_VERSION)
    String mApiVersion;
    @SerializedName(ARTICLE_ID)
    String mArticleId;
    @SerializedName(ENTITY_ID)
    int mEntityId;

    /**
     * Being transient keeps the Bitmap out of Java serialization and out of Gson, which skips
     * transient fields by default.
     */
    transient Bitmap image;

    public Issue() {
        //GSON
    }

    public Issue(String mTitle, String mSummary, String mDate, String mImageUrl, String mTocPath, String mApiVersion, String nArticleId, int mEntityId) {
        this.mTitle = mTitle;
        this.mSummary = mSummary;
        this.mDate = mDate;
        this.mImageUrl = mImageUrl;
        this.mTocPath = mTocPath;
        this.mApiVersion = mApiVersion;
        this.mArticleId = nArticleId;
        this.mEntityId = mEntityId;
    }

    /**
     * Builds an issue that holds only an image; all text fields stay null and the id is 0.
     */
    public Issue(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Null fields print as the text null; for example, a title of Spring with no URL gives
        // "Spring null".
        return mTitle + " " + mImageUrl;
    }

    public String getUrl() {
        return mImageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getId() {
        return mEntityId;
    }

}
