/*
 * A Gson body that pairs the account's user info, sent under userinfo, with puzzle records sent
 * under puzzles.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountData;

public class CampaignSyncRequest {
    @SerializedName("userinfo")
    public UserInfo userInfo;
    /**
     * Callers add records after construction; if none are added, the list is sent as an empty JSON
     * array.
     */
    @SerializedName("puzzles")
    public List<PuzzleRecord> puzzles = new ArrayList<>();

    /**
     * User info is copied from the account; the puzzle list starts empty rather than null.
     */
    public CampaignSyncRequest(AccountData account) {
        userInfo = new UserInfo(account);
    }
}
