/*
 * Read by Gson from the article JSON, and parcelled as the seven values it holds, starting with
 * the parent order. equals and hashCode cover exactly those seven values, so a parcelled copy
 * matches its source in a list or a hash set.
 */
package me.dwnld.core.network.objects.article_elements;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * A sound: sound_type is "direct_audio", "itunes" or "sound_cloud".
 */
public class AudioElement extends ArticleElement implements Parcelable {
    @SerializedName("sound_type")
    public String soundType;
    @SerializedName("sound_image")
    public String soundImage;
    @SerializedName("sound_title")
    private String soundTitle;
    @SerializedName("creator_name")
    private String creatorName;
    @SerializedName("sound_streaming_url")
    private String soundStreamingUrl;
    @SerializedName("sound_page_url")
    private String soundPageUrl;

    /**
     * No-argument constructor, used by Gson and for plain creation. The fields stay null until
     * they are parsed.
     */
    public AudioElement() {
    }

    /**
     * Reads in the same order that writeToParcel writes: parent order, type, image, title,
     * creator, streaming URL, page URL. A new field must go in at the same place in both methods,
     * or every later value shifts.
     */
    protected AudioElement(Parcel in) {
        parentOrder = in.readInt();
        soundType = in.readString();
        soundImage = in.readString();
        soundTitle = in.readString();
        creatorName = in.readString();
        soundStreamingUrl = in.readString();
        soundPageUrl = in.readString();
    }

    public String getSoundType() {
        return soundType;
    }

    public String getSoundImage() {
        return soundImage;
    }

    public String getSoundTitle() {
        return soundTitle;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getSoundStreamingUrl() {
        return soundStreamingUrl;
    }

    public String getSoundPageUrl() {
        return soundPageUrl;
    }

    /** Equal over the fields it parcels: on a device the service gets parcelled copies of the elements. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioElement)) {
            return false;
        }
        AudioElement other = (AudioElement) o;
        // TextUtils.equals treats two nulls as equal, so an element with no image matches another
        // with no image.
        return parentOrder == other.parentOrder && TextUtils.equals(soundType, other.soundType)
                && TextUtils.equals(soundImage, other.soundImage) && TextUtils.equals(soundTitle, other.soundTitle)
                && TextUtils.equals(creatorName, other.creatorName)
                && TextUtils.equals(soundStreamingUrl, other.soundStreamingUrl)
                && TextUtils.equals(soundPageUrl, other.soundPageUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same values that equals compares, so equal elements give equal hashes. The
        // int parent order is boxed into the array.
        return Arrays.hashCode(new Object[]{parentOrder, soundType, soundImage, soundTitle, creatorName, soundStreamingUrl, soundPageUrl});
    }

    @Override
    public int describeContents() {
        // Nothing special, such as a file descriptor, is parcelled, so no content flags are
        // declared.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parentOrder);
        dest.writeString(soundType);
        dest.writeString(soundImage);
        dest.writeString(soundTitle);
        dest.writeString(creatorName);
        dest.writeString(soundStreamingUrl);
        dest.writeString(soundPageUrl);
    }

    /**
     * Parcelable requires this exact static name; the system looks it up to rebuild elements from
     * a parcel.
     */
    public static final Creator<AudioElement> CREATOR = new Creator<AudioElement>() {
        @Override
        public AudioElement createFromParcel(Parcel in) {
            return new AudioElement(in);
        }

        @Override
        public AudioElement[] newArray(int size) {
            return new AudioElement[size];
        }
    };
}
