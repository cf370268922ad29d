/*
 * A read-only view of the user attributes that AdRequest puts into each request's JSON.
 */
package net.nend.android;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/**
 * What the app tells the ad server about its user (e.g. age, gender), sent with each ad request.
 */
public final class NendAdUserFeature {
    @NonNull
    public final Map<String, String> features;

    public NendAdUserFeature(@NonNull Map<String, String> features) {
        // Wraps rather than copies, so features can't be changed through this object, but later
        // changes to the caller's map still show through.
        this.features = Collections.unmodifiableMap(features);
    }
}
