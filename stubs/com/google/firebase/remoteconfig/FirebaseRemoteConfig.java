// Stand-in for Firebase Remote Config (not served): no remote values are fetched, so each key
// reads as its default: false, or the value a test's own setDefaultsAsync call gives it.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** A test's own call: replaces the in-app defaults that each key reads. */
    public void setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    public boolean getBoolean(String key) {
        // Only a Boolean true counts, so a default given as the text "true" reads false here,
        // unlike Firebase.
        return Boolean.TRUE.equals(defaults.get(key));
    }
}
