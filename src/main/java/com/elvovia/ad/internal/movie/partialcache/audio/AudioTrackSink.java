/*
 * Holds one mutable flag, false until someone sets it.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

/**
 * Plays the decoded sound; hasAudio tells it whether the movie has any.
 */
public final class AudioTrackSink {
    public boolean hasAudio;
}
