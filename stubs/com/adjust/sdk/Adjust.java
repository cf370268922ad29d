// Stand-in for the Adjust attribution SDK (not served by the registry): an ad-tracking service is
// not rebuilt; the SDK keeps the config it was started with and whether an activity is in front,
// and sends nothing.
package com.adjust.sdk;

public class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    /** Nothing is sent: the entry is dropped. */
    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }
}
