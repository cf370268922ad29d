/*
 * Declares the contract for reading and changing a user's account and device data: identity and
 * version strings, email, point, ticket and hint counters, invite code, last login time and six
 * notification switches. Counters can be set outright, and points and hints can also be added to.
 * Change notifications go through the small nested listener interfaces.
 */
package app.account;

public interface AccountData {

    interface ChangeListener {
        void onChanged(int value);
    }

    interface PointChangeListener {
        void onPointChanged(int point);
    }

    interface InviteCodeIssueListener {
        void onInviteCodeIssued(String code);
    }

    interface CompletionListener {
        void complete();
    }

    String getAppUpdatedDate();

    String getUpdatedDate();

    String getAppVersion();

    String getDeviceVersion();

    String getDeviceModel();

    String getEmail();

    void setEmail(String email);

    String getRegistrationId();

    String getUuid();

    int getPoint();

    void setPoint(int point);

    int getTicket();

    void setTicket(int ticket);

    int getHint();

    /**
     * Only the point and invite code listeners have setters in this interface; ChangeListener and
     * CompletionListener have none here.
     */
    void setPointChangeListener(PointChangeListener listener);

    void setInviteCodeIssueListener(InviteCodeIssueListener listener);

    String getInviteCode();

    void setInviteCode(String code);

    int getAppVersionCode();

    int getLastAppVersionCode();

    String getLastLogin();

    void setLastLogin(String time);

    String getNotification();

    /**
     * The six switches come in a fixed order, and each has its own boolean getter below.
     */
    void setNotification(boolean lottery, boolean puzzle, boolean prize, boolean flash, boolean specialPrize, boolean notice);

    boolean getNotificationFlash();

    boolean getNotificationLottery();

    boolean getNotificationPrize();

    boolean getNotificationPuzzle();

    boolean getNotificationSpecialPrize();

    boolean getNotificationNotice();

    void addPoint(int point);

    void addHint(int hint);
}
