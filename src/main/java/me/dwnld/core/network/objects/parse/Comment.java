/*
 * Wraps a Parse Comment object: each getter and setter reads or writes one field named by the
 * constants, and linked objects are cast to the app's Topic, User and Comment subclasses.
 */
package me.dwnld.core.network.objects.parse;

import com.parse.ParseClassName;

/**
 * A comment on a topic. A reply points at the comment it answers (replyParent) and at the top of
 * its thread (replyRoot); a thread's replies are in the root's "replies" relation.
 */
@ParseClassName("Comment")
public class Comment extends DwnldParseObject {
    public static final String TEXT = "text";
    public static final String USER = "user";
    public static final String TOPIC = "topic";
    public static final String ARTICLE_ID = "articleId";
    public static final String REPLY_PARENT = "replyParent";
    public static final String REPLY_ROOT = "replyRoot";
    public static final String REPLY_COUNT = "replyCount";

    public String getText() {
        return getString(TEXT);
    }

    public void setText(String text) {
        put(TEXT, text);
    }

    public User getUser() {
        return (User) getParseUser(USER);
    }

    /**
     * A null user or topic is skipped and any stored link is kept; setReplyParent and setReplyRoot
     * have no such check.
     */
    public void setUser(User user) {
        if (user != null) {
            put(USER, user);
        }
    }

    public Topic getTopic() {
        return (Topic) getParseObject(TOPIC);
    }

    public void setTopic(Topic topic) {
        if (topic != null) {
            put(TOPIC, topic);
        }
    }

    /**
     * getInt returns 0 when the field is missing, so a comment without an article reads as article
     * 0.
     */
    public int getArticleId() {
        return getInt(ARTICLE_ID);
    }

    public void setArticleId(int articleId) {
        put(ARTICLE_ID, articleId);
    }

    public Comment getReplyParent() {
        return (Comment) getParseObject(REPLY_PARENT);
    }

    public void setReplyParent(Comment parent) {
        put(REPLY_PARENT, parent);
    }

    public Comment getReplyRoot() {
        return (Comment) getParseObject(REPLY_ROOT);
    }

    public void setReplyRoot(Comment root) {
        put(REPLY_ROOT, root);
    }

    /**
     * The reply count is only read here, because this class has no setter for it.
     */
    public int getReplyCount() {
        return getInt(REPLY_COUNT);
    }
}
