/*
 * Robolectric application that runs the app's start-up while java.vm.name reads as Dalvik.
 */
package com.fenrevik.coloring;

/**
 * The app as Robolectric hosts it for the main screen. Retrofit hands its answers to the main
 * thread on Android, which it tells by the VM's name; the name is given while the app builds its
 * clients.
 */
public class HostApplication extends FenreVikApplication {
    @Override
    public void onCreate() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            super.onCreate();
        } finally {
            // Restored in finally so that later code sees the JVM's real name even if start-up
            // throws.
            System.setProperty("java.vm.name", vmName);
        }
    }
}
