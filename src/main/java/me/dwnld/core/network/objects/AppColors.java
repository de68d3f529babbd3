/*
 * Stores the app's theme colours as six-digit hex strings, the form the JSON carries, and converts
 * them to and from Android colour ints. Setters pack an int into hex and getters parse the hex
 * back. setColorTheme overwrites seven content and menu colours with a fixed dark or light
 * palette, which getColorTheme later recognises by the background colour alone. The object also
 * moves between components as a Parcelable, whose read and write order must stay in step, and it
 * implements Serializable.
 */
package me.dwnld.core.network.objects;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppColors implements Serializable, Parcelable {

    @SerializedName("menu_foreground")
    String menuForeground;
    @SerializedName("nav_button")
    String navButton;
    @SerializedName("menu_background")
    String menuBackground;
    @SerializedName("background_secondary")
    String backgroundSecondary;
    @SerializedName("foreground")
    String foreground;
    @SerializedName("nav_bar")
    String navBar;
    @SerializedName("background")
    String background;
    @SerializedName("foreground_secondary")
    String foregroundSecondary;
    @SerializedName("nav_title")
    String navTitle;
    @SerializedName("menu_highlight")
    String menuHighlight;
    @SerializedName("separator")
    String separator;
    @SerializedName("category_label")
    String categoryLabel;
    @SerializedName("article_link")
    String articleLink;

    public AppColors(){
    }

    public int getNavTitleColor() {
        return parseColor(navTitle);
    }

    public int getNavButtonColor() {
        return parseColor(navButton);
    }

    public int getNavBarColor() {
        return parseColor(navBar);
    }

    public void setNavTitle(int navTitle) {
        this.navTitle = setColor(navTitle);
    }

    public void setNavBar(int navBar) {
        this.navBar = setColor(navBar);
    }

    public void setNavButton(int navButton) {
        this.navButton = setColor(navButton);
    }

    public int getMenuHighlightColor() {
        return parseColor(menuHighlight);
    }

    public int getMenuBackgroundColor() {
        return parseColor(menuBackground);
    }

    public int getMenuForegroundColor() {
        return parseColor(menuForeground);
    }

    public void setMenuForegroundColor(int menuForeground) {
        this.menuForeground = setColor(menuForeground);
    }

    public void setMenuBackgroundColor(int menuBackground) {
        this.menuBackground = setColor(menuBackground);
    }

    public void setMenuHighlightColor(int menuHighlight) {
        this.menuHighlight = setColor(menuHighlight);
    }

    public int getArticleLinkColor() {
        return parseColor(articleLink);
    }

    public void setArticleLinkColor(int articleLink) {
        this.articleLink = setColor(articleLink);
    }

    public int getBackgroundColor() {
        return parseColor(background);
    }

    public int getForegroundColor(){
        return parseColor(foreground);
    }

    public int getSeparatorColor(){
        return parseColor(separator);
    }

    public void setBackgroundSecondary(int backgroundSecondary){
        this.backgroundSecondary = setColor(backgroundSecondary);
    }

    public void setForegroundColor(int foreground) {
        this.foreground = setColor(foreground);
    }

    public void setForegroundSecondaryColor(int foregroundSecondary){
        this.foregroundSecondary = setColor(foregroundSecondary);
    }

    public void setBackgroundColor(int background) {
        this.background = setColor(background);
    }

    public void setCategoryLabelColor(int catigoryLabel) {
        this.categoryLabel = setColor(catigoryLabel);
    }

    public void setSeparatorColor(int separator){
        this.separator = setColor(separator);
    }

    public int getCategoryLabelColor() {
        return parseColor(categoryLabel);
    }

    public int getForegroundSecondaryColor(){
        return parseColor(foregroundSecondary);
    }

    public int getBackgroundSecondaryColor(){
        return parseColor(backgroundSecondary);
    }

    /**
     * Reports dark (1) only when the background equals the dark background exactly; any other
     * value, including an unset background that parses to 0, reports light (0). After
     * setColorTheme(1) the match holds because setColor drops alpha and parseColor restores it as
     * opaque, so 0xFF0A0A0A survives the round trip.
     */
    public int getColorTheme(){
        if (getBackgroundColor() == darkContentBGColor()){
            return 1; //dark
        } else {
            return 0; //light
        }
    }

    /**
     * Sets the seven content and menu colours for a dark palette; the navigation, menu highlight,
     * category label and article link colours are left as they were.
     */
    private void applyDarkColors(){
        setForegroundColor(Color.rgb(255, 255, 255));
        setForegroundSecondaryColor(Color.rgb(230, 230, 230));
        setBackgroundColor(darkContentBGColor());
        setBackgroundSecondary(Color.rgb(40,40,40));
        setSeparatorColor(Color.rgb(60, 60, 60));
        setMenuForegroundColor(Color.rgb(255, 255, 255));
        setMenuBackgroundColor(darkContentBGColor());
    }

    /**
     * Light counterpart of applyDarkColors, touching the same seven fields.
     */
    private void applyLightColors(){
        setForegroundColor(Color.rgb(0, 0, 0));
        setForegroundSecondaryColor(Color.rgb(135, 135, 135));
        setBackgroundColor(lightContentBGColor());
        setBackgroundSecondary(Color.rgb(240,240,240));
        setSeparatorColor(Color.rgb(220, 220, 220));
        setMenuForegroundColor(Color.rgb(0, 0, 0));
        setMenuBackgroundColor(lightContentBGColor());
    }

    /**
     * Only 1 selects the dark palette; 0 and every other value select light.
     */
    public void setColorTheme(int theme) {
        if (theme == 1) {
            applyDarkColors();
        } else {
            applyLightColors();
        }
    }

    /**
     * Keeps the low 24 bits and prints them as six upper-case hex digits, dropping alpha; e.g.
     * Color.rgb(10, 10, 10) is 0xFF0A0A0A and becomes "0A0A0A", and a half-transparent colour
     * loses its transparency.
     */
    public static String setColor(int value) {
        return String.format("%06X", 0xFFFFFF & value);
    }

    /**
     * Adds the leading # that Color.parseColor needs; a six-digit string parses as fully opaque, a
     * null field yields 0 (transparent black), and a string Color.parseColor cannot read makes it
     * throw IllegalArgumentException.
     */
    public static int parseColor(String color){
        return color == null ? 0 : Color.parseColor("#" + color);
    }

    private static int darkContentBGColor() {
        return Color.rgb(10, 10, 10);
    }

    private static int lightContentBGColor() {
        return Color.rgb(255, 255, 255);
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<AppColors> CREATOR = new Parcelable.Creator<AppColors>() {
        @Override
        public AppColors createFromParcel(Parcel in) {
            return new AppColors(in);
        }

        @Override
        public AppColors[] newArray(int size) {
            return new AppColors[size];
        }
    };

    /**
     * Reads the thirteen strings in exactly the order writeToParcel writes them; adding or
     * reordering a field in one place without the other shifts every later value.
     */
    protected AppColors(Parcel in) {
        menuForeground = in.readString();
        navButton = in.readString();
        menuBackground = in.readString();
        backgroundSecondary = in.readString();
        foreground = in.readString();
        navBar = in.readString();
        background = in.readString();
        foregroundSecondary = in.readString();
        navTitle = in.readString();
        menuHighlight = in.readString();
        separator = in.readString();
        categoryLabel = in.readString();
        articleLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written as null strings, so unset colours stay unset after the trip and
     * still parse to 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuForeground);
        dest.writeString(navButton);
        dest.writeString(menuBackground);
        dest.writeString(backgroundSecondary);
        dest.writeString(foreground);
        dest.writeString(navBar);
        dest.writeString(background);
        dest.writeString(foregroundSecondary);
        dest.writeString(navTitle);
        dest.writeString(menuHighlight);
        dest.writeString(separator);
        dest.writeString(categoryLabel);
        dest.writeString(articleLink);
    }
}
