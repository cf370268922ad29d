/*
 * Builds AdRequest objects from outside their package-private constructor, reading the package
 * name from the given context so callers don't pass it themselves.
 */
package net.nend.android.api;

import android.content.Context;

import androidx.annotation.Nullable;

import net.nend.android.NendAdUserFeature;

public final class AdRequestCreator {
    private AdRequestCreator() {
    }

    public static AdRequest create(Context context, AdRequest.Builder<?> builder, @Nullable NendAdUserFeature userFeature, String userId, String os) {
        return new AdRequest(builder, context.getPackageName(), userFeature, userId, os);
    }
}
