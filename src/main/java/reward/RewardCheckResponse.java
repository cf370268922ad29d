/*
 * Gson fills these int fields from the snake_case keys named in SerializedName; a key absent from
 * the reply leaves its field at 0.
 */
package reward;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /reward_applovin/check: how many rewards are left, the wait before the next one
 * and the amount one reward gives.
 */
public class RewardCheckResponse {
    @SerializedName("remaining_count") public int remainingCount;
    @SerializedName("wait_seconds") public int waitSeconds;
    @SerializedName("reward_amount") public int rewardAmount;
}
