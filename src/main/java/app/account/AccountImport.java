/*
 * A read-only Gson target for an imported account: the user block, its puzzles and a numeric
 * result value, each exposed through a getter with no setters. The nested Account holds the user's
 * id, point and hint counts, last login, notification and invite code, all read straight from the
 * JSON keys named on its fields.
 */
package app.account;

import com.google.gson.annotations.SerializedName;
import com.fenrevik.coloring.database.Puzzle;

import java.util.ArrayList;
import java.util.List;

/**
 * Account data brought in from another device (JSON): the account, its puzzles and the value that
 * the import reports back when it is done.
 */
public class AccountImport {
    /**
     * Because of the field initialisers, a reply without user gives an empty Account, whose
     * strings are null and whose numbers are 0, instead of null; puzzles likewise starts empty.
     */
    @SerializedName("user") private Account userInfo = new Account();
    @SerializedName("puzzles") private List<Puzzle> puzzles = new ArrayList<>();
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("result_value") private long resultValue;

    public Account getUserInfo() {
        return userInfo;
    }

    public List<Puzzle> getPuzzles() {
        // Returns the list itself, so changes a caller makes to it show in this object.
        return puzzles;
    }

    public long getResultValue() {
        return resultValue;
    }

    public static class Account {
        @SerializedName("user_id") private String userId;
        @SerializedName("point") private int point;
        @SerializedName("hint") private int hint;
        @SerializedName("last_login") private String lastLogin;
        @SerializedName("notification") private String notification;
        @SerializedName("invite_code") private String inviteCode;

        public String getUserId() {
            return userId;
        }

        public int getPoint() {
            return point;
        }

        public int getHint() {
            return hint;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public String getNotification() {
            return notification;
        }

        public String getInviteCode() {
            return inviteCode;
        }
    }
}
