/*
 * Drives one ExoPlayer through an integer state machine, mirroring transitions on the
 * ViewContainer and reporting them to the listener. SDK calls (prepare, start, pause, replay) and
 * player callbacks (onPlaybackStateChanged, onRenderedFirstFrame, onPlayerError) both read and
 * move state, each acting only from the states it checks. Player callbacks and timeout checks both
 * run on the main looper. An optional buffering timeout polls every 500 ms and ends in state 10
 * with MOVIE_BUFFERING_TIMEOUT. The expected order is construct, prepare, wait for onMovieReady,
 * then start and pause.
 */
package com.elvovia.ad.internal.movie;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.AdSession;
import com.elvovia.ad.MovieEventListener;
import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.MovieEvent;
import com.elvovia.ad.internal.ad.AdConfig;
import com.elvovia.ad.internal.ad.AdData;
import com.elvovia.ad.internal.movie.MoviePlayerApi.MovieCallback;
import com.elvovia.ad.internal.view.ViewContainer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public class MoviePlayer implements MoviePlayerApi, Player.Listener {
    /**
     * When null, buffering uses default AdConfig durations and no buffering timeout is ever
     * scheduled.
     */
    @Nullable
    public final AdData adInfo;
    /**
     * Each event call casts this to MovieEventListener, so the object passed in must implement
     * that interface or the first event throws ClassCastException.
     */
    @NonNull
    public final MovieCallback listener;
    @NonNull
    public final ViewContainer viewContainer;
    @NonNull
    public final AdSession logger;
    @NonNull
    public final ExoPlayer player;
    @NonNull
    public final Handler handler;
    @NonNull
    public final TextureView textureView;
    /**
     * No method moves state out of 10, so after an error or a timeout every control call is
     * ignored.
     */
    public int state;
    /**
     * Non-null only while a buffering timeout is pending; it also serves as the Handler token, so
     * removeCallbacksAndMessages(timeoutToken) drops the pending checks without touching other
     * messages.
     */
    @Nullable
    public Object timeoutToken = null;
    /**
     * Absolute SystemClock.uptimeMillis() deadline, meaningful only while timeoutToken is set.
     */
    public long deadlineMillis;

    public MoviePlayer(@NonNull Context context, @NonNull com.google.android.exoplayer2.source.MediaSource.Factory mediaSourceFactory, @NonNull TextureView textureView, @NonNull ViewContainer viewContainer, @NonNull MovieCallback listener, @NonNull String moviePath, @Nullable AdData adInfo, @NonNull AdSession logger) {
        System.identityHashCode(this);
        this.textureView = textureView;
        this.viewContainer = viewContainer;
        this.listener = listener;
        this.adInfo = adInfo;

        this.logger = logger;

        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        builder.setMediaSourceFactory(mediaSourceFactory);
        builder.setLoadControl(buildLoadControl(adInfo));
        // The main looper becomes the player's application looper, so Player.Listener callbacks
        // arrive on the same thread the handler below posts timeout checks to.
        builder.setLooper(Looper.getMainLooper());
        this.player = builder.build();
        this.player.setMediaItem(MediaItem.fromUri(moviePath));
        // With playWhenReady false, prepare() only buffers, and playback begins when start() calls
        // play().
        this.player.setPlayWhenReady(false);
        this.player.addListener(this);
        // The texture view is attached here and again in replay, because completion detaches it.
        this.player.setVideoTextureView(textureView);

        this.handler = new Handler(this.player.getApplicationLooper());
        this.state = 1;
    }

    /**
     * A null adInfo or a null bufferConfig both fall back to a fresh AdConfig. Its four values are
     * passed in the order min buffer, max buffer, buffer for playback, and buffer after rebuffer.
     * ExoPlayer's builder throws IllegalArgumentException for inconsistent values, for example
     * minBufferMs above maxBufferMs.
     */
    public static DefaultLoadControl buildLoadControl(@Nullable AdData adInfo) {
        AdConfig adConfig = null;
        if (adInfo != null) {
            adConfig = adInfo.bufferConfig;
        }
        if (adConfig == null) {
            // use the default buffer durations
            adConfig = new AdConfig();
        }

        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        builder.setBufferDurationsMs(adConfig.minBufferMs, adConfig.maxBufferMs, adConfig.bufferForPlaybackMs, adConfig.bufferForPlaybackAfterRebufferMs);
        return builder.build();
    }

    @Override
    public final void prepare() {
        // Any state other than 1 returns without effect, so a second prepare, or one after replay
        // or an error, is ignored.
        if (this.state != 1) {
            String label = MovieState.describe(this.state);
            String.format("prepare unexpected state: %s", label);
            this.logger.getClass();
            return;
        }

        // start the player -> async call of onPlaybackStateChanged
        this.state = 2;
        // State 2 is left only through onRenderedFirstFrame; onPlaybackStateChanged has no branch
        // for state 2, so a STATE_READY with no rendered frame leaves the player waiting.
        this.player.prepare();
    }

    @Override
    public final int getPosition() {
        // The long millisecond position is narrowed to int and would wrap past 2,147,483,647 ms.
        return (int)this.player.getCurrentPosition();
    }

    @Override
    public final void start() {
        // Only state 3 (set on readiness and on pause) starts playback here; start in other
        // states, apart from 7, is dropped rather than queued.
        if (this.state == 3) {
            this.state = 5;
            this.player.play();
            this.viewContainer.showPlaying();
        } else if (this.state == 7) {
            // Resumes a player that was paused while buffering.
            this.state = 6;
            this.player.play();
            // The earlier pause cancelled the old timeout, so a fresh full timeoutMillis window
            // starts here; the view still shows buffering because the pause did not change it.
            this.scheduleTimeout();
        }
    }

    @Override
    public final void pause() {
        // From state 5 the player pauses into 3; from 6 it lands in 7 instead, so a later
        // STATE_READY knows playback must stay paused. All other states are ignored.
        if (this.state == 5) {
            this.state = 3;
            this.player.pause();
            this.viewContainer.showPaused();
            ((MovieEventListener)this.listener).onMoviePause(this);
        } else if (this.state == 6) {
            // Pauses while buffering; the buffering timeout is cancelled.
            this.state = 7;
            this.player.pause();
            ((MovieEventListener)this.listener).onMoviePause(this);
            // Cancelling discards the time already waited: with a 10,000 ms timeout, pausing 8,000
            // ms into buffering and then resuming grants another full 10,000 ms.
            if (this.timeoutToken != null) {
                this.handler.removeCallbacksAndMessages(this.timeoutToken);
                this.timeoutToken = null;
            }
        } // else: do nothing
    }

    @Override
    public final void replay() {
        // A replay already in progress (9) or a player in error (10) is left alone; every other
        // state, including 8 after completion, restarts from the beginning.
        if (this.state == 9 || this.state == 10) {
            // nothing to do
            return;
        }
        this.state = 9;
        // The seek only repositions and play() is not called, so after STATE_READY the player
        // waits in state 3 for start.
        this.player.seekTo(0);
        // Reattaches the texture view that onPlaybackStateChanged detaches on completion.
        this.player.setVideoTextureView(this.textureView);
        this.viewContainer.showBuffering();
        // The timeout bounds the wait for STATE_READY after the seek; if a timeout is already
        // pending, as in a replay from state 6, its original deadline is kept.
        this.scheduleTimeout();
    }

    @Override
    public final void setMuted(boolean soundEnabled) {
        // Despite the method name, true means sound on: true sets volume 1.0 and false sets 0.0.
        this.player.setVolume(soundEnabled ? 1.0f : 0.0f);
    }

    @Override
    public final void stop() {
    }

    public final void scheduleTimeout() {
        if (this.adInfo == null || this.adInfo.timeoutMillis == null) {
            // no timeout
            return;
        }
        // A repeat call while a check is pending keeps the earlier deadline instead of extending
        // it.
        if (this.timeoutToken != null) {
            // already scheduled
            return;
        }
        // A fresh object per schedule is the Handler token for every check posted in this run.
        this.timeoutToken = new Object();
        // For example, timeoutMillis 10,000 scheduled at uptime 50,000 gives a deadline of 60,000;
        // uptimeMillis does not advance during deep sleep.
        this.deadlineMillis = android.os.SystemClock.uptimeMillis() + this.adInfo.timeoutMillis;
        this.checkTimeout();
    }

    public final void checkTimeout() {
        // After cancellation the token is null, so a check that still runs does nothing.
        if (this.timeoutToken == null) {
            // not scheduled
            return;
        }
        // The comparison is strict and checks run 500 ms apart. For a deadline of 60,000 first
        // checked at 50,000, the check at 60,000 passes and the one near 60,500 reports, so expiry
        // is noticed up to about half a second late.
        if (android.os.SystemClock.uptimeMillis() > this.deadlineMillis) {
            MovieEvent event = new MovieEvent(ErrorCode.MOVIE_BUFFERING_TIMEOUT);
            event.describe();
            // If onPlayerError already set state 10, the timeout is not reported a second time.
            if (this.state != 10) {
                this.state = 10;
                ((MovieEventListener)this.listener).onMovieError(event);
            }
        } else {
            // check timeout again in 500ms
            this.handler.postAtTime(this::checkTimeout, this.timeoutToken, android.os.SystemClock.uptimeMillis() + 500L);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int nextState) {
        // Only the listed (state, nextState) pairs act; any other combination, such as STATE_READY
        // in state 2 or STATE_BUFFERING in state 3, is ignored.
        if (this.state == 5 && nextState == Player.STATE_ENDED) {
            this.state = 8;
            // Because the view is detached here, replay must call setVideoTextureView again.
            this.player.clearVideoTextureView(this.textureView);
            this.viewContainer.showCompleted();
            ((MovieEventListener)this.listener).onMovieComplete();
        } else if (this.state == 5 && nextState == Player.STATE_BUFFERING) {
            // Buffering started during playback.
            this.state = 6;
            this.viewContainer.showBuffering();
            ((MovieEventListener)this.listener).onBufferingStart(this);
            this.scheduleTimeout();
        } else if (this.state == 6 && nextState == Player.STATE_READY) {
            this.state = 5;
            this.viewContainer.showPlaying();
            ((MovieEventListener)this.listener).onBufferingEnd(this);
            if (this.timeoutToken != null) {
                this.handler.removeCallbacksAndMessages(this.timeoutToken);
                this.timeoutToken = null;
            }
        } else if (this.state == 7 && nextState == Player.STATE_READY) {
            // Buffering finished while paused.
            this.state = 3;
            // The player lands in state 3 rather than 5, so start() is needed to resume.
            this.viewContainer.showPausedAfterBuffering();
            ((MovieEventListener)this.listener).onBufferingEnd(this);
            if (this.timeoutToken != null) {
                this.handler.removeCallbacksAndMessages(this.timeoutToken);
                this.timeoutToken = null;
            }
        } else if (this.state == 9 && nextState == Player.STATE_READY) {
            // Ready to play the video again after a replay.
            this.state = 3;
            // onMovieReady fires again here, once for each replay that reaches STATE_READY.
            this.viewContainer.showReady();
            ((MovieEventListener)this.listener).onMovieReady();
            if (this.timeoutToken != null) {
                this.handler.removeCallbacksAndMessages(this.timeoutToken);
                this.timeoutToken = null;
            }
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        // Initial readiness depends on the first rendered frame and only in state 2, so frames
        // rendered after a replay seek do not fire it again; the replay path uses STATE_READY
        // instead.
        if (this.state == 2) {
            this.state = 3;
            this.viewContainer.showReady();
            ((MovieEventListener)this.listener).onMovieReady();
        }
    }

    @Override
    public final void onPlayerError(@NonNull PlaybackException error) {
        // Maps the player's error code to the SDK's error code.
        ErrorCode code;
        // Each listed PlaybackException code maps to its same-named ErrorCode, and any code not
        // listed becomes EXOPLAYER_UNKNOWN_ERROR.
        switch (error.errorCode) {
            case PlaybackException.ERROR_CODE_UNSPECIFIED:
                code = ErrorCode.EXOPLAYER_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_REMOTE_ERROR:
                code = ErrorCode.EXOPLAYER_REMOTE_ERROR;
                break;
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                code = ErrorCode.EXOPLAYER_BEHIND_LIVE_WINDOW;
                break;
            case PlaybackException.ERROR_CODE_TIMEOUT:
                code = ErrorCode.EXOPLAYER_TIMEOUT;
                break;
            case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                code = ErrorCode.EXOPLAYER_FAILED_RUNTIME_CHECK;
                break;
            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                code = ErrorCode.EXOPLAYER_IO_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                code = ErrorCode.EXOPLAYER_IO_NETWORK_CONNECTION_FAILED;
                break;
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                code = ErrorCode.EXOPLAYER_IO_NETWORK_CONNECTION_TIMEOUT;
                break;
            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                code = ErrorCode.EXOPLAYER_IO_INVALID_HTTP_CONTENT_TYPE;
                break;
            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                code = ErrorCode.EXOPLAYER_IO_BAD_HTTP_STATUS;
                break;
            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                code = ErrorCode.EXOPLAYER_IO_FILE_NOT_FOUND;
                break;
            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
                code = ErrorCode.EXOPLAYER_IO_NO_PERMISSION;
                break;
            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                code = ErrorCode.EXOPLAYER_IO_CLEARTEXT_NOT_PERMITTED;
                break;
            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                code = ErrorCode.EXOPLAYER_IO_READ_POSITION_OUT_OF_RANGE;
                break;
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                code = ErrorCode.EXOPLAYER_PARSING_CONTAINER_MALFORMED;
                break;
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                code = ErrorCode.EXOPLAYER_PARSING_MANIFEST_MALFORMED;
                break;
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                code = ErrorCode.EXOPLAYER_PARSING_CONTAINER_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                code = ErrorCode.EXOPLAYER_PARSING_MANIFEST_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                code = ErrorCode.EXOPLAYER_DECODER_INIT_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                code = ErrorCode.EXOPLAYER_DECODER_QUERY_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DECODING_FAILED:
                code = ErrorCode.EXOPLAYER_DECODING_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                code = ErrorCode.EXOPLAYER_DECODING_FORMAT_EXCEEDS_CAPABILITIES;
                break;
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                code = ErrorCode.EXOPLAYER_DECODING_FORMAT_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
                code = ErrorCode.EXOPLAYER_AUDIO_TRACK_INIT_FAILED;
                break;
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                code = ErrorCode.EXOPLAYER_AUDIO_TRACK_WRITE_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
                code = ErrorCode.EXOPLAYER_DRM_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                code = ErrorCode.EXOPLAYER_DRM_SCHEME_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
                code = ErrorCode.EXOPLAYER_DRM_PROVISIONING_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
                code = ErrorCode.EXOPLAYER_DRM_CONTENT_ERROR;
                break;
            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
                code = ErrorCode.EXOPLAYER_DRM_LICENSE_ACQUISITION_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
                code = ErrorCode.EXOPLAYER_DRM_DISALLOWED_OPERATION;
                break;
            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
                code = ErrorCode.EXOPLAYER_DRM_SYSTEM_ERROR;
                break;
            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
                code = ErrorCode.EXOPLAYER_DRM_DEVICE_REVOKED;
                break;
            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                code = ErrorCode.EXOPLAYER_DRM_LICENSE_EXPIRED;
                break;
            default:
                code = ErrorCode.EXOPLAYER_UNKNOWN_ERROR;
                break;
        }
        // The event carries the original exception along with the mapped code.
        MovieEvent event = new MovieEvent(code, error);
        event.describe();
        // Only the first error is reported. A pending timeout is not cancelled here, but when it
        // expires checkTimeout sees state 10 and stays silent.
        if (this.state != 10) {
            this.state = 10;
            ((MovieEventListener)this.listener).onMovieError(event);
        }
    }

}
