package extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.flv.b;

import java.util.Map;

import v0.f_2;
import v0.g_2;

/**
 * Supplies extractors for FLV streams. The constructor is private, so callers use INSTANCE.
 */
public final class FlvExtractorsProvider implements g_2 {

    public static final FlvExtractorsProvider INSTANCE = new FlvExtractorsProvider();

    private FlvExtractorsProvider() {
    }

    @Override
    public final Extractor[] createExtractors() {
        return b.b();
    }

    @Override
    public Extractor[] a(Uri uri, Map responseHeaders) {
        return f_2.a(this, uri, responseHeaders);
    }
}
