/*
 * Wraps the app's default SharedPreferences with typed getters and putters, plus Gson-based object
 * storage. Each wrapper creates one Editor when it is built, and every put goes through that
 * editor. putJson and getObject pair up through the string store under the same key. Different
 * wrappers read and write the same underlying preferences.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's settings, kept in the default SharedPreferences. Each put is applied at once; objects
 * are stored as JSON.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;
    /**
     * One editor is reused for the wrapper's lifetime. Each put applies immediately, so pending
     * edits do not pile up in it.
     */
    private final SharedPreferences.Editor editor;
    private final Gson gson = new Gson();

    private PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public static PreferenceStore getInstance(Context context) {
        // No caching: every call builds a new wrapper and editor over the same default
        // preferences.
        return new PreferenceStore(context);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        // A missing key yields an empty string rather than null.
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * The object stored as JSON under key, or null when the key is absent.
     */
    public <T> T getObject(String key, Type type) {
        // The null default is what marks absence. If a non-string value is stored under the key,
        // getString throws ClassCastException.
        String json = preferences.getString(key, null);
        // Gson builds the result from type, so generic containers need a full parameterized Type
        // rather than a raw class.
        return json == null ? null : gson.fromJson(json, type);
    }

    /**
     * Stores the object as JSON under key and returns that JSON.
     */
    public String putJson(String key, Object value) {
        // A null value serializes to the JSON text null, which getObject reads back as null.
        String json = gson.toJson(value);
        putString(key, json);
        return json;
    }

    public void apply() {
        // Every put here has already applied, so this only matters for edits made to the editor in
        // some other way.
        editor.apply();
    }

    public void clear() {
        // Removes every key in the default preferences file, not only the keys this class wrote.
        editor.clear();
        editor.apply();
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds listeners weakly, so the caller must keep a strong reference or
        // the callback may stop firing.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }
}
