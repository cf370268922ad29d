/*
 * Serves one cue at a time from parallel arrays: eventTimes must be sorted ascending, and cue i is
 * shown from eventTimes[i] until the next event time, with Cue.EMPTY marking a gap.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Subtitle;

final class CueSubtitle implements Subtitle {

    private final Cue[] cues;
    private final long[] eventTimes;

    public CueSubtitle(Cue[] cues, long[] eventTimes) {
        this.cues = cues;
        this.eventTimes = eventTimes;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // Finds the last event at or before timeUs, or -1 if timeUs is before the first event. For
        // example, times {0, 1000, 2000} at 1500 give index 1.
        int index = Util.binarySearchFloor(eventTimes, timeUs, true, false);
        if (index != -1 && cues[index] != Cue.EMPTY) {
            return Collections.singletonList(cues[index]);
        }
        return Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < eventTimes.length);
        return eventTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return eventTimes.length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Finds the first event strictly after timeUs. With the times above, 2500 makes the search
        // return 3, the array length, which becomes -1.
        int index = Util.binarySearchCeil(eventTimes, timeUs, false, false);
        return index >= eventTimes.length ? -1 : index;
    }

}
