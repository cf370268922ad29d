/*
 * Gson fills prize_id and name, and either one stays null when missing.
 */
package prize;

import com.google.gson.annotations.SerializedName;

/**
 * One prize of a series' prize list (GET /prizes/prize).
 */
public class PrizeItem {
    @SerializedName("prize_id") public String prizeId;
    @SerializedName("name") public String name;
}
