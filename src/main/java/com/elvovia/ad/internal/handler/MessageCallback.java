/*
 * Single-method callback whose entry argument is typed only as Object.
 */
package com.elvovia.ad.internal.handler;

/**
 * Told by the partial cache when an entry's metadata has been read; cacheEntry is the entry.
 */
public interface MessageCallback {
    void onMetadataPrepared(Object cacheEntry);
}
