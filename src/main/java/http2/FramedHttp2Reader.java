/*
 * Adapts OkHttp's HTTP/2 frame reader to the Http2Reader interface. The constructor builds one
 * framed reader over the source. Each nextFrame call reads one frame and passes its fields
 * unchanged to the caller's handler through an anonymous FrameReader.Handler, and close ends that
 * framed reader. The client flag picks which end of the connection is being parsed, so it must
 * match the side this process plays.
 */
package http2;

import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.FrameReader;
import com.squareup.okhttp.internal.framed.Header;
import com.squareup.okhttp.internal.framed.HeadersMode;
import com.squareup.okhttp.internal.framed.Http2;
import com.squareup.okhttp.internal.framed.Settings;

import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;

/**
 * Reads HTTP/2 frames from source with OkHttp's framed reader; client tells which end this is.
 */
public final class FramedHttp2Reader implements Http2Reader {
    /**
     * Holds state that spans frames, such as the header-compression table, so one instance must
     * read the whole connection, frame after frame, in order.
     */
    private final FrameReader reader;

    public FramedHttp2Reader(BufferedSource source, boolean client) {
        this.reader = new Http2().newReader(source, client);
    }

    @Override
    public boolean nextFrame(final Handler handler) throws IOException {
        // A fresh adapter is made per call but only forwards, so all lasting state sits in reader
        // and in the caller's handler; the boolean is the framed reader's own answer on whether a
        // frame was read.
        return this.reader.nextFrame(new FrameReader.Handler() {
            @Override
            public void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException {
                handler.data(inFinished, streamId, source, length);
            }

            @Override
            public void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock, HeadersMode headersMode) {
                // The header block arrives already decoded into a list, so the handler never sees
                // the compressed form.
                handler.headers(outFinished, inFinished, streamId, associatedStreamId, headerBlock, headersMode);
            }

            @Override
            public void rstStream(int streamId, ErrorCode errorCode) {
                handler.rstStream(streamId, errorCode);
            }

            @Override
            public void settings(boolean clearPrevious, Settings settings) {
                handler.settings(clearPrevious, settings);
            }

            @Override
            public void ackSettings() {
                handler.ackSettings();
            }

            @Override
            public void ping(boolean ack, int payload1, int payload2) {
                handler.ping(ack, payload1, payload2);
            }

            @Override
            public void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData) {
                handler.goAway(lastGoodStreamId, errorCode, debugData);
            }

            @Override
            public void windowUpdate(int streamId, long windowSizeIncrement) {
                handler.windowUpdate(streamId, windowSizeIncrement);
            }

            @Override
            public void priority(int streamId, int streamDependency, int weight, boolean exclusive) {
                handler.priority(streamId, streamDependency, weight, exclusive);
            }

            @Override
            public void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException {
                handler.pushPromise(streamId, promisedStreamId, requestHeaders);
            }

            @Override
            public void alternateService(int streamId, String origin, ByteString protocol, String host, int port, long maxAge) {
                // Http2Reader.Handler has no alternate-service callback: the frame is read and dropped.
            }
        });
    }

    @Override
    public void close() throws IOException {
        // Closing the framed reader also closes the source it reads from.
        this.reader.close();
    }
}
