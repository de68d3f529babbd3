/*
 * Holds the three font names for sub-headline, headline and body, and can travel in a Bundle as a
 * Parcelable.
 */
package me.dwnld.adapters.customize;

import android.os.Parcel;
import android.os.Parcelable;

public class FontsParameters implements Parcelable {
    private String subHeadLineFontName;
    private String headLineFontName;
    private String bodyFontName;

    public FontsParameters(String subHeadline, String healine, String body) {
        subHeadLineFontName = subHeadline;
        headLineFontName = healine;
        bodyFontName = body;
    }

    public String getBodyFontName() {
        return bodyFontName;
    }

    public String getHeadLineFontName() {
        return headLineFontName;
    }

    public String getSubHeadLineFontName() {
        return subHeadLineFontName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order sub-headline, headline, body must match the read order in the Parcel
        // constructor, or names would land in the wrong fields.
        dest.writeString(subHeadLineFontName);
        dest.writeString(headLineFontName);
        dest.writeString(bodyFontName);
    }

    protected FontsParameters(Parcel in) {
        subHeadLineFontName = in.readString();
        headLineFontName = in.readString();
        bodyFontName = in.readString();
    }

    /**
     * Android uses this to recreate instances when a bundle is read back, as in the font page
     * fragment's onCreate.
     */
    public static final Creator<FontsParameters> CREATOR = new Creator<FontsParameters>() {
        @Override
        public FontsParameters createFromParcel(Parcel in) {
            return new FontsParameters(in);
        }

        @Override
        public FontsParameters[] newArray(int size) {
            return new FontsParameters[size];
        }
    };
}
