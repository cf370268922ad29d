/*
 * Immutable pairing of an ErrorCode with an optional Throwable, plus describe() for log text.
 */
package com.elvovia.ad.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An event of the movie player: its code and, for player errors, the exception behind it.
 */
public final class MovieEvent {
    @NonNull
    public final ErrorCode code;
    @Nullable
    public final Throwable cause;

    public MovieEvent(@NonNull ErrorCode code) {
        this(code, null);
    }

    public MovieEvent(@NonNull ErrorCode code, @Nullable Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @NonNull
    public String describe() {
        // Without a cause only the code's name is returned; with one, the name, then ": ", then
        // the message, which string concatenation prints as null when the message is absent.
        return this.cause == null ? this.code.name() : this.code.name() + ": " + this.cause.getMessage();
    }
}
