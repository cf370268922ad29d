/*
 * Sits under SubtitleQueueDecoder as a text decoder, with the cues list and the cuesChanged flag
 * as state shared across calls. decode turns each input buffer into at most one cue and raises the
 * flag when the list differs from the current one. isNewSubtitleDataAvailable reports that flag.
 * createSubtitle wraps the current cues and lowers the flag, so each change is reported once.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Decodes samples that each hold the text of one cue in UTF-8: a sample's text shows from its time
 * until a sample with other text, and an empty sample clears it.
 */
public final class TextSampleDecoder extends SubtitleQueueDecoder {

    private List<Cue> cues = Collections.emptyList();
    private boolean cuesChanged;

    @Override
    public String getName() {
        return "TextSampleDecoder";
    }

    @Override
    protected void decode(SubtitleInputBuffer inputBuffer) {
        ByteBuffer data = Assertions.checkNotNull(inputBuffer.data);
        // Decodes limit bytes starting at arrayOffset of the backing array, so the buffer must be
        // array-backed with its text starting at position 0.
        String text = new String(data.array(), data.arrayOffset(), data.limit(), StandardCharsets.UTF_8);
        List<Cue> decoded = text.isEmpty()
                ? Collections.<Cue>emptyList()
                : Collections.singletonList(new Cue.Builder().setText(text).build());
        // An empty list equals the empty list already held, so consecutive empty samples leave the
        // flag down.
        if (!decoded.equals(cues)) {
            cues = decoded;
            cuesChanged = true;
        }
    }

    @Override
    protected Subtitle createSubtitle() {
        // The list handed out stays in cues for the next comparison in decode.
        cuesChanged = false;
        return new StaticCueList(cues);
    }

    @Override
    protected boolean isNewSubtitleDataAvailable() {
        return cuesChanged;
    }
}
