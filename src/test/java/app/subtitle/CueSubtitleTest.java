/*
 * Checks CueSubtitle over parallel arrays of cues and start times in microseconds, where Cue.EMPTY
 * at 2 s ends "Hello". At 0.5 s nothing has started, 1.5 s lies in the interval from 1 s to 2 s,
 * and 2.5 s shows the empty cue.
 */
package app.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.text.Cue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CueSubtitleTest {

    @Test
    public void eachCueShowsFromItsTimeUntilTheNext() {
        Cue hello = new Cue.Builder().setText("Hello").build();
        CueSubtitle subtitle = new CueSubtitle(new Cue[] {hello, Cue.EMPTY}, new long[] {1_000_000, 2_000_000});

        assertTrue(subtitle.getCues(500_000).isEmpty());
        assertEquals(List.of(hello), subtitle.getCues(1_500_000));
        assertTrue(subtitle.getCues(2_500_000).isEmpty());
        // From 1.5 s the next event is index 1, the 2 s entry. From 2 s itself no later time
        // exists, so the result is -1.
        assertEquals(1, subtitle.getNextEventTimeIndex(1_500_000));
        assertEquals(-1, subtitle.getNextEventTimeIndex(2_000_000));
    }
}
