/*
 * Models a channel of articles as Gson parses it from a content response, with its type, next-page
 * link, style and an article list that can be appended to. Getters normalise a few raw values: a
 * missing type becomes default_ch, and a thumbnail holding the text null counts as absent.
 * Identity rests on the entity id, and equals also compares titles. An instance can travel as a
 * Parcel, and the Parcel constructor must read fields in the exact order writeToParcel writes
 * them.
 */
package me.dwnld.core.network.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains general info about a channel
 */
public class Channel implements Serializable, Parcelable, IChannelArticleInterface {

    /* List of types from JSON response */
    public static final ChannelType TYPE_SOCIAL = ChannelType.social;
    public static final ChannelType TYPE_STATIC = ChannelType.static_ch;
    public static final ChannelType TYPE_PREMIUM = ChannelType.premium;
    /**
     * Each string constant is a JSON key; most feed the SerializedName annotations below, and
     * CHANNELS is used by the content response converter to reach the channels array.
     */
    public static final String API_VERSION = "api_version";
    public final static String ENTITY_ID = "entity_id";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String NEXT_PAGE = "next_page";
    public static final String THUMBNAIL_URL = "thumbnail_url";
    public static final String PARENT_ORDER = "parent_order";
    public static final String ARTICLES = "articles";
    public static final String STYLE = "style";
    public static final String CHANNELS = "channels";
    public static final String STATIC_CHANNEL = "static_channel";
    public static final String IAP_PRODUCT_IDS = "iap_product_ids";
    @SerializedName(API_VERSION)
    String apiVersion;
    @SerializedName(ENTITY_ID)
    int entityId;
    @SerializedName(TITLE)
    String title;
    @SerializedName(TYPE)
    ChannelType type;
    @SerializedName(NEXT_PAGE)
    String nextPage;
    @SerializedName(THUMBNAIL_URL)
    String thumbnailUrl;
    @SerializedName(PARENT_ORDER)
    int parentOrder;
    @SerializedName(ARTICLES)
    ArrayList<Article> articles;
    @SerializedName(STYLE)
    StyleInfo styleInfo;
    @SerializedName(IAP_PRODUCT_IDS)
    List<String> iapProductIds;

    public String getThumbnailUrl() {
        // The server can send the literal text null; both that text and a real null give null, so
        // callers need only one check.
        if (thumbnailUrl != null && !thumbnailUrl.equals("null")) {
            return thumbnailUrl;
        }
        return null;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String mNextUrl) {
        this.nextPage = mNextUrl;
    }

    public StyleInfo getStyleInfo() {
        return styleInfo;
    }

    public void setStyleInfo(StyleInfo styleInfo) {
        this.styleInfo = styleInfo;
    }

    public int getParentOrder() {
        return parentOrder;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public ChannelType getType() {
        // Replaces a missing type with default_ch and stores it, so later reads and writeToParcel
        // also see default_ch.
        if (type == null) {
            type = ChannelType.default_ch;
        }
        return type;
    }

    public String getName() {
        return title;
    }

    public ArrayList<Article> getArticles() {
        // Returns a fresh copy, so callers can change the returned list without touching this
        // channel; a null list is returned as null.
        return articles != null ? new ArrayList<>(articles) : articles;
    }

    public void addArticles(List<Article> articlesToAdd) {
        // Creates the list on first use, so appending works on a channel that was parsed without
        // articles.
        if (articles == null) {
            articles = new ArrayList<>();
        }
        articles.addAll(articlesToAdd);
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setParentOrder(int parentOrder) {
        this.parentOrder = parentOrder;
    }

    public void setTitle(String mTitle) {
        this.title = mTitle;
    }

    public void setArticles(ArrayList<Article> mArticles) {
        this.articles = mArticles;
    }

    public List<String> getIapProductIds() {
        return iapProductIds;
    }

    public enum ChannelType {
        /**
         * Each constant carries its JSON text, and toString returns that text; for example
         * static_ch prints static.
         */
        default_ch("default"), social("social"), premium("premium"), generated("generated"), static_ch("static");
        private final String mName;

        ChannelType(String name) {
            mName = name;
        }

        public String toString() {
            return mName;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares exact classes, so an instance of a subclass never equals a plain Channel.
        if (obj == null || getClass() != obj.getClass()) return false;

        Channel channel = (Channel) obj;

        // Equality needs both entity id and title; two missing titles count as equal.
        // hashCode uses only the id, which stays consistent with this.
        return (this.entityId == channel.entityId)
                && (title == null ? channel.title == null : title.equals(channel.title));
    }

    @Override
    public int hashCode() {
        return this.entityId;
    }

    /**
     * Mirrors writeToParcel field by field. A flag byte of 1 means a list follows; any other value
     * gives an empty list, so a channel parcelled with null articles comes back with an empty
     * list. iapProductIds is not part of the Parcel and stays null here.
     */
    protected Channel(Parcel in) {
        title = in.readString();
        // readValue needs a class loader that can resolve the class of the written value.
        type = (ChannelType) in.readValue(ChannelType.class.getClassLoader());
        apiVersion = in.readString();
        entityId = in.readInt();
        nextPage = in.readString();
        thumbnailUrl = in.readString();
        parentOrder = in.readInt();
        if (in.readByte() == 0x01) {
            articles = new ArrayList<>();
            in.readList(articles, Article.class.getClassLoader());
        } else {
            articles = new ArrayList<>();
        }
        styleInfo = (StyleInfo) in.readValue(StyleInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeValue(type);
        dest.writeString(apiVersion);
        dest.writeInt(entityId);
        dest.writeString(nextPage);
        dest.writeString(thumbnailUrl);
        dest.writeInt(parentOrder);
        // The flag byte tells the reader whether a list follows in the Parcel.
        if (articles == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(articles);
        }
        dest.writeValue(styleInfo);
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
