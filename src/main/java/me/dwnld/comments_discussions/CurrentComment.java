/*
 * Holds one process-wide Comment in a static field, so one screen can hand a comment to the next;
 * it stays until replaced.
 */
package me.dwnld.comments_discussions;

import me.dwnld.core.network.objects.parse.Comment;

public final class CurrentComment {
    private static Comment currentComment;

    public static Comment getCurrentComment() {
        return currentComment;
    }

    public static void setCurrentComment(Comment currentComment) {
        CurrentComment.currentComment = currentComment;
    }
}
