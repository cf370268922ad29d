/*
 * Abstracts reading HTTP/2 frames from a connection: each nextFrame call decodes one frame and
 * reports it through the matching Handler callback, so the reader does the parsing and the Handler
 * decides the reaction. It is Closeable and shares OkHttp's framed ErrorCode, Header and Settings
 * types with Http2Writer.
 */
package http2;

import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.Header;
import com.squareup.okhttp.internal.framed.HeadersMode;
import com.squareup.okhttp.internal.framed.Settings;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;

public interface Http2Reader extends Closeable {
    boolean nextFrame(Handler handler) throws IOException;

    public interface Handler {
        /**
         * The payload arrives as the source plus a length, so the handler reads those bytes
         * itself.
         */
        void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException;

        void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock, HeadersMode headersMode);

        void rstStream(int streamId, ErrorCode errorCode);

        void settings(boolean clearPrevious, Settings settings);

        void ackSettings();

        void ping(boolean ack, int payload1, int payload2);

        void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

        void windowUpdate(int streamId, long windowSizeIncrement);

        void priority(int streamId, int streamDependency, int weight, boolean exclusive);

        void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException;
    }
}
