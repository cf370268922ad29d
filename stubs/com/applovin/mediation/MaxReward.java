// Stand-in for AppLovin MAX (see MaxAd): the reward that a rewarded ad pays.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
