/*
 * Plain mutable holder; both fields start null and are public, so any holder may set or clear
 * them.
 */
package com.elvovia.ad.internal.ad;

import androidx.annotation.Nullable;

/**
 * What the movie player reads of an ad: its buffer settings and its buffering timeout.
 */
public final class AdData {
    @Nullable
    public AdConfig bufferConfig;
    // Milliseconds of buffering allowed before the movie fails; null means no limit.
    @Nullable
    public Long timeoutMillis;
}
