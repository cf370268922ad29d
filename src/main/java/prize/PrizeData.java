/*
 * Gson reads the reply's two prize lists into these fields.
 */
package prize;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GET /prizes/prize/{userId}: a series' prizes and special prizes.
 */
public class PrizeData {
    /**
     * Both start as empty lists, so a reply without a key leaves an empty list rather than null.
     */
    @SerializedName("prizes") public List<PrizeItem> prizes = new ArrayList<>();
    @SerializedName("special_prizes") public List<SpecialPrize> specialPrizes = new ArrayList<>();
}
