/*
 * Stand-in for Whorlwind's Storage (not served): where the protected values are kept.
 */
package com.squareup.whorlwind;

import okio.ByteString;

public interface Storage {
    ByteString get(String name);

    void put(String name, ByteString value);

    void remove(String name);
}
