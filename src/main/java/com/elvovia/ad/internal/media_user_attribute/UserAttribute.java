/*
 * Immutable key-value pair: both final strings are set once in the constructor, which stores them
 * as given.
 */
package com.elvovia.ad.internal.media_user_attribute;

import androidx.annotation.NonNull;

/**
 * One key-value attribute of the user, sent with ad requests.
 */
public final class UserAttribute {
    @NonNull
    public final String key;
    @NonNull
    public final String value;

    public UserAttribute(@NonNull String key, @NonNull String value) {
        this.key = key;
        this.value = value;
    }
}
