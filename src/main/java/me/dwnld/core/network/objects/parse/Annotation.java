/*
 * Stores a user's mark on a topic or a comment as a Parse object, with the field keys kept as
 * constants.
 */
package me.dwnld.core.network.objects.parse;

import com.parse.ParseClassName;
import com.parse.ParseUser;

/**
 * A user's mark on a topic or a comment: its type is "favorite", "pin" or "flag".
 */
@ParseClassName("Annotation")
public class Annotation extends DwnldParseObject {
    /**
     * These keys are used in put and get, and they name the fields of the Annotation class in
     * Parse.
     */
    public static final String TYPE = "type";
    public static final String USER = "user";
    public static final String TOPIC = "topic";
    public static final String COMMENT = "comment";

    public String getType() {
        return getString(TYPE);
    }

    public void setType(String type) {
        put(TYPE, type);
    }

    /**
     * A null user is ignored, so an earlier value is kept rather than cleared; the topic and
     * comment setters behave the same way.
     */
    public void setUser(ParseUser user) {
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

    public void setComment(Comment comment) {
        if (comment != null) {
            put(COMMENT, comment);
        }
    }
}
