/*
 * Sets up a MoviePlayer that loads media through a DefaultMediaSourceFactory built on the given
 * data source factory and a shared load error policy, and overrides many Player.Listener
 * callbacks. Each of those overrides only hands its arguments on through super to the MoviePlayer
 * version, so any handling of player events happens in MoviePlayer or in the interface, not in
 * this class. Deprecated and current forms of the same callback are both forwarded, each to its
 * own superclass method. onSeekProcessed is the exception: its body is empty and it makes no super
 * call.
 */
package com.elvovia.ad.internal.movie;

import android.content.Context;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.AdSession;
import com.elvovia.ad.internal.ad.AdData;
import com.elvovia.ad.internal.movie.MovieDataSource.MovieDataSourceFactory;
import com.elvovia.ad.internal.movie.MoviePlayerApi.MovieCallback;
import com.elvovia.ad.internal.view.ViewContainer;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Player used by the ad movie view. Every ExoPlayer listener callback is routed to
 * Player.Listener's default.
 */
public final class ExoMoviePlayer extends MoviePlayer {
    // minimum retry count for failed loads
    public static final DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(1000000);

    public ExoMoviePlayer(@NonNull Context context, @NonNull MovieDataSourceFactory movieDataSourceFactory, @NonNull TextureView textureView, @NonNull ViewContainer viewContainer, @NonNull MovieCallback movieCallback, @NonNull String moviePath, @Nullable AdData adData, @NonNull AdSession adSession) {
        // A new media source factory is built for each player around the given data source
        // factory, but every instance shares the one static error policy; all other arguments go
        // to MoviePlayer unchanged, adData possibly null.
        super(context, new DefaultMediaSourceFactory(movieDataSourceFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy), textureView, viewContainer, movieCallback, moviePath, adData, adSession);
    }

    /**
     * Each override below is final and passes its arguments to the matching default method of
     * Player.Listener. A new callback should follow the same shape.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        super.onAudioAttributesChanged(audioAttributes);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioSessionIdChanged(int audioSessionId) {
        // The session id reaches MoviePlayer exactly as the player reported it, with no check or
        // mapping here.
        super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        super.onAvailableCommandsChanged(commands);
    }

    /**
     * Deprecated overloads are still overridden because the listener interface declares them. The
     * player may use either form, so both must go through Player.Listener.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    @Deprecated
    public final void onCues(List<Cue> cues) {
        super.onCues(cues);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        super.onDeviceInfoChanged(deviceInfo);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        // volume is the device stream volume and muted is its mute flag, separate from the player
        // volume that onVolumeChanged reports.
        super.onDeviceVolumeChanged(volume, muted);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        // The library calls onEvents only after the individual callbacks for the same batch of
        // changes, with events naming which ones fired, so acting on a change both here and in its
        // own callback would act on it twice.
        super.onEvents(player, events);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsLoadingChanged(boolean isLoading) {
        // isLoading tells whether the player is loading the source; the deprecated
        // onLoadingChanged below carries the same value.
        super.onIsLoadingChanged(isLoading);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        // isPlaying is true only while the player is ready, set to play when ready and not
        // suppressed.
        super.onIsPlayingChanged(isPlaying);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    @Deprecated
    public final void onLoadingChanged(boolean isLoading) {
        // Deprecated twin of onIsLoadingChanged, forwarded to its own superclass method rather
        // than to the newer one.
        super.onLoadingChanged(isLoading);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        // The value is in milliseconds, as are the seek increments reported further down.
        super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        // mediaItem may be null, for example when the playlist becomes empty; reason is one of the
        // library's MEDIA_ITEM_TRANSITION_REASON constants.
        super.onMediaItemTransition(mediaItem, reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMetadata(Metadata metadata) {
        super.onMetadata(metadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // reason is one of the library's PLAY_WHEN_READY_CHANGE_REASON constants, such as a user
        // request or a loss of audio focus.
        super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        // The value is a PLAYBACK_SUPPRESSION_REASON constant; while it is not NONE,
        // onIsPlayingChanged reports false even with play when ready set.
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerErrorChanged(@Nullable PlaybackException error) {
        // error is null when an earlier error has been cleared, so the superclass version receives
        // null as well as real errors.
        super.onPlayerErrorChanged(error);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    @Deprecated
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Deprecated combined report of play-when-ready and playback state, forwarded as one call
        // and not split into the newer callbacks.
        super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        super.onPlaylistMetadataChanged(mediaMetadata);
    }

    /**
     * Older form of the position discontinuity callback. The three-argument overload is routed
     * separately, to the other default method.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    @Deprecated
    public final void onPositionDiscontinuity(int reason) {
        super.onPositionDiscontinuity(reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRepeatModeChanged(int repeatMode) {
        super.onRepeatModeChanged(repeatMode);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        // Both seek increments are in milliseconds and follow the player's seek back and seek
        // forward settings.
        super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    // No longer part of Player.Listener (ExoPlayer 2.19): the player never calls it.
    @Deprecated
    public final void onSeekProcessed() {
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSurfaceSizeChanged(int width, int height) {
        // Width and height are the size of the render surface in pixels, not the video's own size,
        // which onVideoSizeChanged reports.
        super.onSurfaceSizeChanged(width, height);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int reason) {
        // reason is a TIMELINE_CHANGE_REASON constant that tells a playlist change apart from a
        // source update.
        super.onTimelineChanged(timeline, reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        // tracks lists the available track groups and which of them are selected; it is passed on
        // without filtering.
        super.onTracksChanged(tracks);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        super.onVideoSizeChanged(videoSize);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVolumeChanged(float volume) {
        // volume is the player volume, from 0 for silence to 1 for unity gain.
        super.onVolumeChanged(volume);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // oldPosition and newPosition describe the positions on either side of the jump; reason is
        // a DISCONTINUITY_REASON constant, such as a seek or an automatic transition.
        super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    /**
     * Second onCues overload, taking a CueGroup. It is kept alongside the deprecated list form.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onCues(CueGroup cueGroup) {
        super.onCues(cueGroup);
    }
}
