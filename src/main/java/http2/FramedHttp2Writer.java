/*
 * Adapts OkHttp's HTTP/2 frame writer to the Http2Writer interface: every call goes straight to
 * one framed writer built over the sink, with the client flag choosing which end's framing is
 * used. Frames can stay in the sink's buffer until flush, so callers write a batch of frames and
 * then flush.
 */
package http2;

import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.FrameWriter;
import com.squareup.okhttp.internal.framed.Header;
import com.squareup.okhttp.internal.framed.Http2;
import com.squareup.okhttp.internal.framed.Settings;

import java.io.IOException;
import java.util.List;

import okio.Buffer;
import okio.BufferedSink;

/**
 * Writes HTTP/2 frames to sink with OkHttp's framed writer; client tells which end this is.
 */
public final class FramedHttp2Writer implements Http2Writer {
    private final FrameWriter writer;

    public FramedHttp2Writer(BufferedSink sink, boolean client) {
        this.writer = new Http2().newWriter(sink, client);
    }

    @Override
    public void connectionPreface() throws IOException {
        // By the HTTP/2 standard the connection preface comes before any other frame, so this is
        // the first call on a new connection.
        this.writer.connectionPreface();
    }

    @Override
    public void flush() throws IOException {
        this.writer.flush();
    }

    @Override
    public void ackSettings(Settings peerSettings) throws IOException {
        // Acknowledges a settings frame from the peer; the received settings are handed along with
        // the ack.
        this.writer.ackSettings(peerSettings);
    }

    @Override
    public void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        this.writer.rstStream(streamId, errorCode);
    }

    @Override
    public void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException {
        // Takes byteCount bytes from source; outFinished marks the last data frame of the stream.
        this.writer.data(outFinished, streamId, source, byteCount);
    }

    @Override
    public void settings(Settings settings) throws IOException {
        this.writer.settings(settings);
    }

    @Override
    public void ping(boolean ack, int payload1, int payload2) throws IOException {
        this.writer.ping(ack, payload1, payload2);
    }

    @Override
    public void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException {
        this.writer.goAway(lastGoodStreamId, errorCode, debugData);
    }

    @Override
    public void windowUpdate(int streamId, long windowSizeIncrement) throws IOException {
        this.writer.windowUpdate(streamId, windowSizeIncrement);
    }

    @Override
    public void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock) throws IOException {
        // Goes out through the framed writer's synStream, which takes the same arguments.
        this.writer.synStream(outFinished, inFinished, streamId, associatedStreamId, headerBlock);
    }

    @Override
    public int maxDataLength() {
        // The largest payload one data frame may carry; callers split longer bodies into chunks of
        // at most this size before calling data.
        return this.writer.maxDataLength();
    }

    @Override
    public void close() throws IOException {
        this.writer.close();
    }
}
