/*
 * Holds user-facing titles and messages sent by the server. Four getters fall back to the app's
 * string resources when the server value is null or empty, while the search, share-app and shop
 * titles are returned as sent, possibly null.
 */
package me.dwnld.core.network.objects;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import me.dwnld.App;
import me.dwnld.R;

public class AppText {
    @SerializedName("aboutBodyText")
    @Deprecated
    private String aboutBodyText;
    @SerializedName("aboutSecondBodyText")
    @Deprecated
    private String aboutSecondBodyText;
    @SerializedName("search_title")
    private String search_title;
    @SerializedName("bookmarks_title")
    private String bookmarks_title;
    @SerializedName("share_app_title")
    private String share_app_title;
    @SerializedName("bookmarks_empty_message")
    private String bookmarks_empty_message;
    @SerializedName("copromote_title")
    private String copromote_title;
    @SerializedName("shop_title")
    private String shop_title;
    @SerializedName("discussion_title")
    private String discussion_title;

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so a blank server value still gets the
     * resource text; the fallback calls getString on App.getInstance(), so that instance has to
     * exist when this runs.
     */
    public String getBookmarksEmptyMmessage() {
        return TextUtils.isEmpty(bookmarks_empty_message) ?
                App.getInstance().getString(R.string.no_bookmarks) : bookmarks_empty_message;
    }

    public String getBookmarksTitle() {
        return TextUtils.isEmpty(bookmarks_title) ?
                App.getInstance().getString(R.string.bookmarks) : bookmarks_title;
    }

    public String getCopromoteTitle() {
        return TextUtils.isEmpty(copromote_title) ?
                App.getInstance().getString(R.string.similar_aps) : copromote_title;
    }

    public String getDiscussionTitle() {
        return TextUtils.isEmpty(discussion_title) ?
                App.getInstance().getString(R.string.discussion) : discussion_title;
    }

    /**
     * No fallback here: a missing title is returned as null, as are the share-app and shop titles
     * below.
     */
    public String getSearchTitle() {
        return search_title;
    }


    public String getShareAppTitle() {
        return share_app_title;
    }

    public String getShopTitle() {
        return shop_title;
    }
}
