/*
 * Immutable pair of an OM SDK enabled flag and the OMID JavaScript library URL, printable through
 * toString.
 */
package com.elvovia.ad.internal.media_config;

import androidx.annotation.NonNull;

public final class OmsdkFeature {
    public final boolean omsdkEnabled;
    @NonNull
    public final String omidJsLibUrl;

    @Override
    @NonNull
    public final String toString() {
        // The printed labels differ from the field names, giving for example
        // OMSDKFeature{enableOMSDK=true, omidJSLibURL=...}.
        StringBuilder sb = new StringBuilder("OMSDKFeature{enableOMSDK=");
        sb.append(this.omsdkEnabled);
        sb.append(", omidJSLibURL=");
        sb.append(this.omidJsLibUrl);
        sb.append('}');
        return sb.toString();
    }

    public OmsdkFeature(@NonNull String omidJsLibUrl, boolean omsdkEnabled) {
        this.omsdkEnabled = omsdkEnabled;
        this.omidJsLibUrl = omidJsLibUrl;
    }
}
