// Stand-in for the Unity SCAR adapter's IScarInterstitialAdListenerWrapper (the SCAR adapter is not served): told of a interstitial ad's load.
package com.unity3d.scar.adapter.common;

public interface IScarInterstitialAdListenerWrapper {
    void onAdLoaded();
}
