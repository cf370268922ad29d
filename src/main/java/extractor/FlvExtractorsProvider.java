/*
 * Singleton ExtractorsFactory that offers only an FLV extractor. The no-argument form returns
 * FlvExtractor's factory output. The URI overload falls to the interface default, which calls the
 * no-argument form.
 */
package extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

import java.util.Map;


public final class FlvExtractorsProvider implements ExtractorsFactory {

    public static final FlvExtractorsProvider INSTANCE = new FlvExtractorsProvider();

    private FlvExtractorsProvider() {
    }

    @Override
    public final Extractor[] createExtractors() {
        return FlvExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }
}
