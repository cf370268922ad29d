// Stand-in for Google Mobile Ads (see AdError): an error while loading an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String domain) {
        super(code, domain);
    }
}
