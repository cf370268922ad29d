/*
 * A read-only Gson target: each field is filled from the JSON key named on it and exposed through
 * a getter, with no setters and no checks.
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import com.fenrevik.coloring.database.Puzzle;

import java.util.ArrayList;
import java.util.List;

import app.promotion.PromotionPuzzle;

/**
 * Reply of GET /main/data/...: the puzzle definitions released since the client's last fetch, the
 * deleted-user flag, points earned through shares and the promotion puzzles.
 */
public class MainDataResponse {
    /**
     * Starts as an empty list, so a reply without puzzles gives an empty list rather than null.
     */
    @SerializedName("puzzles") private List<Puzzle> puzzles = new ArrayList<>();
    @SerializedName("deleted_user") private boolean deletedUser;
    @SerializedName("share_point") private int sharePoint;
    /**
     * Has no initial value, so a reply without promotion_puzzles leaves this null, and callers
     * must check it before iterating.
     */
    @SerializedName("promotion_puzzles") private List<PromotionPuzzle> promotionPuzzles;
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("post_timestamp") private long postTimestamp;

    public List<Puzzle> getPuzzles() {
        return puzzles;
    }

    public boolean isDeletedUser() {
        return deletedUser;
    }

    public int getSharePoint() {
        return sharePoint;
    }

    /**
     * The server's time of this answer; the next fetch asks for what came after it.
     */
    public long getPostTimestamp() {
        return postTimestamp;
    }

    public List<PromotionPuzzle> getPromotionPuzzles() {
        return promotionPuzzles;
    }
}
