// Stand-in for Firebase Performance's RemoteConfigManager (Firebase is not served): one shared instance.
package com.google.firebase.perf.config;

/**
 * It has none of the real class's fetch or config methods.
 */
public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
