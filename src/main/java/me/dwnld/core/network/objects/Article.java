/*
 * Models one article as read from the server's JSON, with a title, summary, several thumbnail
 * sizes, web link, timestamps, type, author, channel ids and an optional video. JSON keys are the
 * public string constants, ArticleTypeConverter can turn the type string into an ArticleType, and
 * toString turns the object back into JSON through the shared Gson from Utils. Identity rests on
 * the entity id alone, and the object also moves between components as a Parcelable whose read and
 * write order must match.
 */
package me.dwnld.core.network.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.dwnld.utils.Utils;

/**
 * Article model.
 */
public class Article implements Serializable, Parcelable {

    /**
     * toString returns the wire string, so default_art reads as "default"; ArticleTypeConverter
     * matches JSON text against these strings, not the Java names.
     */
    public enum ArticleType {
        instagram("instagram"), tweet("tweet"), default_art("default"), about("about"), web("web"),
        sound_cloud("sound_cloud"), vimeo("vimeo");

        final String mType;

        ArticleType(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }
    }

    public static final String TITLE = "title";
    public static final String EFFECTIVE_SUMMARY = "effective_summary";
    public static final String THUMBNAIL_URL = "thumbnail_url";
    public static final String THUMBNAIL_URL_IPHONE_320 = "thumbnail_url_iphone_320";
    public static final String THUMBNAIL_URL_IPHONE_160 = "thumbnail_url_iphone_160";
    public static final String THUMBNAIL_URL_IPAD_384 = "thumbnail_url_ipad_384";
    public static final String WEB_URL = "web_url";
    public static final String PUBLISHED_AT = "published_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String TYPE = "type";
    public static final String ENTITY_ID = "entity_id";
    public static final String AUTHOR = "author";
    public static final String CHANNEL_IDS = "channel_ids";
    public static final String TOC_VIDEO = "toc_video";

    public static final ArticleType TYPE_INSTA = ArticleType.instagram;
    public static final ArticleType TYPE_TWEET = ArticleType.tweet;
    public static final ArticleType TYPE_DEFAULT = ArticleType.default_art;

    public static final String DATA_PATH = "data_path";

    @SerializedName(TITLE)
    private String mTitle;
    @SerializedName(EFFECTIVE_SUMMARY)
    private String mSummary;
    @SerializedName(THUMBNAIL_URL)
    private String mImageUrl;
    @SerializedName(THUMBNAIL_URL_IPHONE_320)
    private String mImageUrl_320;
    @SerializedName(THUMBNAIL_URL_IPHONE_160)
    private String mImageUrl_160;
    @SerializedName(THUMBNAIL_URL_IPAD_384)
    private String mImageUrl_384;
    @SerializedName(WEB_URL)
    private String mWebUrl;
    @SerializedName(PUBLISHED_AT)
    private double mPublished;
    @SerializedName(UPDATED_AT)
    private double mUpdated;
    @SerializedName(TYPE)
    private ArticleType type;
    @SerializedName(ENTITY_ID)
    private int entityId;
    @SerializedName(AUTHOR)
    private String author;
    /**
     * Starts as an empty list so an article built in code has no null ids; a JSON null or the
     * Parcel path can still set it to null.
     */
    @SerializedName(CHANNEL_IDS)
    private List<Integer> channelIds = new ArrayList<>();

    @SerializedName(TOC_VIDEO)
    private TocVideo tocVideo;
    @SerializedName(DATA_PATH)
    private String dataPath;

    /**
     * transient keeps the channel name out of Gson's JSON and Java serialization, but
     * writeToParcel still carries it.
     */
    private transient String mChannel;

    public Article() {
    }

    /**
     * Builds an article in code with only title, summary and main image; the type then defaults
     * through getType and entityId stays 0.
     */
    public Article(String title, String summary, String imageUrl) {
        mTitle = title;
        mSummary = summary;
        mImageUrl = imageUrl;
    }

    /**
     * Treats the literal text "null" like a missing link, so callers see either a real string or
     * null.
     */
    public String getWebUrl() {
        return (mWebUrl != null && !mWebUrl.equals("null")) ? mWebUrl : null;
    }

    public void setWebUrl(String webUrl) {
        mWebUrl = webUrl;
    }

    /**
     * Scales the stored double by 1000 and truncates, e.g. 1.5 becomes 1500; getUpdatedAt does the
     * same for the update time.
     */
    public long getPublishedAt() {
        return (long) (mPublished * 1000d);
    }

    /**
     * Returns the unscaled value narrowed to float.
     */
    public float getPublishedAtRaw() {
        return (float) mPublished;
    }

    public String getImageUrl_320() {
        return mImageUrl_320;
    }

    public String getImageUrl_160() {
        return mImageUrl_160;
    }

    public void setImageUrl_320(String imageUrl_320) {
        mImageUrl_320 = imageUrl_320;
    }

    public void setImageUrl_160(String imageUrl_160) {
        mImageUrl_160 = imageUrl_160;
    }

    public String getImageUrl_384() {
        return mImageUrl_384;
    }

    public void setImageUrl_384(String imageUrl_384) {
        mImageUrl_384 = imageUrl_384;
    }

    public void setType(ArticleType type) {
        this.type = type;
    }

    /**
     * Fills in the default type on first read when none was set, so this getter writes the field
     * and later Parcel writes and toString output carry the default.
     */
    public ArticleType getType() {
        if (type == null) {
            type = TYPE_DEFAULT;
        }
        return type;
    }

    public long getUpdatedAt() {
        return (long) (mUpdated * 1000d);
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
    }

    public TocVideo getTocVideo() {
        return tocVideo;
    }

    public void setTocVideo(TocVideo tocVideo) {
        this.tocVideo = tocVideo;
    }


    public String getDataPath() {
        return dataPath;
    }

    @Override
    public String toString() {
        // Serialises the whole object, so logging an article prints its JSON; the transient
        // channel is left out.
        return Utils.getGson().toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Article article = (Article) o;

        return entityId == article.entityId;
    }

    @Override
    public int hashCode() {
        return entityId;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the leading byte tells whether a
     * channel id list follows, 0x01 for a list and anything else for null.
     */
    protected Article(Parcel in) {
        mTitle = in.readString();
        mSummary = in.readString();
        mImageUrl = in.readString();
        author = in.readString();
        if (in.readByte() == 0x01) {
            channelIds = new ArrayList<Integer>();
            in.readList(channelIds, Integer.class.getClassLoader());
        } else {
            channelIds = null;
        }
        // readValue restores the video and, further down, the type that were written with
        // writeValue, using their class loaders.
        tocVideo = (TocVideo) in.readValue(TocVideo.class.getClassLoader());
        mChannel = in.readString();
        mUpdated = in.readDouble();
        mWebUrl = in.readString();
        mPublished = in.readDouble();
        mImageUrl_320 = in.readString();
        mImageUrl_160 = in.readString();
        mImageUrl_384 = in.readString();
        type = (ArticleType) in.readValue(ArticleType.class.getClassLoader());
        entityId = in.readInt();
        dataPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mSummary);
        dest.writeString(mImageUrl);
        dest.writeString(author);
        // A marker byte precedes the list so a null list can be told apart from an empty one on
        // reading.
        if (channelIds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(channelIds);
        }
        dest.writeValue(tocVideo);
        dest.writeString(mChannel);
        dest.writeDouble(mUpdated);
        dest.writeString(mWebUrl);
        dest.writeDouble(mPublished);
        dest.writeString(mImageUrl_320);
        dest.writeString(mImageUrl_160);
        dest.writeString(mImageUrl_384);
        dest.writeValue(type);
        dest.writeInt(entityId);
        dest.writeString(dataPath);
    }

    /**
     * Creates articles from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
