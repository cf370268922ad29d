/*
 * State holder for one partial-cache player: it owns the video surface and audio decoding
 * handlers, an audio sink, an event log, a lifecycle state and a resume position. Both handlers
 * get their own Handler on the same looper, so the work they post runs in order on one thread.
 * MovieEventSource ties an event to the player that raised it.
 */
package com.elvovia.ad.internal.movie;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.elvovia.ad.AdSession;
import com.elvovia.ad.internal.MovieEvent;
import com.elvovia.ad.internal.movie.partialcache.audio.AudioDecoderHandler;
import com.elvovia.ad.internal.movie.partialcache.audio.AudioTrackSink;
import com.elvovia.ad.internal.movie.partialcache.video.VideoSurfaceHandler;

/**
 * Plays a movie from the partial cache with its own decoders. It starts waiting for the cache
 * entry's metadata; startOffset is added to the entry's offset when it seeks there.
 */
public final class MoviePlayerCore {
    public enum PlayerState {
        WAITING_METADATA,
        REQUESTING_SURFACE_FOR_FIRST_FRAME
    }

    @NonNull
    public final MoviePlayerApi.MovieCallback movieCallback;
    @NonNull
    public final AdSession adSession;
    public final VideoSurfaceHandler videoSurfaceHandler;
    public final AudioDecoderHandler audioDecoderHandler;
    public final AudioTrackSink audioTrackSink = new AudioTrackSink();
    public final MovieEventLog eventLog = new MovieEventLog();
    public final long startOffset;
    /**
     * The enum has only this state and REQUESTING_SURFACE_FOR_FIRST_FRAME, and the field is
     * public, so any holder may switch it.
     */
    public PlayerState playerState = PlayerState.WAITING_METADATA;
    // Where playback goes on from, in milliseconds.
    public long position;

    public MoviePlayerCore(@NonNull MoviePlayerApi.MovieCallback movieCallback, @NonNull AdSession adSession, @NonNull Looper looper, long startOffset) {
        this.movieCallback = movieCallback;
        this.adSession = adSession;
        this.videoSurfaceHandler = new VideoSurfaceHandler(new Handler(looper));
        this.audioDecoderHandler = new AudioDecoderHandler(new Handler(looper));
        this.startOffset = startOffset;
    }

    /**
     * Records the target only; no handler or decoder is touched by this call.
     */
    public void seekTo(long positionMs) {
        this.position = positionMs;
    }

    /**
     * One event of this player, for EventDeliveryTask to hand to the callback.
     */
    public static final class MovieEventSource {
        /**
         * Kept so a receiver of several players' events can tell which one raised this event.
         */
        public final MoviePlayerCore moviePlayer;
        public final MovieEvent event;

        public MovieEventSource(MoviePlayerCore moviePlayer, MovieEvent event) {
            this.moviePlayer = moviePlayer;
            this.event = event;
        }
    }
}
