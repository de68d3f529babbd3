/*
 * Groups five TextStyle entries for body, navigation title, subheadline, menu link and headline.
 * Each field starts as an empty TextStyle, so a key absent from the JSON keeps that default rather
 * than becoming null. Parceling writes each entry as a tagged value, and the Parcel constructor
 * reads them back in the same order.
 */
package me.dwnld.core.network.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextStyles implements Serializable, Parcelable {

    public static final Creator<TextStyles> CREATOR = new Creator<TextStyles>() {
        @Override
        public TextStyles createFromParcel(Parcel in) {
            return new TextStyles(in);
        }

        @Override
        public TextStyles[] newArray(int size) {
            return new TextStyles[size];
        }
    };

    TextStyle body = new TextStyle();
    @SerializedName("nav_title")
    TextStyle navTitle = new TextStyle();
    @SerializedName("subheadline")
    TextStyle subheadline = new TextStyle();
    @SerializedName("menu_link")
    TextStyle menuLink = new TextStyle();
    TextStyle headline = new TextStyle();


    public TextStyles() {

    }

    protected TextStyles(Parcel in) {
        // readValue uses TextStyle's class loader to find its CREATOR. The five reads must follow
        // writeToParcel's order, or entries land in the wrong fields.
        body = (TextStyle) in.readValue(TextStyle.class.getClassLoader());
        navTitle = (TextStyle) in.readValue(TextStyle.class.getClassLoader());
        subheadline = (TextStyle) in.readValue(TextStyle.class.getClassLoader());
        menuLink = (TextStyle) in.readValue(TextStyle.class.getClassLoader());
        headline = (TextStyle) in.readValue(TextStyle.class.getClassLoader());
    }

    public TextStyle getBody() {
        return body;
    }

    public TextStyle getNavTitle() {
        return navTitle;
    }

    public TextStyle getSubheadline() {
        return subheadline;
    }

    public TextStyle getMenuLink() {
        return menuLink;
    }

    public TextStyle getHeadline() {
        return headline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type so readValue can rebuild it; a null entry is
        // written as null and read back as null.
        dest.writeValue(body);
        dest.writeValue(navTitle);
        dest.writeValue(subheadline);
        dest.writeValue(menuLink);
        dest.writeValue(headline);
    }
}
