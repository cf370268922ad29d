/*
 * Subtitle with one event at time 0, after which the constructor's cue list always applies.
 * Negative times get no cues and report index 0 as the next event; times at or after 0 get the
 * list itself.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

final class StaticCueList implements Subtitle {

    private final List<Cue> cues;

    public StaticCueList(List<Cue> cues) {
        this.cues = cues;
    }


    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}
