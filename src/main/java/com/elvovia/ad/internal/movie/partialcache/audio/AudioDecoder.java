/*
 * Immutable bundle of a track format, the looper to run on and the paired AudioDecoderHandler; it
 * only stores these three references and has no methods.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

import android.media.MediaFormat;
import android.os.Looper;

/**
 * Decodes a cached movie's audio track of the given format on looper's thread.
 */
public final class AudioDecoder {
    public final MediaFormat format;
    public final Looper looper;
    public final AudioDecoderHandler decoderHandler;

    public AudioDecoder(MediaFormat format, Looper looper, AudioDecoderHandler decoderHandler) {
        this.format = format;
        this.looper = looper;
        this.decoderHandler = decoderHandler;
    }
}
