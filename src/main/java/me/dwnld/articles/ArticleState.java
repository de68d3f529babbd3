package me.dwnld.articles;

/**
 * stateForArticle checks Unpublished first, then Read, then New, and falls back to Unread.
 */
public enum ArticleState {
    /** The article has no publication date yet, so it should not be displayed */
    Unpublished,

    /** The article has been published since the last time the user opened the app */
    New,

    /** The article has not been read yet */
    Unread,

    /** The article has been marked "read" or was published before the first launch */
    Read,
}
