/*
 * Carries the font settings for one text role: line height, letter spacing, font name and size.
 * Gson reads them from snake_case keys, and the object can be passed between Android components as
 * a Parcelable or through Java serialization. CREATOR rebuilds instances through the Parcel
 * constructor, which must read fields in the order writeToParcel writes them. TextStyles nests
 * five of these and parcels each in turn.
 */
package me.dwnld.core.network.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextStyle implements Serializable, Parcelable {

    /**
     * Android looks up this static field by name to recreate instances from a parcel. newArray
     * returns an array of the requested size filled with null.
     */
    public static final Creator<TextStyle> CREATOR = new Creator<TextStyle>() {
        @Override
        public TextStyle createFromParcel(Parcel in) {
            return new TextStyle(in);
        }

        @Override
        public TextStyle[] newArray(int size) {
            return new TextStyle[size];
        }
    };

    @SerializedName("line_height_size")
    int lineHeightSize;
    @SerializedName("letter_spacing_size")
    int letterSpacingSize;
    /**
     * Gson reads this from the key "font_name", so the capitalized Java name has no effect on JSON
     * parsing. setFontName assigns this field directly.
     */
    @SerializedName("font_name")
    String FontName;
    /**
     * Holds the size as a whole number, such as 12 in the sample JSON below.
     */
    @SerializedName("font_size")
    int fontSize;

    public int getLineHeightSize() {
        // Returns the stored value. For example, JSON line_height_size 0 reads as
        // 0, and setLineHeightSize(10) reads back as 10.
        return lineHeightSize;
    }

    public int getLetterSpacingSize() {
        return letterSpacingSize;
    }

    public String getFontName() {
        return FontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setLineHeightSize(int lineHeightSize) {
        this.lineHeightSize = lineHeightSize;
    }

    public void setLetterSpacingSize(int letterSpacingSize) {
        this.letterSpacingSize = letterSpacingSize;
    }

    public void setFontName(String fontName) {
        FontName = fontName;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Leaves the numeric fields at 0 and the font name null; TextStyles uses this constructor for
     * its default entries.
     */
    public TextStyle() {

    }

    /**
     * Reads must follow the write order exactly: line height, letter spacing, font name, font
     * size. The raw line height is written, so a round trip keeps the stored value.
     */
    protected TextStyle(Parcel in) {
        lineHeightSize = in.readInt();
        letterSpacingSize = in.readInt();
        FontName = in.readString();
        fontSize = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts a null font name, and readString returns it as null on the other
        // side.
        dest.writeInt(lineHeightSize);
        dest.writeInt(letterSpacingSize);
        dest.writeString(FontName);
        dest.writeInt(fontSize);
    }
}

//{"bg_color":null,"bg_color_desat":null,"bg_opacity":0,"branding_name":null,"clear_bold":null,"clear_italic":null,"text_style":null,"branding_color":null,"font_name":"Lato-Regular","font_size":12,"letter_spacing_size":0,"separator_size":0,"separator_color_hex":"#B1B1B1","text_color_hex":null,"display_clear":null,"display_float":null,"height":0,"width":0,"vertical_align":null,"padding_bottom":0,"padding_left":0,"padding_right":0,"padding_top":0,"margin_bottom":0,"margin_left":0,"margin_right":0,"margin_top":0,"bg_color_hex":null,"use_layout":false,"use_image":false,"layout":null,"height_float":null,"width_float":null,"display_float_all":null,"display_clear_all":null,"position_top":null,"position_left":null,"position_width":null,"link_color_hex":null,"link_bold":null,"link_italic":null,"val":null,"stretch_type":null,"use_line_height":false,"line_height_is_scaled":false,"line_height_size":0}
