/*
 * Extends the Parse user with the app's profile and notification fields, with each getter and
 * setter reading or writing one field by name. The photo address and moderator keys come from
 * ParseHelper constants. The other keys are literal strings repeated in each getter and setter
 * pair.
 */
package me.dwnld.core.network.objects.parse;

import com.parse.ParseClassName;
import com.parse.ParseUser;

import me.dwnld.core.network.manager.ParseHelper;

/**
 * The app's Parse user: a nickname and photo for comments, the moderator mark that the
 * "authenticate" cloud function sets, and the notification switches.
 */
@ParseClassName("_User")
public class User extends ParseUser {
    public static final String NICKNAME = "nickname";
    public static final String TWITTER_SCREEN_NAME = "twitterScreenName";

    public String getNickname() {
        return getString(NICKNAME);
    }

    public void setNickname(String nickname) {
        put(NICKNAME, nickname);
    }

    /**
     * Uses the key shared through ParseHelper, so other code that reads the same field must use
     * that constant.
     */
    public String getProfilePhotoURL() {
        return getString(ParseHelper.PROFILE_PHOTO_URL);
    }

    public void setProfilePhotoURL(String url) {
        put(ParseHelper.PROFILE_PHOTO_URL, url);
    }

    /**
     * The screen name is only read here, because this class has no setter for it.
     */
    public String getTwitterScreenName() {
        return getString(TWITTER_SCREEN_NAME);
    }

    /**
     * The flag is only read here; getBoolean gives false when the field is unset, so a user is not
     * a moderator by default.
     */
    public boolean getModerator() {
        return getBoolean(ParseHelper.MODERATOR);
    }

    /**
     * Each flag reads false when unset, so the Disabled switches default to notifications on and
     * the Notify switches default to off.
     */
    public boolean getFavoriteNotificationsDisabled() {
        return getBoolean("favoriteNotificationsDisabled");
    }

    /**
     * The key string must match its getter's exactly, or the setter would write one field and the
     * getter would read another.
     */
    public void setFavoriteNotificationsDisabled(boolean value) {
        put("favoriteNotificationsDisabled", value);
    }

    public boolean getNotifyAllComments() {
        return getBoolean("notifyAllComments");
    }

    public void setNotifyAllComments(boolean value) {
        put("notifyAllComments", value);
    }

    public boolean getNotifyAllTopics() {
        return getBoolean("notifyAllTopics");
    }

    public void setNotifyAllTopics(boolean value) {
        put("notifyAllTopics", value);
    }

    public boolean getNotifyFlaggedComments() {
        return getBoolean("notifyFlaggedComments");
    }

    public void setNotifyFlaggedComments(boolean value) {
        put("notifyFlaggedComments", value);
    }

    public boolean getNotifyFlaggedTopics() {
        return getBoolean("notifyFlaggedTopics");
    }

    public void setNotifyFlaggedTopics(boolean value) {
        put("notifyFlaggedTopics", value);
    }

    public boolean getReplyNotificationsDisabled() {
        return getBoolean("replyNotificationsDisabled");
    }

    public void setReplyNotificationsDisabled(boolean value) {
        put("replyNotificationsDisabled", value);
    }

    public boolean getTopicFavoriteNotificationsDisabled() {
        return getBoolean("topicFavoriteNotificationsDisabled");
    }

    public void setTopicFavoriteNotificationsDisabled(boolean value) {
        put("topicFavoriteNotificationsDisabled", value);
    }

    public boolean getTopicPostNotificationsDisabled() {
        return getBoolean("topicPostNotificationsDisabled");
    }

    public void setTopicPostNotificationsDisabled(boolean value) {
        put("topicPostNotificationsDisabled", value);
    }
}
