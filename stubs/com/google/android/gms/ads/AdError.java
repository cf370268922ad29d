// Stand-in for Google Mobile Ads (play-services-ads, not served): an ad service is not rebuilt.
// An ad error: its code and domain.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String domain;

    /**
     * No message argument, unlike the real constructor.
     */
    public AdError(int code, String domain) {
        this.code = code;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }
}
