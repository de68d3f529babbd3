package me.dwnld.utils;

/**
 * For work that is subscribed to only to run it: the results are dropped.
 */
public class EmptySubscriber<T> extends SimpleSubscriber<T> {
}
