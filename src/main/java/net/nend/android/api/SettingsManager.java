/*
 * Holds the ad SDK's process-wide settings in one shared instance. initialize has to run first: it
 * stores the application context and loads or creates the user id for this install, and until then
 * getContext and getUserId return null. Every method takes the instance lock, so threads see the
 * fields consistently.
 */
package net.nend.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

/**
 * The ad SDK's settings: its context and this install's user id, kept in its own preferences.
 */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private static final String PREFERENCES = "nend_settings";
    private static final String KEY_USER_ID = "user_id";

    private Context context;
    private String userId;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }

    public synchronized void initialize(Context context) {
        // Keeps the application context, not the caller's, so an activity passed in is not held
        // beyond its own life.
        this.context = context.getApplicationContext();
        SharedPreferences preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_USER_ID, null);
        // The first initialize on an install creates a random UUID and saves it. Later runs, even
        // in new processes, reuse it, so the id stays the same until the app's data is cleared.
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            // apply writes to disk in the background, but userId is set right away either way.
            preferences.edit().putString(KEY_USER_ID, stored).apply();
        }
        this.userId = stored;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized String getUserId() {
        return userId;
    }

    @SuppressWarnings("deprecation")
    public synchronized boolean isNetworkActive() {
        // Needs initialize to have run, since context is null before that.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }
}
