/*
 * Tests ExoMoviePlayer under Robolectric with a RecordingListener that turns each callback into a
 * string, so the order of events compares as a list. The playback test encodes a small clip with
 * jcodec and registers a pass-through AVC decoder. It then prepares and starts the player while
 * pumping the main looper until "ready" and then "complete". The other two tests drive the player
 * directly: onPlayerError is called twice to show only the first error is reported, and replay
 * with an ad timeout must report a buffering timeout once simulated time passes that timeout.
 */
package com.elvovia.ad.internal.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;

import com.elvovia.ad.AdSession;
import com.elvovia.ad.MovieEventListener;
import com.elvovia.ad.internal.MovieEvent;
import com.elvovia.ad.internal.ad.AdData;
import com.elvovia.ad.internal.view.ViewContainer;
import com.google.android.exoplayer2.PlaybackException;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExoMoviePlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One recorder implements both the player callback and the ad event listener. Pause and
     * buffering events are recorded too, so the exact lists asserted below also prove none of them
     * happened.
     */
    private static final class RecordingListener implements MoviePlayerApi.MovieCallback, MovieEventListener {
        final List<String> events = new ArrayList<>();

        @Override public void onMovieReady() { events.add("ready"); }
        @Override public void onMoviePause(MoviePlayerApi player) { events.add("pause"); }
        @Override public void onBufferingStart(MoviePlayerApi player) { events.add("bufferingStart"); }
        @Override public void onBufferingEnd(MoviePlayerApi player) { events.add("bufferingEnd"); }
        @Override public void onMovieComplete() { events.add("complete"); }
        @Override public void onMovieError(MovieEvent event) { events.add("error " + event.describe()); }
        @Override public void onMovieEvent(MovieEvent event) { events.add("event " + event.describe()); }
    }

    // A 64x64 H.264 clip of 8 grey frames at 25 fps.
    private File makeClip() throws Exception {
        File clip = folder.newFile("clip.mp4");
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(clip, 25);
        for (int i = 0; i < 8; i++) {
            Picture picture = Picture.create(64, 64, ColorSpace.RGB);
            for (byte[] plane : picture.getData()) {
                // Frame i fills every plane with i*8-64, running from -64 up to -8 as bytes. Eight
                // frames at 25 fps last 0.32 seconds.
                java.util.Arrays.fill(plane, (byte) (i * 8 - 64));
            }
            encoder.encodeNativeFrame(picture);
        }
        encoder.finish();
        return clip;
    }

    // A pass-through H.264 decoder for the player to find.
    private static void installVideoDecoder() {
        // The 64x64 AVC format with High profile at level 5.1 describes the decoder the player
        // looks for when it selects a codec for the clip.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64);
        MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
        profileLevel.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        profileLevel.level = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("test.decoder.avc")
                .setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setIsEncoder(false)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {profileLevel})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build())
                .build());
        // The shadow decoder uses 64 KiB input and output buffers and copies each input straight
        // to its output.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
    }

    /**
     * Each pass advances 10 ms of looper time and sleeps 5 ms of real time, for up to 1000 passes.
     * It stops early on the wanted event or on any "error" event, so a failure shows up as a list
     * mismatch.
     */
    private static void runUntil(RecordingListener listener, String event) throws InterruptedException {
        for (int i = 0; i < 1000 && !listener.events.contains(event) && listener.events.stream().noneMatch(e -> e.startsWith("error")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    @Test
    public void playsLocalClipToCompletion() throws Exception {
        installVideoDecoder();
        File clip = makeClip();
        Application context = RuntimeEnvironment.getApplication();
        TextureView textureView = new TextureView(context);
        // The SurfaceTexture gives the TextureView a surface the player can render to.
        textureView.setSurfaceTexture(new SurfaceTexture(0));
        RecordingListener listener = new RecordingListener();
        ExoMoviePlayer player = new ExoMoviePlayer(context, new MovieDataSource.MovieDataSourceFactory(context), textureView,
                new ViewContainer(context), listener, Uri.fromFile(clip).toString(), null, new AdSession());

        player.prepare();
        runUntil(listener, "ready");
        // The exact list shows nothing was reported before ready, and in particular no buffering
        // events.
        assertEquals(List.of("ready"), listener.events);
        player.start();
        runUntil(listener, "complete");

        assertEquals(List.of("ready", "complete"), listener.events);
        assertTrue(player.getPosition() > 0);
    }

    @Test
    public void playerErrorIsReportedOnceUnderItsOwnCode() {
        Application context = RuntimeEnvironment.getApplication();
        RecordingListener listener = new RecordingListener();
        ExoMoviePlayer player = new ExoMoviePlayer(context, new MovieDataSource.MovieDataSourceFactory(context), new TextureView(context),
                new ViewContainer(context), listener, "file:///missing.mp4", null, new AdSession());

        // The second error has a different code. The expected list keeps only the first one, named
        // with the EXOPLAYER_ prefix and followed by its message.
        player.onPlayerError(new PlaybackException("revoked", null, PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED));
        player.onPlayerError(new PlaybackException("expired", null, PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED));

        assertEquals(List.of("error EXOPLAYER_DRM_DEVICE_REVOKED: revoked"), listener.events);
    }

    @Test
    public void replayThatStaysBufferingPastTheAdsTimeoutFails() {
        Application context = RuntimeEnvironment.getApplication();
        AdData ad = new AdData();
        ad.timeoutMillis = 3000L;
        RecordingListener listener = new RecordingListener();
        ExoMoviePlayer player = new ExoMoviePlayer(context, new MovieDataSource.MovieDataSourceFactory(context), new TextureView(context),
                new ViewContainer(context), listener, "file:///missing.mp4", ad, new AdSession());

        player.replay();
        // 2500 ms of simulated time is still under the 3000 ms timeout, so nothing has been
        // reported yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(listener.events.isEmpty());
        // 1100 ms more brings the total to 3600 ms, past 3000 ms, which yields one timeout error
        // and no bufferingStart event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals(List.of("error MOVIE_BUFFERING_TIMEOUT"), listener.events);
    }
}
