/*
 * Describes an embedded video: its thumbnail and aspect ratio, several URL forms, layout hints
 * (width percentage, float, clear, centering), an order value and an API version. Gson fills the
 * fields from snake_case keys, and plain getters and setters expose each one. The object can be
 * passed between Android components as a Parcelable or through Java serialization. The Parcel
 * constructor and writeToParcel must list all twelve fields in the same order with the same types.
 */
package me.dwnld.core.network.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TocVideo implements Serializable, Parcelable {

    /**
     * Android finds this static field by name to rebuild a TocVideo from a parcel. newArray
     * returns an array of the requested size filled with null.
     */
    public static final Creator<TocVideo> CREATOR = new Creator<TocVideo>() {
        @Override
        public TocVideo createFromParcel(Parcel in) {
            return new TocVideo(in);
        }

        @Override
        public TocVideo[] newArray(int size) {
            return new TocVideo[size];
        }
    };

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * An int field, so a fractional JSON value such as 2.5 makes Gson throw a JsonSyntaxException,
     * and an absent key leaves 0.
     */
    @SerializedName("parent_order")
    private int parentOrder;
    /**
     * Stays 0.0 when the key is absent. Dividing a width by 0.0 yields Infinity rather than
     * throwing.
     */
    @SerializedName("thumbnail_aspect_ratio")
    private double thumbnailAspectRatio;
    /**
     * Also an int, so a value like 50.5 fails to parse. An absent key leaves 0.
     */
    @SerializedName("width_percentage")
    private int widthPercentage;
    @SerializedName("display_float")
    private String displayFloat;
    @SerializedName("display_clear")
    private String displayClear;
    /**
     * Read through getIsCentered, not isCentered. In a parcel it travels as a single byte because
     * writeToParcel uses writeByte.
     */
    @SerializedName("is_centered")
    private boolean isCentered;

    @SerializedName("api_version")
    private String apiVersion;
    @SerializedName("embeddable_base_url")
    private String embeddableBaseUrl;
    @SerializedName("embeddable_video_url")
    private String embeddableVideoUrl;

    @SerializedName("direct_video_url")
    private String directVideoUrl;

    /**
     * @return The thumbnailUrl
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * @param thumbnailUrl The thumbnail_url
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * @return The videoUrl
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * @param videoUrl The video_url
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * @return The parentOrder
     */
    public int getParentOrder() {
        return parentOrder;
    }

    /**
     * @param parentOrder The parent_order
     */
    public void setParentOrder(int parentOrder) {
        this.parentOrder = parentOrder;
    }

    /**
     * @return The thumbnailAspectRatio
     */
    public double getThumbnailAspectRatio() {
        return thumbnailAspectRatio;
    }

    /**
     * @param thumbnailAspectRatio The thumbnail_aspect_ratio
     */
    public void setThumbnailAspectRatio(double thumbnailAspectRatio) {
        this.thumbnailAspectRatio = thumbnailAspectRatio;
    }

    /**
     * @return The widthPercentage
     */
    public int getWidthPercentage() {
        return widthPercentage;
    }

    /**
     * @param widthPercentage The width_percentage
     */
    public void setWidthPercentage(int widthPercentage) {
        // Stores any int unchanged, including values below 0 or above 100.
        this.widthPercentage = widthPercentage;
    }


    /**
     * @return The displayFloat
     */
    public String getDisplayFloat() {
        return displayFloat;
    }

    /**
     * @param displayFloat The display_float
     */
    public void setDisplayFloat(String displayFloat) {
        this.displayFloat = displayFloat;
    }


    /**
     * @return The displayClear
     */
    public String getDisplayClear() {
        return displayClear;
    }

    /**
     * @param displayClear The display_clear
     */
    public void setDisplayClear(String displayClear) {
        this.displayClear = displayClear;
    }


    /**
     * @return The isCentered
     */
    public boolean getIsCentered() {
        return isCentered;
    }

    /**
     * @param isCentered The is_centered
     */
    public void setIsCentered(boolean isCentered) {
        this.isCentered = isCentered;
    }


    /**
     * @return The apiVersion
     */
    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * @param apiVersion The api_version
     */
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }


    /**
     * @return The embeddableBaseUrl
     */
    public String getEmbeddableBaseUrl() {
        return embeddableBaseUrl;
    }

    /**
     * @param embeddableBaseUrl The embeddable_base_url
     */
    public void setEmbeddableBaseUrl(String embeddableBaseUrl) {
        this.embeddableBaseUrl = embeddableBaseUrl;
    }


    /**
     * @return The embeddableVideoUrl
     */
    public String getEmbeddableVideoUrl() {
        return embeddableVideoUrl;
    }

    /**
     * @param embeddableVideoUrl The embeddable_video_url
     */
    public void setEmbeddableVideoUrl(String embeddableVideoUrl) {
        this.embeddableVideoUrl = embeddableVideoUrl;
    }

    /**
     * @return The directVideoUrl
     */
    public String getDirectVideoUrl() {
        return directVideoUrl;
    }

    /**
     * @param directVideoUrl The direct_video_url
     */
    public void setDirectVideoUrl(String directVideoUrl) {
        this.directVideoUrl = directVideoUrl;
    }

    /**
     * Every read must match writeToParcel's order and type. For example, reading
     * thumbnailAspectRatio with readInt instead of readDouble would shift every later field and
     * corrupt the rest of the object.
     */
    protected TocVideo(Parcel in) {
        thumbnailUrl = in.readString();
        videoUrl = in.readString();
        parentOrder = in.readInt();
        thumbnailAspectRatio = in.readDouble();
        widthPercentage = in.readInt();
        displayFloat = in.readString();
        displayClear = in.readString();
        // Any nonzero byte reads as true, so a 0x01 written for a centered video comes back as
        // true.
        isCentered = in.readByte() != 0x00;
        apiVersion = in.readString();
        embeddableBaseUrl = in.readString();
        embeddableVideoUrl = in.readString();
        directVideoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings may be null; writeString accepts null and readString returns it unchanged.
        dest.writeString(thumbnailUrl);
        dest.writeString(videoUrl);
        dest.writeInt(parentOrder);
        dest.writeDouble(thumbnailAspectRatio);
        dest.writeInt(widthPercentage);
        dest.writeString(displayFloat);
        dest.writeString(displayClear);
        // Encodes the boolean as 0x01 for true and 0x00 for false, matching the nonzero test in
        // the Parcel constructor.
        dest.writeByte((byte) (isCentered ? 0x01 : 0x00));
        dest.writeString(apiVersion);
        dest.writeString(embeddableBaseUrl);
        dest.writeString(embeddableVideoUrl);
        dest.writeString(directVideoUrl);
    }

}
