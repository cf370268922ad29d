/*
 * Wraps one Handler; MoviePlayerCore builds it on the player's looper, so its posts run on that
 * thread.
 */
package com.elvovia.ad.internal.movie.partialcache.video;

import android.os.Handler;

/**
 * The thread that hands video frames to the surface; decoders post their work on its looper.
 */
public final class VideoSurfaceHandler {
    public final Handler handler;

    public VideoSurfaceHandler(Handler handler) {
        this.handler = handler;
    }
}
