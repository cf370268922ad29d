/*
 * One mutable timestamp: onVideoMetadataPrepared stamps uptime in milliseconds, and a later call
 * overwrites the earlier stamp.
 */
package com.elvovia.ad.internal.movie;

import android.os.SystemClock;

/**
 * Uptime at which each step of a movie's start was reached; -1 until it is.
 */
public final class MovieEventLog {
    public long videoMetadataPreparedAt = -1L;

    public void onVideoMetadataPrepared() {
        this.videoMetadataPreparedAt = SystemClock.uptimeMillis();
    }
}
