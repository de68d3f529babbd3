/*
 * Stand-in for the device's fingerprint hardware, which Robolectric does not have: whether a
 * finger is enrolled, and a touch that passes or fails. Whorlwind's stand-in reads it.
 */
package com.squareup.whorlwind;

import java.util.ArrayList;
import java.util.List;

public final class FingerprintSensor {
    interface Reader {
        void onTouch(boolean recognized);
    }

    private static boolean enrolled = true;
    private static final List<Reader> waiting = new ArrayList<>();

    private FingerprintSensor() {
    }

    public static synchronized void setEnrolled(boolean value) {
        enrolled = value;
    }

    static synchronized boolean isEnrolled() {
        return enrolled;
    }

    static synchronized void await(Reader reader) {
        waiting.add(reader);
    }

    /** A finger on the sensor: every waiting read is answered. */
    public static void touch(boolean recognized) {
        List<Reader> readers;
        synchronized (FingerprintSensor.class) {
            readers = new ArrayList<>(waiting);
            if (recognized) {
                waiting.clear();
            }
        }
        for (Reader reader : readers) {
            reader.onTouch(recognized);
        }
    }
}
