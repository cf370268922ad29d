/*
 * Immutable bundle of the video track's MediaFormat, the Handler whose thread its work uses and
 * the VideoSurfaceHandler it is tied to; it stores the references and has no methods.
 */
package com.elvovia.ad.internal.movie.partialcache.video;

import android.media.MediaFormat;
import android.os.Handler;

/**
 * Decodes a cached movie's video track of the given format, working on handler's thread and
 * delivering frames to surfaceHandler.
 */
public final class VideoDecoder {
    public final MediaFormat format;
    public final Handler handler;
    public final VideoSurfaceHandler surfaceHandler;

    public VideoDecoder(MediaFormat format, Handler handler, VideoSurfaceHandler surfaceHandler) {
        this.format = format;
        this.handler = handler;
        this.surfaceHandler = surfaceHandler;
    }
}
