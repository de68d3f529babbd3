package me.dwnld.core.network.objects.parse;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the app's Parse classes: every object carries the partner API id it belongs to, and the
 * ids of the users who liked it.
 */
public abstract class DwnldParseObject extends ParseObject {
    public static final String PARTNER_API_ID = "partnerApiId";
    public static final String FAVORITE_USERS = "favoriteUsers";
    public static final String FLAGGED = "flagged";

    public void setPartnerApiId(String partnerApiId) {
        if (partnerApiId != null) {
            put(PARTNER_API_ID, partnerApiId);
        }
    }

    public String getPartnerApiId() {
        return getString(PARTNER_API_ID);
    }

    public List<String> getFavoriteUsers() {
        List<String> users = getList(FAVORITE_USERS);
        return users != null ? users : new ArrayList<String>();
    }

    public void addFavorite(ParseUser user) {
        addUnique(FAVORITE_USERS, user.getObjectId());
    }

    public void removeFavorite(ParseUser user) {
        removeAll(FAVORITE_USERS, Collections.singletonList(user.getObjectId()));
    }

    /** Liked by the current (possibly anonymous) user. */
    public boolean isLiked() {
        ParseUser user = ParseUser.getCurrentUser();
        return user != null && user.getObjectId() != null && getFavoriteUsers().contains(user.getObjectId());
    }

    public boolean isFlagged() {
        return getBoolean(FLAGGED);
    }
}
