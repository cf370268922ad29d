package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 캠페인 퍼즐 엔티티 클래스
 */
public class CampaignPuzzleEntry {
    /**
     * Gson maps the JSON key campaign_puzzle_id onto this field.
     */
    @SerializedName("campaign_puzzle_id")
    public int campaignPuzzleId;
}
