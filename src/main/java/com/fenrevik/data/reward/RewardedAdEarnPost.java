/*
 * Immutable request body for Gson; each @SerializedName fixes the JSON key, so userId is sent as
 * user_id and hashVersion as hash_version, whatever the Java field is called.
 */
package com.fenrevik.data.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /reward_applovin/complete[_v2]: one earned reward.
 */
public class RewardedAdEarnPost {
    @SerializedName("placement") public final String placement;
    @SerializedName("user_id") public final String userId;
    /**
     * Primitive, so it is always written as a number and never left out the way Gson leaves out a
     * null field.
     */
    @SerializedName("timestamp") public final long timestamp;
    @SerializedName("domain") public final String domain;
    @SerializedName("hash_version") public final int hashVersion;

    public RewardedAdEarnPost(String placement, String userId, long timestamp, String domain, int hashVersion) {
        this.placement = placement;
        this.userId = userId;
        this.timestamp = timestamp;
        this.domain = domain;
        this.hashVersion = hashVersion;
    }
}
