/*
 * Static-only helper for query values: encode turns "a b&c" into "a+b%26c".
 */
package com.elvovia.ad.internal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {
    private UrlEncoder() {
    }

    // UTF-8 form encoding, as in a URL query.
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only turns the checked exception
            // into an unchecked one.
            throw new IllegalArgumentException(e);
        }
    }
}
