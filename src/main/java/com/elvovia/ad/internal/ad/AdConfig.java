/*
 * Mutable buffer settings in milliseconds; each field starts at ExoPlayer's DefaultLoadControl
 * default, so a fresh AdConfig changes nothing until a field is set.
 */
package com.elvovia.ad.internal.ad;

import com.google.android.exoplayer2.DefaultLoadControl;

/**
 * Buffer durations of an ad's movie; a new one holds the player's defaults.
 */
public final class AdConfig {
    public int minBufferMs = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS;
    public int maxBufferMs = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS;
    public int bufferForPlaybackMs = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS;
    public int bufferForPlaybackAfterRebufferMs = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;
}
