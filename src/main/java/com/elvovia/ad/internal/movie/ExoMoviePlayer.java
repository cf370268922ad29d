package com.elvovia.ad.internal.movie;

import android.content.Context;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.AdSession;
import com.elvovia.ad.internal.ad.AdData;
import com.elvovia.ad.internal.movie.MovieDataSource.MovieDataSourceFactory;
import com.elvovia.ad.internal.movie.MoviePlayerInterface.MovieCallback;
import com.elvovia.ad.internal.view.ViewContainer;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.z1_2;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Player used by the ad movie view. Every ExoPlayer listener callback is routed through z1_2.
 */
public final class ExoMoviePlayer extends MoviePlayer {
    // minimum retry count for failed loads
    public static final DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(1000000);

    public ExoMoviePlayer(@NonNull Context context, @NonNull MovieDataSourceFactory movieDataSourceFactory, @NonNull TextureView textureView, @NonNull ViewContainer viewContainer, @NonNull MovieCallback movieCallback, @NonNull String str, @Nullable AdData adData, @NonNull AdSession adSession) {
        // Every media source built by this factory reads through movieDataSourceFactory and shares
        // one static load-error policy across all instances. With a retry count of 1000000, loads
        // the policy treats as retryable keep retrying instead of becoming a player error.
        super(context, new DefaultMediaSourceFactory(movieDataSourceFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy), textureView, viewContainer, movieCallback, str, adData, adSession);
    }

    /**
     * Each override below is final and passes this plus its arguments to the matching static
     * method in z1_2. A new callback should follow the same shape.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        z1_2.a(this, audioAttributes);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioSessionIdChanged(int i) {
        z1_2.b(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        z1_2.c(this, commands);
    }

    /**
     * Deprecated overloads are still overridden because the listener interface declares them. The
     * player may use either form, so both must go through z1_2.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    @Deprecated
    public final void onCues(List<Cue> list) {
        z1_2.d(this, list);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        z1_2.f(this, deviceInfo);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceVolumeChanged(int i, boolean z) {
        z1_2.g(this, i, z);
    }

    /**
     * Receives the player and the set of events that changed together in one update.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        z1_2.h(this, player, events);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsLoadingChanged(boolean z) {
        z1_2.i(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsPlayingChanged(boolean z) {
        z1_2.j(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    @Deprecated
    public final void onLoadingChanged(boolean z) {
        z1_2.k(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        z1_2.l(this, j);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaItemTransition(@Nullable MediaItem mediaItem, int i) {
        z1_2.m(this, mediaItem, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        z1_2.n(this, mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMetadata(Metadata metadata) {
        z1_2.o(this, metadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        z1_2.p(this, z, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        z1_2.q(this, playbackParameters);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int i) {
        z1_2.r(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerErrorChanged(@Nullable PlaybackException playbackException) {
        z1_2.s(this, playbackException);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    @Deprecated
    public final void onPlayerStateChanged(boolean z, int i) {
        z1_2.t(this, z, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        z1_2.u(this, mediaMetadata);
    }

    /**
     * Older form of the position discontinuity callback. The three-argument overload is routed
     * separately, with a different z1_2 method.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    @Deprecated
    public final void onPositionDiscontinuity(int i) {
        z1_2.v(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRepeatModeChanged(int i) {
        z1_2.x(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekBackIncrementChanged(long j) {
        z1_2.y(this, j);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekForwardIncrementChanged(long j) {
        z1_2.z(this, j);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    @Deprecated
    public final void onSeekProcessed() {
        z1_2.A(this);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean z) {
        z1_2.B(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean z) {
        z1_2.C(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSurfaceSizeChanged(int i, int i3) {
        z1_2.D(this, i, i3);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int i) {
        z1_2.E(this, timeline, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        z1_2.F(this, trackSelectionParameters);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        z1_2.G(this, tracks);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        z1_2.H(this, videoSize);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVolumeChanged(float f) {
        z1_2.I(this, f);
    }

    /**
     * Carries the old and new positions plus the reason code. Both overloads must stay routed so
     * neither delivery path is lost.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo3, int i) {
        z1_2.w(this, positionInfo, positionInfo3, i);
    }

    /**
     * Second onCues overload, taking o1.d. It is kept alongside the deprecated list form.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onCues(o1.d dVar) {
        z1_2.e(this, dVar);
    }
}
