/*
 * A Gson body with the same shape as the campaign one: the account's user info under userinfo and
 * puzzle records under puzzles.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountData;

public class PuzzleSyncRequest {
    @SerializedName("userinfo")
    public UserInfo userInfo;
    /**
     * Filled by the caller after construction; if nothing is added, the list is sent as an empty
     * JSON array.
     */
    @SerializedName("puzzles")
    public List<PuzzleRecord> puzzles = new ArrayList<>();

    /**
     * User info is copied from the account; the puzzle list starts empty rather than null.
     */
    public PuzzleSyncRequest(AccountData account) {
        userInfo = new UserInfo(account);
    }
}
