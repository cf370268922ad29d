/*
 * Checks what MetadataPreparedCallback does to a MoviePlayerCore when metadata arrives for a
 * PartialCacheEntry. It also checks that EventDeliveryTask passes a MovieEvent wrapped in a
 * MovieEventSource on to the core's callback. JUnit builds a fresh core for each test, on the main
 * looper and with an EventCollector as its callback. So the player state, audio sink, decoder
 * handler, event log and position read back from the core reflect only the calls made in that
 * test.
 */
package com.elvovia.ad.internal.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.os.Looper;

import com.elvovia.ad.AdSession;
import com.elvovia.ad.MovieEventListener;
import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.MovieEvent;
import com.elvovia.ad.internal.movie.partialcache.PartialCacheEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MetadataPreparedCallbackTest {

    /**
     * Serves as both the player callback and the event listener. Every hook but onMovieEvent is
     * empty, so the list records only delivered events, in the order they arrive.
     */
    private static final class EventCollector implements MoviePlayerApi.MovieCallback, MovieEventListener {
        final List<MovieEvent> events = new ArrayList<>();

        @Override public void onMovieReady() { }
        @Override public void onMoviePause(MoviePlayerApi player) { }
        @Override public void onBufferingStart(MoviePlayerApi player) { }
        @Override public void onBufferingEnd(MoviePlayerApi player) { }
        @Override public void onMovieComplete() { }
        @Override public void onMovieError(MovieEvent event) { }
        @Override public void onMovieEvent(MovieEvent event) { events.add(event); }
    }

    /**
     * The collector passed here is what the delivery test gets back by casting core.movieCallback.
     */
    private final MoviePlayerCore core = new MoviePlayerCore(new EventCollector(), new AdSession(), Looper.getMainLooper(), 500L);

    @Test
    public void preparedMetadataBuildsDecodersAndSeeksToTheEntry() {
        MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64);
        MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        PartialCacheEntry entry = new PartialCacheEntry();
        // The expected position of 2500 equals this offset of 2000 plus the 500 the core was built
        // with.
        entry.offset = 2000L;
        // Audio is off on the entry, yet the test still expects an audio decoder and an audio sink
        // marked as having audio.
        entry.audioEnabled = false;

        new MetadataPreparedCallback(core, video, audio).onMetadataPrepared(entry);

        assertEquals(MoviePlayerCore.PlayerState.REQUESTING_SURFACE_FOR_FIRST_FRAME, core.playerState);
        assertSame(video, entry.videoDecoder.format);
        assertSame(audio, entry.audioDecoder.format);
        assertTrue(core.audioTrackSink.hasAudio);
        assertEquals(7, core.audioDecoderHandler.status);
        // Only checks that a time was recorded, not what it was.
        assertTrue(core.eventLog.videoMetadataPreparedAt >= 0);
        assertEquals(2500L, core.position);
    }

    @Test
    public void silentMovieOrSecondDeliveryGetsNoAudioDecoder() {
        PartialCacheEntry entry = new PartialCacheEntry();
        // A null audio format stands for a silent movie: no audio decoder is made and the sink
        // reports no audio.
        MetadataPreparedCallback callback = new MetadataPreparedCallback(core, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64), null);
        callback.onMetadataPrepared(entry);
        assertFalse(core.audioTrackSink.hasAudio);
        assertNull(entry.audioDecoder);

        // The same callback handed a second entry leaves it without a video decoder, so only the
        // first delivery builds decoders.
        PartialCacheEntry late = new PartialCacheEntry();
        callback.onMetadataPrepared(late);
        assertNull(late.videoDecoder);
    }

    @Test
    public void eventDeliveryHandsTheEventToTheListener() {
        EventCollector collector = (EventCollector) core.movieCallback;
        MovieEvent event = new MovieEvent(ErrorCode.MOVIE_BUFFERING_TIMEOUT);
        // Running the task directly, instead of posting it, delivers at once, so the list can be
        // checked straight away.
        new EventDeliveryTask(new MoviePlayerCore.MovieEventSource(core, event)).run();
        assertEquals(List.of(event), collector.events);
    }
}
