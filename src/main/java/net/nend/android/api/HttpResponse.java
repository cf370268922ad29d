/*
 * Pairs a response's status code with its raw body bytes and leaves all parsing to the caller.
 */
package net.nend.android.api;

import androidx.annotation.Nullable;

/**
 * The HTTP status and body of the server's answer; body is null when nothing could be read.
 */
public final class HttpResponse {
    public final int statusCode;
    @Nullable
    public final byte[] body;

    public HttpResponse(int statusCode, @Nullable byte[] body) {
        this.statusCode = statusCode;
        // The array is stored as given, not copied.
        this.body = body;
    }
}
