/*
 * Captures the app's package name once, through create, for reuse across ad requests; the private
 * constructor leaves create as the only way to build one.
 */
package net.nend.android.request;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The app-wide part of the ad requests a client makes: the app's package.
 */
public final class AdRequestFactory {
    @NonNull
    public final String packageName;

    private AdRequestFactory(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public static AdRequestFactory create(Context context) {
        return new AdRequestFactory(context.getPackageName());
    }
}
