package me.dwnld.events;

/**
 * Posted on the RxBus when a request starts while the device has no network connection.
 */
public class NoNetworkEvent {
}
