/*
 * Gson fills result from the reply, and it stays "" when the key is absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /reward_applovin/complete[_v2].
 */
public class RewardedAdEarnResponse {
    @SerializedName("result") public String result = "";
}
