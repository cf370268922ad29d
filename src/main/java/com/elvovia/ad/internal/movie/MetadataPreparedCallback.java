/*
 * Finishes preparing a partial cache entry once its metadata arrives: for a player waiting on
 * metadata it attaches a video decoder, and an audio decoder when an audio format exists and the
 * audio handler allows it, then seeks the player to the entry's position.
 */
package com.elvovia.ad.internal.movie;

import android.media.MediaFormat;
import android.os.Handler;

import com.elvovia.ad.AdSession;
import com.elvovia.ad.internal.handler.MessageCallback;
import com.elvovia.ad.internal.movie.partialcache.PartialCacheEntry;
import com.elvovia.ad.internal.movie.partialcache.audio.AudioDecoder;
import com.elvovia.ad.internal.movie.partialcache.audio.AudioDecoderHandler;
import com.elvovia.ad.internal.movie.partialcache.video.VideoDecoder;
import com.elvovia.ad.internal.movie.partialcache.video.VideoSurfaceHandler;

public final class MetadataPreparedCallback implements MessageCallback {
    public final MoviePlayerCore moviePlayer;
    public final MediaFormat videoFormat;

    @Override // com.elvovia.ad.internal.handler.MessageCallback
    public final void onMetadataPrepared(Object cacheEntry) {
        PartialCacheEntry partialCacheEntry = (PartialCacheEntry) cacheEntry;
        // Any state other than WAITING_METADATA returns early, leaving the entry without decoders
        // and the player without a seek.
        if (this.moviePlayer.playerState != MoviePlayerCore.PlayerState.WAITING_METADATA) {
            AdSession adSession = this.moviePlayer.adSession;
            String.format("onMetaDataPrepared unexpected state: %s", this.moviePlayer.playerState.toString());
            adSession.getClass();
            return;
        }
        this.moviePlayer.playerState = MoviePlayerCore.PlayerState.REQUESTING_SURFACE_FOR_FIRST_FRAME;
        VideoSurfaceHandler videoSurfaceHandler = this.moviePlayer.videoSurfaceHandler;
        partialCacheEntry.videoDecoder = new VideoDecoder(this.videoFormat, new Handler(videoSurfaceHandler.handler.getLooper()), videoSurfaceHandler);
        this.moviePlayer.eventLog.onVideoMetadataPrepared();
        this.moviePlayer.audioTrackSink.hasAudio = this.audioFormat != null;
        if (this.audioFormat != null) {
            AudioDecoderHandler audioDecoderHandler = this.moviePlayer.audioDecoderHandler;
            // Only status 1 creates an audio decoder; the status then becomes 3 if the entry has
            // audio enabled and 7 if not, and any other status leaves the entry without one.
            if (audioDecoderHandler.status == 1) {
                audioDecoderHandler.status = partialCacheEntry.audioEnabled ? 3 : 7;
                partialCacheEntry.audioDecoder = new AudioDecoder(this.audioFormat, audioDecoderHandler.handler.getLooper(), audioDecoderHandler);
            }
        }
        // The target adds the player's start offset to the entry's offset, so offset 2000 with
        // startOffset 500 seeks to 2500.
        this.moviePlayer.seekTo(partialCacheEntry.offset + this.moviePlayer.startOffset);
    }
    public final MediaFormat audioFormat;

    public MetadataPreparedCallback(MoviePlayerCore moviePlayer, MediaFormat videoFormat, MediaFormat audioFormat) {
        this.moviePlayer = moviePlayer;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
    }
}
