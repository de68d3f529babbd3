package me.dwnld;

/**
 * AbstractArticleOwnerActivity keeps no state of its own: saving and restoring go straight to
 * AbstractActivity's helper.
 */
public class AbstractArticleOwnerActivity$$Icepick<T extends AbstractArticleOwnerActivity> extends AbstractActivity$$Icepick<T> {
}
