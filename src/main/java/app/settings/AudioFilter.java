package app.settings;

import app.prefs.PreferenceStore;

import timber.log.Timber;

public abstract class AudioFilter {
    protected static PreferenceStore settings;
    protected static AudioFilter instance;

    public abstract void applyFilter();

    protected static void logFilterConfig(AudioFilter filter) {
        // Serializes the filter as JSON under "filter_config" and logs the returned string.
        Timber.d("filter:%s", settings.putJson("filter_config", filter));
    }
}
