/*
 * Pairs a thread's Handler with an int status that starts at 1 and that any holder may overwrite.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

import android.os.Handler;

/**
 * The audio decoding thread. status: 1 no decoder yet, 3 decoding with sound, 7 decoding muted.
 */
public final class AudioDecoderHandler {
    public final Handler handler;
    public int status = 1;

    public AudioDecoderHandler(Handler handler) {
        this.handler = handler;
    }
}
