/*
 * Holds layout attributes for one element of an article view, filled by Gson from the JSON keys
 * named by the string constants and passed between Android components as a Parcel. Gson uses the
 * public no-argument constructor and sets fields by their SerializedName keys. The Parcel
 * constructor and writeToParcel must read and write the six fields in the same order and with the
 * same types.
 */
package me.dwnld.core.network.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Contains info required to display an article view element
 */
public class ArticleViewElement implements Parcelable {
    /**
     * Each constant is the JSON key for its field; the annotations below refer to these constants,
     * so a key and its field stay in step.
     */
    public static final String API_VERSION = "api_version";
    public static final String DISPLAY_CLEAR = "display_clear";
    public static final String IS_CENTERED = "is_centered";
    public static final String PARENT_ORDER = "parent_order";
    public static final String WIDTH_PERCENTAGE = "width_percentage";
    public static final String DISPLAY_FLOAT = "display_float";

    @SerializedName(API_VERSION)
    public String apiVersion;

    @SerializedName(DISPLAY_CLEAR)
    public String displayClear;

    @SerializedName(IS_CENTERED)
    public boolean isCentered;

    @SerializedName(PARENT_ORDER)
    public int parentOrder;

    @SerializedName(WIDTH_PERCENTAGE)
    public int widthPercentage;

    @SerializedName(DISPLAY_FLOAT)
    public String displayFloat;
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setDisplayClear(String displayClear) {
        this.displayClear = displayClear;
    }

    public void setCentered(boolean centered) {
        isCentered = centered;
    }

    public void setParentOrder(int parentOrder) {
        this.parentOrder = parentOrder;
    }

    public void setWidthPercentage(int widthPercentage) {
        this.widthPercentage = widthPercentage;
    }

    public void setDisplayFloat(String displayFloat) {
        this.displayFloat = displayFloat;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getDisplayClear() {
        return displayClear;
    }

    public boolean isCentered() {
        return isCentered;
    }

    public int getParentOrder() {
        return parentOrder;
    }

    public int getWidthPercentage() {
        return widthPercentage;
    }

    public String getDisplayFloat() {
        return displayFloat;
    }

    /**
     * Used by Gson and by callers; every field keeps its Java default (null, false or 0) until it
     * is set.
     */
    public ArticleViewElement() {
        //for gson
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two reads would
     * misassign values, for example parentOrder and widthPercentage would trade places.
     */
    protected ArticleViewElement(Parcel in) {
        apiVersion = in.readString();
        displayClear = in.readString();
        // A boolean travels as one byte, and any non-zero byte reads back as true.
        isCentered = in.readByte() != 0;
        parentOrder = in.readInt();
        widthPercentage = in.readInt();
        displayFloat = in.readString();
    }

    public static final Creator<ArticleViewElement> CREATOR = new Creator<ArticleViewElement>() {
        @Override
        public ArticleViewElement createFromParcel(Parcel in) {
            return new ArticleViewElement(in);
        }

        @Override
        public ArticleViewElement[] newArray(int size) {
            return new ArticleViewElement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(apiVersion);
        parcel.writeString(displayClear);
        // Written as 1 or 0 so the reader's non-zero test restores the same value.
        parcel.writeByte((byte) (isCentered ? 1 : 0));
        parcel.writeInt(parentOrder);
        parcel.writeInt(widthPercentage);
        parcel.writeString(displayFloat);
    }
}
