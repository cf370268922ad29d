// Stand-in for the Unity SCAR adapter's IScarBannerAdListenerWrapper (the SCAR adapter is not served): told of a banner ad's load.
package com.unity3d.scar.adapter.common;

public interface IScarBannerAdListenerWrapper {
    void onAdLoaded();
}
