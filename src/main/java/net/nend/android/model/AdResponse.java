/*
 * Wraps the parsed JSON of one ad reply; readers take fields from json directly.
 */
package net.nend.android.model;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * An ad as the server answered it.
 */
public class AdResponse {
    @NonNull
    public final JSONObject json;

    public AdResponse(@NonNull JSONObject json) {
        this.json = json;
    }
}
