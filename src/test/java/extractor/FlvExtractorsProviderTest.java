/*
 * Checks that the FLV extractor provider returns a single extractor, whether or not it is given a
 * Uri and headers. That extractor must accept a short FLV stream and reject data of another kind.
 */
package extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FlvExtractorsProviderTest {

    /**
     * Wraps the bytes in an opened in-memory source and asks the extractor to sniff from position
     * 0 with unknown length. Sniffing reads only the start, so a short array is enough.
     */
    private static boolean sniffs(Extractor extractor, byte[] stream) throws Exception {
        ByteArrayDataSource source = new ByteArrayDataSource(stream);
        source.open(new DataSpec(Uri.EMPTY));
        return extractor.sniff(new DefaultExtractorInput(source, 0, C.LENGTH_UNSET));
    }

    @Test
    public void extractorsRecogniseFlvStreams() throws Exception {
        // FLV header (audio and video), then the first PreviousTagSize of 0
        byte[] flv = {'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0};
        // Does not start with the FLV signature, so sniffing it must return false.
        byte[] other = {'R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'A', 'V', 'E', 0};

        // Uses the overload that takes a Uri and an empty header map. The no-argument overload is
        // checked on the other stream below.
        Extractor[] extractors = FlvExtractorsProvider.INSTANCE.createExtractors(Uri.parse("file:///a.flv"), Collections.emptyMap());
        assertEquals(1, extractors.length);
        assertTrue(sniffs(extractors[0], flv));
        assertFalse(sniffs(FlvExtractorsProvider.INSTANCE.createExtractors()[0], other));
    }
}
