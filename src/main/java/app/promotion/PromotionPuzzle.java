/*
 * A Gson model linking a promotion puzzle id to a puzzle id. The annotations map the JSON keys,
 * and a field stays 0 when its key is absent.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

/**
 * A puzzle that belongs to a promotion: the main data's promotion_puzzles entries.
 */
public class PromotionPuzzle {
    @SerializedName("promotion_puzzle_id") private int promotionPuzzleId;
    @SerializedName("puzzle_id") private int puzzleId;

    public int getPromotionPuzzleId() {
        return promotionPuzzleId;
    }

    public int getPuzzleId() {
        return puzzleId;
    }
}
