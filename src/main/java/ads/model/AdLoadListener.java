/*
 * A single-method callback, so callers can pass a lambda or method reference for onAdLoaded.
 */
package ads.model;

/**
 * Told when an ad has loaded and can be shown.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
