package me.dwnld.core.network;

import android.util.LruCache;

import me.dwnld.utils.Utils;

/**
 * The analytics answers kept in memory, up to a size in bytes (each answer counted as its JSON
 * text); the least recently used go first.
 */
class KeenLRUCache<K, V> extends LruCache<K, V> {

    KeenLRUCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(K key, V value) {
        return 2 * Utils.getGson().toJson(value).length();
    }

    void clear() {
        evictAll();
    }
}
