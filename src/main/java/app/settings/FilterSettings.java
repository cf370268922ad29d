/*
 * Base for filter settings, whose static store and instance are shared by every subclass. The
 * static settings field is dereferenced without a check, so it must be assigned before
 * logFilterConfig runs.
 */
package app.settings;

import app.prefs.PreferenceStore;

import timber.log.Timber;

public abstract class FilterSettings {
    protected static PreferenceStore settings;
    protected static FilterSettings instance;

    public abstract void applyFilter();

    protected static void logFilterConfig(FilterSettings filter) {
        // Serializes the filter as JSON under "filter_config" and logs the returned string.
        Timber.d("filter:%s", settings.putJson("filter_config", filter));
    }
}
