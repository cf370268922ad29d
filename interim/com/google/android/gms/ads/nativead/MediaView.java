// Interim: a copy of the ads branch's stubs/com/google/android/gms/ads/nativead/MediaView.java, which the main
// list's ad row needs, compiled by the pom's interim-compile execution until the ads part joins the
// build; delete this file then.
// Stand-in for Google Mobile Ads' native media view (see AdError): an empty frame.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
