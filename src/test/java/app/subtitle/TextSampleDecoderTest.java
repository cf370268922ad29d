/*
 * Feeds UTF-8 text samples through TextSampleDecoder's input-buffer cycle and reads back output
 * buffers whose cues hold that text. The tests show two things: outputs come out in timestamp
 * order and only up to the position set with setPositionUs, and the pool of output buffers is
 * finite.
 */
package app.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TextSampleDecoderTest {

    /**
     * Fills one dequeued input buffer. ensureSpaceForWrite sizes data for the bytes, flip readies
     * it for reading, and timeUs stamps the sample before it is queued.
     */
    private static void queue(TextSampleDecoder decoder, long timeUs, String text) throws Exception {
        SubtitleInputBuffer input = decoder.dequeueInputBuffer();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        input.ensureSpaceForWrite(bytes.length);
        input.data.put(bytes);
        input.flip();
        input.timeUs = timeUs;
        decoder.queueInputBuffer(input);
    }

    @Test
    public void samplesBecomeCueTextAtTheirTimes() throws Exception {
        TextSampleDecoder decoder = new TextSampleDecoder();
        // queued out of order: the decoder takes them by time
        queue(decoder, 2_000_000, "World");
        queue(decoder, 1_000_000, "Hello");

        // At 1.5 s only the 1 s sample is due. The 2 s sample stays queued, so the second dequeue
        // returns null.
        decoder.setPositionUs(1_500_000);
        SubtitleOutputBuffer first = decoder.dequeueOutputBuffer();
        assertEquals(1_000_000, first.timeUs);
        // A cue begins at its sample time, so 0.9 s, before the 1 s sample, shows nothing.
        assertTrue(first.getCues(900_000).isEmpty());
        assertEquals("Hello", first.getCues(1_200_000).get(0).text.toString());
        assertNull(decoder.dequeueOutputBuffer());

        decoder.setPositionUs(2_000_000);
        SubtitleOutputBuffer second = decoder.dequeueOutputBuffer();
        assertEquals("World", second.getCues(2_000_000).get(0).text.toString());
    }

    @Test
    public void releasedOutputBuffersComeBackToThePool() throws Exception {
        TextSampleDecoder decoder = new TextSampleDecoder();
        queue(decoder, 0, "a");
        queue(decoder, 1, "b");
        queue(decoder, 2, "c");
        // All three samples are due at position 10, yet only two outputs come out before null.
        decoder.setPositionUs(10);
        SubtitleOutputBuffer first = decoder.dequeueOutputBuffer();
        decoder.dequeueOutputBuffer();
        assertNull(decoder.dequeueOutputBuffer());

        // Releasing the first output returns its buffer to the pool, and that frees the third
        // sample "c" to decode.
        first.release();
        assertEquals("c", decoder.dequeueOutputBuffer().getCues(2).get(0).text.toString());
    }
}
