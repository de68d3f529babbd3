/*
 * Wraps a Parse Topic object, reading and writing each field through the key constants, with the
 * creator cast to the app's User class.
 */
package me.dwnld.core.network.objects.parse;

import com.parse.ParseClassName;

/**
 * A discussion topic. An article's topic carries its articleId; an app topic has none and a
 * title and body instead. Its comments are in the "comments" relation.
 */
@ParseClassName("Topic")
public class Topic extends DwnldParseObject {
    public static final String ARTICLE_ID = "articleId";
    public static final String TITLE = "title";
    public static final String BODY = "body";
    public static final String CREATOR = "creator";
    public static final String CLOSED = "closed";
    public static final String COMMENT_COUNT = "commentCount";

    /**
     * Reads 0 when no articleId is stored, as is the case for an app topic.
     */
    public int getArticleId() {
        return getInt(ARTICLE_ID);
    }

    /**
     * The int overload always stores the id, while the Integer overload below skips null, so an
     * app topic can be built without one.
     */
    public void setArticleId(int articleId) {
        put(ARTICLE_ID, articleId);
    }

    public void setArticleId(Integer articleId) {
        if (articleId != null) {
            put(ARTICLE_ID, articleId);
        }
    }

    public String getTitle() {
        return getString(TITLE);
    }

    public void setTitle(String title) {
        put(TITLE, title);
    }

    public String getBody() {
        return getString(BODY);
    }

    public void setBody(String body) {
        put(BODY, body);
    }

    public User getCreator() {
        return (User) getParseUser(CREATOR);
    }

    public void setCreator(User creator) {
        if (creator != null) {
            put(CREATOR, creator);
        }
    }

    public boolean isClosed() {
        return getBoolean(CLOSED);
    }

    public void setClosed(boolean closed) {
        put(CLOSED, closed);
    }

    /**
     * The comment count is only read here, because this class has no setter for it.
     */
    public int getCommentCount() {
        return getInt(COMMENT_COUNT);
    }
}
