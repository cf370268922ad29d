// Stand-in for AppLovin MAX (see MaxAd): an error while loading or showing an ad.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
