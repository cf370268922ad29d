// Stand-in for Firebase Performance's ConfigResolver (Firebase is not served): one shared instance.
package com.google.firebase.perf.config;

/**
 * It has none of the real class's configuration lookups.
 */
public class ConfigResolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }
}
