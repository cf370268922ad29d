/*
 * Each constant pairs a number with a text, and AdException copies both.
 */
package net.nend.android.internal.utilities.video;

/**
 * Why an ad request failed on this side, before any answer of the server.
 */
public enum NendVideoAdClientError {
    /**
     * 601 lies outside HTTP's status range, so in AdException.code it can't be mistaken for a
     * server status.
     */
    NETWORK_IS_NOT_ACTIVE(601, "The network is not active.");

    public final int code;
    public final String message;

    NendVideoAdClientError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
