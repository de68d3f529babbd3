/*
 * Holds the app's appearance settings as Gson reads them from JSON, keyed by the names in each
 * SerializedName annotation, and lets them travel between Android components as a Parcel. Instance
 * methods turn the stored strings into enums or integer codes and back, usually falling back to a
 * default when a string is null or unknown. Most static helpers fetch the current style through
 * Gateway.content().styleInfoGet() and read or change that one shared object in place, so a change
 * made through one helper is seen by every later reader. hasChanged then compares that object's
 * JSON form with the original style JSON kept by PropertyManager. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order.
 */
package me.dwnld.core.network.objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.utils.Utils;

/**
 * Fields left out of the incoming JSON keep their Java defaults: false for booleans, null for
 * strings and nested objects, except textStyles, which starts as an empty TextStyles. The getters
 * below treat null strings as the default choice.
 */
public class StyleInfo implements Serializable,Parcelable{

    /**
     * Android uses this to rebuild a StyleInfo received in a Parcel; it hands the Parcel to the
     * protected constructor, which reads the fields back in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<StyleInfo> CREATOR = new Parcelable.Creator<StyleInfo>() {
        @Override
        public StyleInfo createFromParcel(Parcel in) {
            return new StyleInfo(in);
        }

        @Override
        public StyleInfo[] newArray(int size) {
            return new StyleInfo[size];
        }
    };

    /**
     * These are the values getDiscussionsTextColor compares the colour theme against; only
     * COLOR_THEME_DARK is checked directly.
     */
    public static final int COLOR_THEME_LIGHT = 0;
    public static final int COLOR_THEME_DARK = 1;

    /**
     * Stored forms of navigationBarStyle. setActionBarStyle writes these exact strings, and
     * getNavigationBarStyle matches them ignoring case, so "blurred" from JSON also matches
     * BLURRED.
     */
    private static final String DEFAULT = "Default";
    private static final String TRANSPARENT = "Transparent";
    private static final String GRADIENT = "Gradient";
    private static final String SEMI_TRANSPARENT = "SemiTransparent";
    private static final String BLURRED = "BLURRED";

    public static final int STYLE_WITH_IMAGE = 0;
    public static final int STYLE_WITHOUT_IMAGE = 1;

    public static final String TABLET = "ipad";
    public static final String PHONE = "iphone";

    /**
     * Read once, when the class is first loaded, from a boolean resource through
     * App.getInstance(), so the application instance must exist before any StyleInfo code runs.
     */
    private static boolean isTablet = App.getInstance().getResources().getBoolean(R.bool.isTablet);

    @SerializedName("articleViewStyleEnum")
    String articleViewStyle;
    @SerializedName("channelsLayoutStyleEnum")
    String channelsLayoutStyle;
    @SerializedName("contentColorsEnum")
    @Deprecated
    String contentColors;
    @SerializedName("dynamicBackgroundEnabled")
    boolean dynamicBackgroundEnabled;
    @SerializedName("fontPackEnum")
    String fontPack;
    @SerializedName("navigationBarStyleEnum")
    String navigationBarStyle;
    @SerializedName("tocIssueHeaderEnabled")
    boolean tocIssueHeaderEnabled;
    @SerializedName("copromoteDisabled")
    boolean copromoteDisabled;
    @SerializedName("tocLayoutStyleEnum")
    String tocLayoutStyle;
    @SerializedName("themeColorsEnum")
    String themeColors;
    @SerializedName("text_styles")
    TextStyles textStyles = new TextStyles();
    /**
     * Can be null after deserialization; getAppColors creates and stores an empty AppColors on
     * first access, so code should go through that getter rather than read this field.
     */
    @SerializedName("app_colors")
    AppColors appColors;
    @SerializedName("branding")
    BrandingModel branding;
    @SerializedName("allowComments")
    boolean allowComments;
    @SerializedName("allowTopics")
    boolean allowTopics;
    @SerializedName("allowUserTopics")
    boolean allowUserTopics;

    @SerializedName("articleControlsStyle")
    String articleControlsStyle;
    @SerializedName("articleRelatedItemsStyle")
    String articleRelatedItemsStyle;
    @SerializedName("tocSocialControlsEnabled")
    boolean tocSocialControlsEnabled;
    @SerializedName("channelsLayoutHideTitle")
    boolean channelsLayoutHideTitle;
    @SerializedName("articleFullWidthImagesDisabled")
    boolean articleFullWidthImagesDisabled;
    @SerializedName("articleHeaderCenterText")
    boolean articleHeaderCenterText;
    @SerializedName("articleHideAuthor")
    boolean articleHideAuthor;

    @SerializedName("android")
    GooglePlay googlePlay;

    @SerializedName("showWebRelatedItem")
    boolean showWebRelatedItem;

    public StyleInfo() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Each boolean travels as one
     * byte, and any non-zero byte is read as true. Adding, removing or reordering a field on only
     * one side shifts every later read onto the wrong value.
     */
    protected StyleInfo(Parcel in) {
        articleViewStyle = in.readString();
        channelsLayoutStyle = in.readString();
        contentColors = in.readString();
        dynamicBackgroundEnabled = in.readByte() != 0;
        fontPack = in.readString();
        navigationBarStyle = in.readString();
        tocIssueHeaderEnabled = in.readByte() != 0;
        copromoteDisabled = in.readByte() != 0;
        tocLayoutStyle = in.readString();
        themeColors = in.readString();
        textStyles = (TextStyles) in.readValue(TextStyles.class.getClassLoader());
        appColors = (AppColors) in.readValue(AppColors.class.getClassLoader());
        branding = (BrandingModel) in.readValue(BrandingModel.class.getClassLoader());
        allowComments = in.readByte() != 0;
        allowTopics = in.readByte() != 0;
        allowUserTopics = in.readByte() != 0;
        articleControlsStyle = in.readString();
        articleRelatedItemsStyle = in.readString();
        tocSocialControlsEnabled = in.readByte() != 0;
        showWebRelatedItem = in.readByte() != 0;
        channelsLayoutHideTitle = in.readByte() != 0;
        articleFullWidthImagesDisabled = in.readByte() != 0;
        articleHeaderCenterText = in.readByte() != 0;
        articleHideAuthor = in.readByte() != 0;
    }

    public boolean isTocSocialControlsEnabled() {
        return tocSocialControlsEnabled;
    }

    public boolean isChannelsLayoutHideTitle() {
        return channelsLayoutHideTitle;
    }

    public void setTocSocialControlsEnabled(boolean tocSocialControlsEnabled) {
        this.tocSocialControlsEnabled = tocSocialControlsEnabled;
    }

    public boolean isCopromoteDisabled() {
        return copromoteDisabled;
    }

    public TextStyles getTextStyles() {
        return textStyles;
    }

    public AppColors getAppColors() {
        // When appColors is null a new AppColors is created and stored, so setters called on the
        // result, such as the static save helpers, change this style.
        if(appColors == null){
            appColors = new AppColors();
        }
        return appColors;
    }

    public String getChannelsLayoutStyle() {
        return channelsLayoutStyle;
    }

    /**
     * Turns an ArticleViewStyle int code into its stored string, for example 3 (OverlayImageSmall)
     * becomes "Overlay-Image-Small". Any code outside 0 to 5 stores "Image-Top", so the field
     * never ends up null through this setter.
     */
    public void setArticleViewStyle(int articleViewStyle){
        switch (articleViewStyle){
            case ArticleViewStyle.ImageTop:
                this.articleViewStyle = ArticleViewStyle.IMAGE_TOP;
                break;
            case ArticleViewStyle.TitleTop:
                this.articleViewStyle = ArticleViewStyle.TITLE_TOP;
                break;
            case ArticleViewStyle.NoTitle:
                this.articleViewStyle = ArticleViewStyle.NO_TITLE;
                break;
            case ArticleViewStyle.OverlayImage:
                this.articleViewStyle = ArticleViewStyle.OVERLAY_IMAGE;
                break;
            case ArticleViewStyle.OverlayImageSmall:
                this.articleViewStyle = ArticleViewStyle.OVERLAY_IMAGE_SMALL;
                break;
            case ArticleViewStyle.BodyTop: //deprecated
                this.articleViewStyle = ArticleViewStyle.BODY_TOP;
                break;
            default:
                this.articleViewStyle = ArticleViewStyle.IMAGE_TOP;
        }
    }

    public String getArticleViewStyle() {
        return articleViewStyle;
    }

    /**
     * Reverse of setArticleViewStyle, matching the string without regard to case. It starts from
     * ImageTop (0) and changes it only on a match, so null, "Image-Top" and unknown strings all
     * give 0. For example, "overlay-image" from JSON gives OverlayImage (2).
     */
    public int getArticleViewStyleType() {
        int type = ArticleViewStyle.ImageTop;

        if(articleViewStyle!=null){
            if(!articleViewStyle.equalsIgnoreCase(ArticleViewStyle.IMAGE_TOP)){
                if(articleViewStyle.equalsIgnoreCase(ArticleViewStyle.OVERLAY_IMAGE)){
                    type = ArticleViewStyle.OverlayImage;
                }
                else if(articleViewStyle.equalsIgnoreCase(ArticleViewStyle.TITLE_TOP)){
                    type = ArticleViewStyle.TitleTop;
                }
                else if(articleViewStyle.equalsIgnoreCase(ArticleViewStyle.BODY_TOP)){
                    type = ArticleViewStyle.BodyTop;
                }
                else if(articleViewStyle.equalsIgnoreCase(ArticleViewStyle.NO_TITLE)){
                    type = ArticleViewStyle.NoTitle;
                }
                else if(articleViewStyle.equalsIgnoreCase(ArticleViewStyle.OVERLAY_IMAGE_SMALL)){
                    type = ArticleViewStyle.OverlayImageSmall;
                }
            }
        }
        return type;
    }

    public boolean getDynamicBackgroundEnabled() {
        return dynamicBackgroundEnabled;
    }

    public String getFontPackEnum() {
        return fontPack;
    }

    public boolean isTocIssueHeaderEnabled() {
        return tocIssueHeaderEnabled;
    }

    public String getTocLayoutStyle() {
        return tocLayoutStyle;
    }

    public String getThemeColorsEnum() {
        return themeColors;
    }

    public boolean isAllowComments() {
        return allowComments;
    }

    public boolean isAllowTopics() {
        return allowTopics;
    }

    /**
     * Unlike most getters here, this comparison is case-sensitive: only exactly "none" gives the
     * none style. Null, "default" and anything else, including "None", give defaultControls.
     */
    public ArticleControlsStyle getArticleControlsStyle(){
        if(articleControlsStyle == null || articleControlsStyle.equals("default")){
            return ArticleControlsStyle.defaultControls;
        }
        if(articleControlsStyle.equals("none")){
            return ArticleControlsStyle.none;
        }

        return ArticleControlsStyle.defaultControls;
    }

    /**
     * Stores only "none" or "default". Any value other than none, including null, becomes
     * "default", which getArticleControlsStyle reads back as defaultControls.
     */
    public void setArticleControlsStyle(ArticleControlsStyle articleControlsStyle){
        if(articleControlsStyle == ArticleControlsStyle.none){
            this.articleControlsStyle = "none";
        }
        else{
            this.articleControlsStyle = "default";
        }
    }

    /**
     * Matches ignoring case. Null, "Default" and any unrecognized string give standard, so a new
     * server value shows as a standard bar rather than failing.
     */
    public NavBarStyleEnum getNavigationBarStyle() {
        if(navigationBarStyle == null || navigationBarStyle.equalsIgnoreCase(DEFAULT)){
            return NavBarStyleEnum.standard;
        }
        if(navigationBarStyle.equalsIgnoreCase(TRANSPARENT)){
            return NavBarStyleEnum.transparent;
        }
        if(navigationBarStyle.equalsIgnoreCase(GRADIENT)){
            return NavBarStyleEnum.gradient;
        }
        if(navigationBarStyle.equalsIgnoreCase(SEMI_TRANSPARENT)){
            return NavBarStyleEnum.semiTransparent;
        }
        if(navigationBarStyle.equalsIgnoreCase(BLURRED)){
            return NavBarStyleEnum.blurred;
        }
        return NavBarStyleEnum.standard;
    }

    /**
     * Writes the canonical spelling from the constants above. A null argument falls to the last
     * branch and stores DEFAULT.
     */
    public void setActionBarStyle(NavBarStyleEnum navBarStyle){
        if(navBarStyle == NavBarStyleEnum.standard){
            this.navigationBarStyle = DEFAULT;
        }
        else if(navBarStyle == NavBarStyleEnum.transparent){
            this.navigationBarStyle = TRANSPARENT;
        }
        else if(navBarStyle == NavBarStyleEnum.gradient){
            this.navigationBarStyle = GRADIENT;
        }
        else if(navBarStyle == NavBarStyleEnum.semiTransparent){
            this.navigationBarStyle = SEMI_TRANSPARENT;
        }
        else if(navBarStyle == NavBarStyleEnum.blurred){
            this.navigationBarStyle = BLURRED;
        }
        else{
            this.navigationBarStyle = DEFAULT;
        }
    }

    /**
     * Called on the constant rather than on the field, so a null style counts as not transparent
     * and gives true instead of throwing.
     */
    public boolean isNotTransparentActionBar() {
        return !TRANSPARENT.equalsIgnoreCase(navigationBarStyle);
    }

    /**
     * Returns false when no current style is loaded, as well as when the bar is transparent.
     */
    public static boolean isDefaultActionBarStatic(){
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        return (styleInfo!=null && styleInfo.isNotTransparentActionBar());
    }

    /**
     * Returns 0 (fully transparent in ARGB) when no style is loaded or the bar style is
     * transparent; otherwise the nav bar colour from AppColors, which getAppColors creates if it
     * is missing.
     */
    public static int getNavBarBGColor() {
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        int result = 0;
        if(styleInfo!=null && styleInfo.isNotTransparentActionBar()){
            result = styleInfo.getAppColors().getNavBarColor();
        }
        return result;
    }

    /**
     * Unlike getNavBarBGColor, this returns the nav bar colour even when the bar style is
     * transparent; it gives 0 only when no style is loaded.
     */
    public static int getNavBarButtonBGColor() {
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        if(styleInfo!=null) {
            return styleInfo.getAppColors().getNavBarColor();
        }
        return 0;
    }

    /**
     * This and most static helpers below call methods on styleInfoGet()'s result without a null
     * check, so they need a current style to be loaded before they are called.
     */
    public static int getNavBarTitleColor() {
        return Gateway.content().styleInfoGet().getAppColors().getNavTitleColor();
    }

    public static int getNavBarButtonColor() {
        return Gateway.content().styleInfoGet().getAppColors().getNavButtonColor();
    }

    /**
     * The save helpers change only the shared in-memory style object, through the AppColors that
     * getAppColors creates if needed; after any of them, hasChanged compares this changed object
     * against the original JSON.
     */
    public static void saveNavBarBGColor(int color) {
        Gateway.content().styleInfoGet().getAppColors().setNavBar(color);
    }

    public static void saveNavBarTitleColor(int color) {
        Gateway.content().styleInfoGet().getAppColors().setNavTitle(color);
    }

    public static void saveNavBarButtonColor(int color) {
        Gateway.content().styleInfoGet().getAppColors().setNavButton(color);
    }

    /**
     * Matches ignoring case. Null, "none" and unknown strings all give none, so related items are
     * hidden unless the server names a known layout.
     */
    public RelatedArticlesLayoutStyle getArticleRelatedItemsStyle(){
        if(articleRelatedItemsStyle == null || articleRelatedItemsStyle.equalsIgnoreCase(ARTICLE_RELATED_ITEMS_NONE)){
            return RelatedArticlesLayoutStyle.none;
        }
        if(articleRelatedItemsStyle.equalsIgnoreCase(ARTICLE_RELATED_ITEMS_LIST)){
            return RelatedArticlesLayoutStyle.list;
        }
        if(articleRelatedItemsStyle.equalsIgnoreCase(ARTICLE_RELATED_ITEMS_IMAGES)){
            return RelatedArticlesLayoutStyle.images;
        }
        if(articleRelatedItemsStyle.equalsIgnoreCase(ARTICLE_RELATED_ITEMS_CAROUSEL)){
            return RelatedArticlesLayoutStyle.carousel;
        }
        return RelatedArticlesLayoutStyle.none;
    }

    /**
     * Stores the lowercase constants; a null argument or none stores "none", which the getter
     * reads back as none.
     */
    public void setArticleRelatedItemsStyle(RelatedArticlesLayoutStyle relatedArticlesLayoutStyle){
        if(relatedArticlesLayoutStyle == RelatedArticlesLayoutStyle.list){
            this.articleRelatedItemsStyle = ARTICLE_RELATED_ITEMS_LIST;
        }
        else if(relatedArticlesLayoutStyle == RelatedArticlesLayoutStyle.images){
            this.articleRelatedItemsStyle = ARTICLE_RELATED_ITEMS_IMAGES;
        }
        else if(relatedArticlesLayoutStyle == RelatedArticlesLayoutStyle.carousel){
            this.articleRelatedItemsStyle = ARTICLE_RELATED_ITEMS_CAROUSEL;
        }
        else{
            this.articleRelatedItemsStyle = ARTICLE_RELATED_ITEMS_NONE;
        }
    }

    /**
     * Maps the stored layout name, ignoring case, to one of the TYPE_ codes below;
     * setTocLayoutStyleIndex does the reverse. The result starts at 8 (TYPE_WATER_FALL) and
     * changes only on a match, so null and unknown names show the waterfall layout. For example,
     * "image-squares" gives 0 (TYPE_SMALL_IMAGE_SQUARES) and "Waterfall-2" gives 9
     * (TYPE_WATER_FALL_2). Each name is compared whole, so the order of the branches does not
     * change the result.
     */
    public int getTocLayoutStyleIndex() {
        int result = 8;
        String templateString = getTocLayoutStyle();
        if(LAYOUT_TYPE_DEFAULT.equalsIgnoreCase(templateString)){
            result = 1;
        } else if(LAYOUT_TYPE_IMAGE_LIST.equalsIgnoreCase(templateString)){
            result = 3;
        } else if(LAYOUT_TYPE_CARDS.equalsIgnoreCase(templateString)){
            result = 4; //Cards
        } else if(LAYOUT_TYPE_SMALL_SQUARES.equalsIgnoreCase(templateString)){
            result = 5;
        } else if(LAYOUT_TYPE_IMAGE_SQUARES.equalsIgnoreCase(templateString)){
            result = 0;
        } else if(LAYOUT_TYPE_TEXT_LIST.equalsIgnoreCase(templateString)){
            result = 6;
        } else if(LAYOUT_TYPE_WATERFALL.equalsIgnoreCase(templateString)){
            result = 8; //Waterfall
        } else if(LAYOUT_TYPE_MIXED_GRID.equalsIgnoreCase(templateString)){
            result = 7;
        } else if(LAYOUT_TYPE_CHANNELS_LIST.equalsIgnoreCase(templateString)){
            result = 12; //Channels List
        } else if(LAYOUT_TYPE_EXPANDABLE.equalsIgnoreCase(templateString)){
            result = 13; //Expandable1
        } else if(LAYOUT_TYPE_EXPANDABLE2.equalsIgnoreCase(templateString)){
            result = 14; //Expandable2
        } else if(LAYOUT_TYPE_VIDEO_WALL.equalsIgnoreCase(templateString)){
            result = 11; //Video Wall
        } else if( LAYOUT_TYPE_FULL_SCREEN_IMAGES.equalsIgnoreCase(templateString)){
            result = 2; //Full Screen Images
        } else if(LAYOUT_TYPE_WILDCARD.equalsIgnoreCase(templateString)){
            result = 10; //Wildcard
        } else if(LAYOUT_TYPE_MINIMAL.equalsIgnoreCase(templateString)){
            result = 15; //Minimal
        } else if(LAYOUT_TYPE_PAGING_CHANNELS_TEXT.equalsIgnoreCase(templateString)){
            result = 18; //Paging-Channels-Text
        } else if(LAYOUT_TYPE_PAGING_CHANNELS_VIDEO.equalsIgnoreCase(templateString)){
            result = 17; //Paging-Channels-Video
        } else if(LAYOUT_TYPE_PAGING_CHANNELS.equalsIgnoreCase(templateString)){
            result = 16; //Paging-Channels
        } else if(LAYOUT_TYPE_WATERFALL_2.equalsIgnoreCase(templateString)){
            result = 9; //Waterfall-2
        }
        return result;
    }

    /**
     * Gives the same result as the no-argument overload; the context is not read.
     */
    @Deprecated
    public int getTocLayoutStyleIndex(Context context) {
        return getTocLayoutStyleIndex();
    }

    /**
     * Inverse of getTocLayoutStyleIndex: for example, 9 stores "Waterfall-2", which reads back as
     * 9. There is no default branch, so a code with no name, such as TYPE_SOCIAL (100), leaves the
     * current layout unchanged.
     */
    public void setTocLayoutStyleIndex(int layoutType, Context context) {
        switch (layoutType) {
            case TYPE_SMALL_IMAGE_SQUARES:
                setTocLayoutStyle(LAYOUT_TYPE_IMAGE_SQUARES);
                break;
            case TYPE_SIDE_IMAGE_WITH_TEXT:
                setTocLayoutStyle(LAYOUT_TYPE_DEFAULT);
                break;
            case TYPE_FULL_SCREEN_PAGES:
                setTocLayoutStyle(LAYOUT_TYPE_FULL_SCREEN_IMAGES);
                break;
            case TYPE_FULL:
                setTocLayoutStyle(LAYOUT_TYPE_IMAGE_LIST);
                break;
            case TYPE_CARDS:
                setTocLayoutStyle(LAYOUT_TYPE_CARDS);
                break;
            case TYPE_SMALL_SQUARES:
                setTocLayoutStyle(LAYOUT_TYPE_SMALL_SQUARES);
                break;
            case TYPE_TEXT:
                setTocLayoutStyle(LAYOUT_TYPE_TEXT_LIST);
                break;
            case TYPE_MIXED_GRID:
                setTocLayoutStyle(LAYOUT_TYPE_MIXED_GRID);
                break;
            case TYPE_WATER_FALL:
                setTocLayoutStyle(LAYOUT_TYPE_WATERFALL);
                break;
            case TYPE_LIST_BY_CHANNELS:
                setTocLayoutStyle(LAYOUT_TYPE_CHANNELS_LIST);
                break;
            case TYPE_EXPANDABLE_1:
                setTocLayoutStyle(LAYOUT_TYPE_EXPANDABLE);
                break;
            case TYPE_EXPANDABLE_2:
                setTocLayoutStyle(LAYOUT_TYPE_EXPANDABLE2);
                break;
            case TYPE_VIDEO_WALL:
                setTocLayoutStyle(LAYOUT_TYPE_VIDEO_WALL);
                break;
            case TYPE_CARDS_2:
                setTocLayoutStyle(LAYOUT_TYPE_WILDCARD);
                break;
            case TYPE_WATER_FALL_2:
                setTocLayoutStyle(LAYOUT_TYPE_WATERFALL_2);
                break;
            case TYPE_MINIMAL:
                setTocLayoutStyle(LAYOUT_TYPE_MINIMAL);
                break;
            case TYPE_PAGING_CATEGORIES:
                setTocLayoutStyle(LAYOUT_TYPE_PAGING_CHANNELS);
                break;
            case TYPE_PAGING_CATEGORIES_VIDEO:
                setTocLayoutStyle(LAYOUT_TYPE_PAGING_CHANNELS_VIDEO);
                break;
            case TYPE_PAGING_CATEGORIES_TEXT:
                setTocLayoutStyle(LAYOUT_TYPE_PAGING_CHANNELS_TEXT);
                break;
        }
    }

    private void setTocLayoutStyle(String tocLayoutStyle) {
        this.tocLayoutStyle = tocLayoutStyle;
    }

    /**
     * Goes through getAppColors, so reading the theme on a style without app colours creates and
     * stores an empty AppColors.
     */
    public int getColorTheme() {
        return getAppColors().getColorTheme();
    }

    public boolean isDynamicBG() {
        return dynamicBackgroundEnabled;
    }

    public void setColorTheme(int theme) {
        getAppColors().setColorTheme(theme);
    }

    public void setIsDynamicBG(boolean isBlur) {
        this.dynamicBackgroundEnabled = isBlur;
    }

    public void setIsShowBrandedHeader(boolean isDefault) {
        tocIssueHeaderEnabled = isDefault;
    }

    public void setChannelsLayoutStyle(String channelsLayoutStyle) {
        this.channelsLayoutStyle = channelsLayoutStyle;
    }

    /**
     * The stored flag is negative ("disabled"), so this returns its inverse. When the JSON omits
     * the key, the field stays false and full-width images are shown.
     */
    public boolean showFullScreenArticleImages(){
        return !articleFullWidthImagesDisabled;
    }

    /**
     * Stores the negation so that showFullScreenArticleImages returns the value passed in.
     */
    public void setShowFullScreenImages(boolean fullScreen){
        articleFullWidthImagesDisabled = !fullScreen;
    }

    public boolean isCenterArticleTitle(){
        return articleHeaderCenterText;
    }

    public boolean shouldHideArticleAuthor(){
        return articleHideAuthor;
    }

    public void setHideArticleAuthor(boolean hideAuthor){
        this.articleHideAuthor = hideAuthor;
    }

    public void setCenterArticleTitle(boolean center){
        this.articleHeaderCenterText = center;
    }

    /**
     * Like the other static wrappers, this reads the shared current style and requires it to be
     * loaded.
     */
    public static boolean isFullScreenArticleImages(){
        return Gateway.content().styleInfoGet().showFullScreenArticleImages();
    }

    public static boolean centerArticleTitle(){
        return Gateway.content().styleInfoGet().isCenterArticleTitle();
    }

    public static boolean hideArticleAuthor(){
        return Gateway.content().styleInfoGet().shouldHideArticleAuthor();
    }

    /**
     * Returns the same AppColors background colour as getArticleBackgroundColor.
     */
    public static int getBGColor() {
        return Gateway.content().styleInfoGet().getAppColors().getBackgroundColor();
    }

    public static int getTextColor() {
        return Gateway.content().styleInfoGet().getAppColors().getForegroundColor();
    }

    /**
     * White only for COLOR_THEME_DARK (1); the light theme (0) and any other theme value give
     * gray.
     */
    public static int getDiscussionsTextColor(){
        return getColorThemeStatic() == COLOR_THEME_DARK ? Color.WHITE : Color.GRAY;
    }

    public static int getArticleBackgroundColor(){
        return Gateway.content().styleInfoGet().getAppColors().getBackgroundColor();
    }

    public static void saveIsBlurBG(boolean isBlur) {
        Gateway.content().styleInfoGet().setIsDynamicBG(isBlur);
    }

    public static boolean isBlurBG() {
        return Gateway.content().styleInfoGet().isDynamicBG();
    }

    public static void saveNavigationBarStyle(NavBarStyleEnum navBarStyleEnum) {
        Gateway.content().styleInfoGet().setActionBarStyle(navBarStyleEnum);
    }

    /**
     * Same as the no-argument version: with no style loaded it gives TYPE_WATER_FALL (8), the same
     * value an unknown layout name gives.
     */
    @Deprecated
    public static int getTOCLayoutType(Context context) {
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        return styleInfo != null ? styleInfo.getTocLayoutStyleIndex() : StyleInfo.TYPE_WATER_FALL;
    }

    public static int getTOCLayoutType() {
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        return styleInfo != null ? styleInfo.getTocLayoutStyleIndex() : StyleInfo.TYPE_WATER_FALL;
    }

    public static StyleInfo getStyleInfo() {
        return Gateway.content().styleInfoGet();
    }

    public static void saveTOCLayoutType(int type, Context context) {
        Gateway.content().styleInfoGet().setTocLayoutStyleIndex(type, context);
    }

    public static int getArticleStyle() {
        return Gateway.content().styleInfoGet().getArticleViewStyleType();
    }

    /**
     * No null check here, unlike getTOCLayoutType; getDiscussionsTextColor also goes through this,
     * so it needs a loaded style too.
     */
    public static int getColorThemeStatic() {
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        return styleInfo.getColorTheme();
    }

    public static void saveColorTheme(int theme) {
        Gateway.content().styleInfoGet().setColorTheme(theme);
    }

    /**
     * Serializes the current style with the app's shared Gson instance, the same one toString and
     * hasChanged use.
     */
    public static String getStyleInfoJson() {
        return Utils.getGson().toJson(Gateway.content().styleInfoGet());
    }

    public static void setIsShowBrandedHeaderStatic(boolean isDefault){
        Gateway.content().styleInfoGet().setIsShowBrandedHeader(isDefault);
    }

    public static boolean isShowBrandedHeader(){
        return Gateway.content().styleInfoGet().isTocIssueHeaderEnabled();
    }

    public static void setShowEngagement(boolean isShow){
        Gateway.content().styleInfoGet().setTocSocialControlsEnabled(isShow);
    }

    /**
     * Writes the field directly because there is no instance setter for channelsLayoutHideTitle;
     * the argument is stored as given.
     */
    public static void setHideChannelTitle(boolean isCenter){
        Gateway.content().styleInfoGet().channelsLayoutHideTitle = isCenter;
    }


    public static boolean isShowEngagementEnabled(){
        return Gateway.content().styleInfoGet().isTocSocialControlsEnabled();
    }

    /**
     * Categories show for any non-null value except exactly "none". The check is case-sensitive,
     * so "None" counts as shown, and a missing value counts as hidden.
     */
    public static boolean isShowCategories(){
        String channelsLayoutStyle = Gateway.content().styleInfoGet().getChannelsLayoutStyle();
        return channelsLayoutStyle != null && !channelsLayoutStyle.equals("none");
    }

    public static void saveShowChannelsLayoutStyle(String channelsLayoutStyle){
        Gateway.content().styleInfoGet().setChannelsLayoutStyle(channelsLayoutStyle);
    }

    /**
     * When the current style has no branding, an empty BrandingModel is created and stored on it,
     * and the final call reads that stored model back, so callers can change the result in place.
     */
    public static BrandingModel getBrandingImageInfo(){
        if(Gateway.content().styleInfoGet().branding==null){
            Gateway.content().styleInfoGet().branding = new BrandingModel();
        }
        return Gateway.content().styleInfoGet().branding;
    }

    public static int getMenuTextColor(){
        return Gateway.content().styleInfoGet().getAppColors().getMenuForegroundColor();
    }

    public static int getMenuBGColor(){
        return Gateway.content().styleInfoGet().getAppColors().getMenuBackgroundColor();
    }

    public static int getMenuHighLightColor(){
        return Gateway.content().styleInfoGet().getAppColors().getMenuHighlightColor();
    }

    public static void saveMenuTextColor(int menuTextColor){
        Gateway.content().styleInfoGet().getAppColors().setMenuForegroundColor(menuTextColor);
    }

    public static void saveMenuBGColor(int menuBGColor){
        Gateway.content().styleInfoGet().getAppColors().setMenuBackgroundColor(menuBGColor);
    }

    public static void saveMenuHighLightColor(int menuHighLightColor){
        Gateway.content().styleInfoGet().getAppColors().setMenuHighlightColor(menuHighLightColor);
    }

    public static int getLinkColor(){
        return Gateway.content().styleInfoGet().getAppColors().getArticleLinkColor();
    }

    public static void saveArticleLinkColor(int color){
        Gateway.content().styleInfoGet().getAppColors().setArticleLinkColor(color);
    }

    /**
     * Accent colours are kept per url in the private SharedPreferences file "accent color". The
     * contains check, not the -1 default, decides the fallback, so a stored -1 (opaque white, the
     * same int as Color.WHITE) is still returned as white.
     */
    public int getAccentColor(Context context,String url){
        SharedPreferences sharedPreferences = context.getSharedPreferences("accent color",Context.MODE_PRIVATE);
        // When no color is stored for this url, the nav bar color is used.
        int result = sharedPreferences.getInt(url,-1);
        if(!sharedPreferences.contains(url)){
            result = getAppColors().getNavBarColor();
        }
        return result;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getAccentColor call right after this sees the new colour.
     */
    public void saveAccentColor(Context context,int color,String url){
        SharedPreferences sharedPreferences = context.getSharedPreferences("accent color",Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(url,color).apply();
    }

    /**
     * Discussions follow allowTopics only, and are off when no style is loaded.
     */
    public static boolean allowDiscussions(){
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        return styleInfo!=null ? styleInfo.isAllowTopics() : false;
    }

    public boolean isAllowUserTopics() {
        return allowUserTopics;
    }

    public void setAllowUserTopics(boolean allowUserTopics) {
        this.allowUserTopics = allowUserTopics;
    }

    public void setAllowTopics(boolean allowTopics) {
        this.allowTopics = allowTopics;
    }

    public void setAllowComments(boolean allowComments) {
        this.allowComments = allowComments;
    }

    /**
     * Gives null when the JSON has no "android" block; otherwise it gives whatever that block
     * returns.
     */
    public String getGooglePlayLicenseKey(){
        return googlePlay == null ? null : googlePlay.getLicenseKey();
    }


    /**
     * The full JSON form from the shared Gson instance, the same form hasChanged compares.
     */
    @Override
    public String toString(){
        return Utils.getGson().toJson(this);
    }

    /**
     * Serializes the current style to a JSON tree and parses the original style string from
     * PropertyManager, then compares the two trees by content, so key order does not matter. Any
     * change made through the static save helpers or setters makes this true until the original
     * string is updated. With no style loaded it returns false.
     */
    public static boolean hasChanged(){
        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        if(styleInfo!=null){
            Gson gson = Utils.getGson();
            JsonElement ourStyleInfo = gson.toJsonTree(styleInfo);
            JsonElement originalStyleInfo = Utils.getJsonParser().parse(PropertyManager.getInstance().getOriginalStyleInfo());
            return !ourStyleInfo.equals(originalStyleInfo);
        }
        return false;
    }

    public static int getSecondaryBackgroundColor() {
        return Gateway.content().styleInfoGet().getAppColors().getBackgroundSecondaryColor();
    }

    public boolean isShowWebRelatedItem() {
        return showWebRelatedItem;
    }

    public void setShowWebRelatedItem(boolean showWebRelatedItem) {
        this.showWebRelatedItem = showWebRelatedItem;
    }

    private static final String INTERSTITIAL_FREQUENCY_ARTICLE_VIEWS = "articleViews";
    private static final String INTERSTITIAL_FREQUENCY_TIME_ELAPSED = "timeElapsed";

    /**
     * Stored forms of articleRelatedItemsStyle; the getter matches them ignoring case, and the
     * setter writes them exactly as shown here.
     */
    public static final String ARTICLE_RELATED_ITEMS_NONE = "none";
    public static final String ARTICLE_RELATED_ITEMS_LIST = "list";
    public static final String ARTICLE_RELATED_ITEMS_IMAGES = "images";
    public static final String ARTICLE_RELATED_ITEMS_CAROUSEL = "carousel";

    /**
     * Stored forms of tocLayoutStyle, each paired with one TYPE_ code in getTocLayoutStyleIndex
     * and setTocLayoutStyleIndex.
     */
    private static final String LAYOUT_TYPE_DEFAULT = "Default";
    private static final String LAYOUT_TYPE_IMAGE_LIST = "Image-List";
    private static final String LAYOUT_TYPE_CARDS = "Cards";
    private static final String LAYOUT_TYPE_SMALL_SQUARES = "Small-Squares";
    private static final String LAYOUT_TYPE_IMAGE_SQUARES = "Image-Squares";
    private static final String LAYOUT_TYPE_TEXT_LIST = "Text-List";
    private static final String LAYOUT_TYPE_WATERFALL = "Waterfall";
    private static final String LAYOUT_TYPE_MIXED_GRID = "Mixed-Grid";
    private static final String LAYOUT_TYPE_CHANNELS_LIST = "Channels-List";
    private static final String LAYOUT_TYPE_EXPANDABLE = "Expandable1";
    private static final String LAYOUT_TYPE_EXPANDABLE2 = "Expandable2";
    private static final String LAYOUT_TYPE_VIDEO_WALL = "Video-Wall";
    private static final String LAYOUT_TYPE_FULL_SCREEN_IMAGES = "Full-Screen-Images";
    private static final String LAYOUT_TYPE_WILDCARD = "Wildcard";
    private static final String LAYOUT_TYPE_MINIMAL = "Minimal";
    private static final String LAYOUT_TYPE_PAGING_CHANNELS_TEXT = "Paging-Channels-Text";
    private static final String LAYOUT_TYPE_PAGING_CHANNELS_VIDEO = "Paging-Channels-Video";
    private static final String LAYOUT_TYPE_PAGING_CHANNELS = "Paging-Channels";
    private static final String LAYOUT_TYPE_WATERFALL_2 = "Waterfall-2";

    /**
     * Codes returned by getTocLayoutStyleIndex and accepted by setTocLayoutStyleIndex. Each has a
     * layout name except TYPE_SOCIAL, which neither method maps.
     */
    public static final int TYPE_SMALL_IMAGE_SQUARES = 0;
    public static final int TYPE_SIDE_IMAGE_WITH_TEXT = 1;
    public static final int TYPE_FULL_SCREEN_PAGES = 2;
    public static final int TYPE_FULL = 3;
    public static final int TYPE_CARDS = 4;
    public static final int TYPE_SMALL_SQUARES = 5;
    public static final int TYPE_TEXT = 6;
    public static final int TYPE_MIXED_GRID = 7;
    public static final int TYPE_WATER_FALL = 8;
    public static final int TYPE_WATER_FALL_2 = 9;
    public static final int TYPE_CARDS_2 = 10;
    public static final int TYPE_VIDEO_WALL = 11;
    public static final int TYPE_LIST_BY_CHANNELS = 12;
    public static final int TYPE_EXPANDABLE_1 = 13;
    public static final int TYPE_EXPANDABLE_2 = 14;
    public static final int TYPE_SOCIAL = 100;
    public static final int TYPE_MINIMAL = 15;
    public static final int TYPE_PAGING_CATEGORIES = 16;
    public static final int TYPE_PAGING_CATEGORIES_VIDEO = 17;
    public static final int TYPE_PAGING_CATEGORIES_TEXT = 18;

    /**
     * True for codes 16, 17 and 18 only. With no style loaded getTOCLayoutType gives 8, so this is
     * false.
     */
    public static boolean isTocLayoutPagingCategory(){
        int tocLayoutType = getTOCLayoutType();
        return (tocLayoutType == TYPE_PAGING_CATEGORIES_TEXT ||  tocLayoutType == TYPE_PAGING_CATEGORIES_VIDEO || tocLayoutType == TYPE_PAGING_CATEGORIES);
    }

    /**
     * String forms are the stored and JSON values; int codes are what getArticleViewStyleType
     * returns. The Body-Top pair (5) is still mapped in both directions by setArticleViewStyle and
     * getArticleViewStyleType.
     */
    public interface ArticleViewStyle{
        String IMAGE_TOP = "Image-Top";
        String TITLE_TOP = "Title-Top";
        String OVERLAY_IMAGE = "Overlay-Image";
        String OVERLAY_IMAGE_SMALL = "Overlay-Image-Small";
        String NO_TITLE = "No-Title";

        @Deprecated
        String BODY_TOP = "Body-Top";
        @Deprecated
        int BodyTop = 5;

        int ImageTop = 0;
        int TitleTop = 1;
        int OverlayImage = 2;
        int OverlayImageSmall = 3;
        int NoTitle = 4;
    }

    /**
     * No file descriptors are written to the Parcel, so this reports no special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field. Booleans are written as a
     * single 1 or 0 byte, and nested objects go through writeValue so that readValue can rebuild
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleViewStyle);
        dest.writeString(channelsLayoutStyle);
        dest.writeString(contentColors);
        dest.writeByte((byte) (dynamicBackgroundEnabled ? 1 : 0));
        dest.writeString(fontPack);
        dest.writeString(navigationBarStyle);
        dest.writeByte((byte) (tocIssueHeaderEnabled ? 1 : 0));
        dest.writeByte((byte) (copromoteDisabled ? 1 : 0));
        dest.writeString(tocLayoutStyle);
        dest.writeString(themeColors);
        dest.writeValue(textStyles);
        dest.writeValue(appColors);
        dest.writeValue(branding);
        dest.writeByte((byte) (allowComments ? 1 : 0));
        dest.writeByte((byte) (allowTopics ? 1 : 0));
        dest.writeByte((byte) (allowUserTopics ? 1 : 0));
        dest.writeString(articleControlsStyle);
        dest.writeString(articleRelatedItemsStyle);
        dest.writeByte((byte) (tocSocialControlsEnabled ? 1 : 0));
        dest.writeByte((byte) (showWebRelatedItem ? 1 : 0));
        dest.writeByte((byte) (channelsLayoutHideTitle ? 1 : 0));
        dest.writeByte((byte) (articleFullWidthImagesDisabled ? 1 : 0));
        dest.writeByte((byte) (articleHeaderCenterText ? 1 : 0));
        dest.writeByte((byte) (articleHideAuthor ? 1 : 0));
    }

}
