/*
 * One exception type for both kinds of failure: a client-side error keeps its enum code and
 * message, and a server error keeps its HTTP status, with the body as the message.
 */
package net.nend.android.error;

import net.nend.android.internal.utilities.video.NendVideoAdClientError;

/**
 * An ad request that failed: code is the client error's code or the server's HTTP status.
 */
public class AdException extends Exception {
    public final int code;

    public AdException(NendVideoAdClientError error) {
        super(error.message);
        this.code = error.code;
    }

    public AdException(int statusCode, String body) {
        super(body);
        this.code = statusCode;
    }
}
