package me.dwnld.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request codes for startActivityForResult that no other screen uses.
 */
public final class NavigationUtils {
    private static final AtomicInteger NEXT_CODE = new AtomicInteger(1000);

    private NavigationUtils() {
    }

    public static int getFreshRequestCode() {
        return NEXT_CODE.getAndIncrement();
    }
}
