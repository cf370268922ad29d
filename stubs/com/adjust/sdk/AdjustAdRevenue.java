// Stand-in for the Adjust SDK (see Adjust): an ad revenue entry, kept as it is built.
package com.adjust.sdk;

public class AdjustAdRevenue {
    final String source;
    Double revenue;
    String currency;
    String adRevenuePlacement;
    String adRevenueNetwork;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenuePlacement(String placement) {
        adRevenuePlacement = placement;
    }

    public void setAdRevenueNetwork(String network) {
        adRevenueNetwork = network;
    }
}
