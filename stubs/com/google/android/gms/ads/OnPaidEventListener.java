// Stand-in for Google Mobile Ads (see AdError): told of a paid impression; never called by itself.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
