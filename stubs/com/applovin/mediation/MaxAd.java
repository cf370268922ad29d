// Stand-in for AppLovin MAX (not served by the registry): an ad service is not rebuilt. A loaded ad:
// its unit, format, network and the revenue it reported (none: the stand-in pays nothing).
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getCreativeId();

    String getPlacement();

    double getRevenue();
}
