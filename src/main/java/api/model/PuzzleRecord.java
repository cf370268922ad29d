/*
 * Holds one puzzle's play record, mapped through Gson from snake_case JSON keys: its start and end
 * times, linked campaign and promotion puzzle IDs, a status string, three play-time figures and a
 * completion count.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class PuzzleRecord {
    @SerializedName("puzzle_id") public int puzzleId = 0;
    @SerializedName("start_datetime") public String startDatetime;
    @SerializedName("end_datetime") public String endDatetime;
    @SerializedName("campaign_puzzle_id") public int campaignPuzzleId = 0;
    @SerializedName("promotion_puzzle_id") public int promotionPuzzleId = 0;

    @SerializedName("status") public String status;
    @SerializedName("play_time") public int playTime;
    @SerializedName("first_play_time") public int firstPlayTime;
    @SerializedName("top_play_time") public int topPlayTime;
    @SerializedName("complete_count") public int completeCount;


}
