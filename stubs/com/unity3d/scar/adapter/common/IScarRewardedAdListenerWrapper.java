// Stand-in for the Unity SCAR adapter's IScarRewardedAdListenerWrapper (the SCAR adapter is not served): told of a rewarded ad's load.
package com.unity3d.scar.adapter.common;

public interface IScarRewardedAdListenerWrapper {
    void onAdLoaded();
}
