/*
 * Sends named events to Firebase Analytics. The String and Map overloads each build a Bundle of
 * parameters. All overloads funnel into the Bundle overload, the only one that calls
 * FirebaseAnalytics, so changes to how events are sent belong there.
 */
package app.prefs;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Screen and action events sent to the analytics service.
 */
public class Analytics {
    public static void logEvent(Context context, String name) {
        // Sends the event with no parameters. The cast is needed because a bare null would be
        // ambiguous among the String, Map and Bundle overloads.
        logEvent(context, name, (Bundle) null);
    }

    /**
     * Sends the label as the event's "label" parameter.
     */
    public static void logEvent(Context context, String name, String label) {
        Bundle params = new Bundle();
        params.putString("label", label);
        logEvent(context, name, params);
    }

    /**
     * String and Integer values are sent; values of other types are left out.
     */
    public static void logEvent(Context context, String name, Map<String, Object> data) {
        Bundle params = new Bundle();
        // For example, {"level": 3, "mode": "easy", "ratio": 0.5} gives an int level and a string
        // mode. The Double ratio and any null values fail both instanceof tests and are dropped.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getValue() instanceof String) {
                params.putString(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                params.putInt(entry.getKey(), (Integer) entry.getValue());
            }
        }
        logEvent(context, name, params);
    }

    public static void logEvent(Context context, String name, Bundle params) {
        // A FirebaseAnalytics instance is looked up from the context on every event, not cached
        // here.
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
