/*
 * Declares one enum constant, SCROLL_EVENT, with no fields or behaviour.
 */
package me.dwnld;

public enum ScrollEvent {
    SCROLL_EVENT
}
