// Stand-in for AppLovin MAX (see MaxAd): told of an impression's revenue (never, in the stand-in).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
