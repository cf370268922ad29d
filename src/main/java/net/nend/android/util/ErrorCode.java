/*
 * Pairs each outcome name with the number that Logger prints beside it.
 */
package net.nend.android.util;

/**
 * Codes of what an ad request can end in: SUCCESS is the HTTP status of an answered request.
 */
public enum ErrorCode {
    SUCCESS(200),
    ERR_HTTP_REQUEST(340);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
