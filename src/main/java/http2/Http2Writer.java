/*
 * Abstracts writing HTTP/2 frames as the outgoing counterpart of Http2Reader, with matching
 * settings, ping, goAway, windowUpdate, rstStream, data and headers methods. Under the HTTP/2
 * protocol connectionPreface comes before any other frame, and flush pushes out what earlier calls
 * wrote.
 */
package http2;

import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.Header;
import com.squareup.okhttp.internal.framed.Settings;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

public interface Http2Writer extends Closeable {
    void connectionPreface() throws IOException;

    void flush() throws IOException;

    void ackSettings(Settings peerSettings) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

    void settings(Settings settings) throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock) throws IOException;

    /**
     * Callers can use this to size the byteCount they pass to data.
     */
    int maxDataLength();
}
