// Stand-in for the Unity SCAR adapter's WebViewAdsError (the SCAR adapter is not served): the type of the errors an ads error handler takes.
package com.unity3d.scar.adapter.common;

public class WebViewAdsError {
}
