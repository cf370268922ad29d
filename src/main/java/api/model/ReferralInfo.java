/*
 * Groups referral data mapped from JSON: a point total, affiliates, puzzle IDs and an invite code,
 * with both lists and the code initialised empty rather than null.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import affiliate.Affiliate;

public class ReferralInfo {
    @SerializedName("point") public int point = 0;
    @SerializedName("affiliate") public List<Affiliate> affiliate = new ArrayList<>();
    @SerializedName("puzzles") public List<PuzzleEntry> puzzles = new ArrayList<>();
    @SerializedName("invite_code") public String inviteCode = "";

    public class PuzzleEntry {
        @SerializedName("puzzle_id") public int puzzleId;
    }

}
