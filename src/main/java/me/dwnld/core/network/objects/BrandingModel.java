/*
 * Describes branding image settings that Gson reads from the style, location, apply_corner_radius,
 * apply_shadow and image_url keys. An instance can travel as a Parcel or through Java
 * serialization; the Parcel path depends on the field order fixed by writeToParcel.
 */
package me.dwnld.core.network.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandingModel implements Serializable, Parcelable {
    @SerializedName("style")
    public String style;

    @SerializedName("location")
    public String location;

    @SerializedName("apply_corner_radius")
    public boolean isRoundedCorners;

    @SerializedName("apply_shadow")
    public boolean isWithShadow;

    @SerializedName("image_url")
    public String imageUrl;

    public BrandingModel() {
    }

    /**
     * Reads in the same order that writeToParcel writes: style, location, the two flag bytes, then
     * imageUrl.
     */
    protected BrandingModel(Parcel in) {
        style = in.readString();
        location = in.readString();
        isRoundedCorners = in.readByte() != 0;
        isWithShadow = in.readByte() != 0;
        imageUrl = in.readString();
    }

    public static final Creator<BrandingModel> CREATOR = new Creator<BrandingModel>() {
        @Override
        public BrandingModel createFromParcel(Parcel in) {
            return new BrandingModel(in);
        }

        @Override
        public BrandingModel[] newArray(int size) {
            return new BrandingModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(style);
        dest.writeString(location);
        // Each flag is one byte, 1 for true and 0 for false; the reader treats any non-zero byte
        // as true.
        dest.writeByte((byte) (isRoundedCorners ? 1 : 0));
        dest.writeByte((byte) (isWithShadow ? 1 : 0));
        dest.writeString(imageUrl);
    }
}
