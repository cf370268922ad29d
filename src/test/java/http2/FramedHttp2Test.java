/*
 * Round-trips HTTP/2 frames: a client-side FramedHttp2Writer writes frames into an okio Buffer and
 * a server-side FramedHttp2Reader reads them back. The Recorder turns each reader callback into a
 * short string, so one list comparison checks the frame types, their fields and their order.
 */
package http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.Header;
import com.squareup.okhttp.internal.framed.HeadersMode;
import com.squareup.okhttp.internal.framed.Settings;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public class FramedHttp2Test {

    /**
     * Records one string per frame; only the frames this test writes carry their fields, the
     * others record just their type.
     */
    private static final class Recorder implements Http2Reader.Handler {
        final List<String> frames = new ArrayList<>();

        @Override public void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException {
            // Reads exactly length bytes from the shared source, so the payload is consumed before
            // the next frame is read.
            frames.add("data " + streamId + " " + inFinished + " " + source.readUtf8(length));
        }
        @Override public void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock, HeadersMode headersMode) {
            frames.add("headers " + streamId + " " + inFinished + " " + headerBlock);
        }
        @Override public void rstStream(int streamId, ErrorCode errorCode) { frames.add("rst " + streamId + " " + errorCode); }
        @Override public void settings(boolean clearPrevious, Settings settings) { frames.add("settings"); }
        @Override public void ackSettings() { frames.add("ackSettings"); }
        @Override public void ping(boolean ack, int payload1, int payload2) { frames.add("ping " + ack + " " + payload1 + " " + payload2); }
        @Override public void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData) { frames.add("goAway " + lastGoodStreamId + " " + errorCode + " " + debugData.utf8()); }
        @Override public void windowUpdate(int streamId, long windowSizeIncrement) { frames.add("window " + streamId + " " + windowSizeIncrement); }
        @Override public void priority(int streamId, int streamDependency, int weight, boolean exclusive) { frames.add("priority"); }
        @Override public void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) { frames.add("push"); }
    }

    @Test
    public void framesWrittenByTheClientAreReadBackByTheServer() throws IOException {
        Buffer wire = new Buffer();
        Http2Writer writer = new FramedHttp2Writer(wire, true);
        List<Header> request = new ArrayList<>();
        request.add(new Header(Header.TARGET_METHOD, "GET"));
        request.add(new Header(Header.TARGET_PATH, "/main"));
        // Stream 3 is odd, as HTTP/2 requires for client-opened streams; neither end of the stream
        // is finished yet.
        writer.headers(false, false, 3, 0, request);
        // Ending the stream on the data frame is reported back to the reader as inFinished true; 5
        // is the byte length of hello.
        writer.data(true, 3, new Buffer().writeUtf8("hello"), 5);
        writer.ping(false, 7, 8);
        writer.windowUpdate(3, 1000);
        writer.rstStream(3, ErrorCode.CANCEL);
        writer.goAway(3, ErrorCode.NO_ERROR, "bye".getBytes());
        // Flushed before reading so every frame is in the buffer before the reader starts.
        writer.flush();

        Recorder recorder = new Recorder();
        Http2Reader reader = new FramedHttp2Reader(wire, false);
        // Loops until nextFrame returns false, which happens once the buffer has no more frames.
        while (reader.nextFrame(recorder)) {
            // read every frame on the wire
        }

        assertEquals(List.of(
                "headers 3 false " + request,
                "data 3 true hello",
                "ping false 7 8",
                "window 3 1000",
                "rst 3 CANCEL",
                "goAway 3 NO_ERROR bye"), recorder.frames);
        // An exhausted buffer shows the reader consumed every byte written, with no partial or
        // extra frame left over.
        assertTrue(wire.exhausted());
    }
}
