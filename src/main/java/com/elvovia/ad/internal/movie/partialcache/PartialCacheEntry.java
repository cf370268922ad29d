/*
 * Plain mutable record; offset starts at 0, audioEnabled at false and both decoder fields at null,
 * and they stay so until something assigns them.
 */
package com.elvovia.ad.internal.movie.partialcache;

import com.elvovia.ad.internal.movie.partialcache.audio.AudioDecoder;
import com.elvovia.ad.internal.movie.partialcache.video.VideoDecoder;

/**
 * One cached movie: where its cached part starts (ms), whether its sound plays, and the decoders
 * built once its metadata is read.
 */
public final class PartialCacheEntry {
    public long offset;
    public boolean audioEnabled;
    public VideoDecoder videoDecoder;
    public AudioDecoder audioDecoder;
}
