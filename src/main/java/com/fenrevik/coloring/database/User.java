/*
 * Holds the app's single stored user row: account balances, push settings as a six-letter flag
 * string, and app and device details. sharedInstance lazily loads the row from UserRepository, or
 * creates and stores a new one, and caches it in a static field. Every setter changes the field in
 * memory, then calls update(). update() stamps updatedDate and queues an upsert on
 * AsyncTask.SERIAL_EXECUTOR, so writes run one at a time in the order they were submitted. When
 * the Orma setter constructor loads a row saved under a different app version code, it moves the
 * stored version into the last-version fields and saves the row again.
 */
package com.fenrevik.coloring.database;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.github.gfx.android.orma.annotation.Column;
import com.github.gfx.android.orma.annotation.PrimaryKey;
import com.github.gfx.android.orma.annotation.Setter;
import com.github.gfx.android.orma.annotation.Table;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenrevik.coloring.FenreVikApplication;

import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

import app.account.AccountData;
import app.main.PuzzleRepository;
import app.main.UserRepository;
import app.prefs.AppUtils;
import app.prefs.PreferenceStore;

import timber.log.Timber;

@Table("user") public class User implements AccountData {

    /**
     * Cached user returned by sharedInstance. resetUser clears and reloads it on the serial
     * executor thread.
     */
    private static User instance = null;

    /**
     * New users start with id 1. The version-change path and the copy constructor produce id + 1.
     */
    @Column(indexed = true) @PrimaryKey private final int id;
    @Column("user_id") private final String uuid;
    @Column("point") private int point;
    @Column("hint") private int hint;
    @Column("ticket") private int ticket;
    @Column("registration_id") private String registrationId;
    /**
     * One letter per channel, "S" for on and "N" for off, in the order lottery, puzzle, prize,
     * flash, special prize, notice. This matches setNotification.
     */
    @Column("push_settings") private String notification;
    @Column("app_version") public final String appVersion;
    @Column("app_version_code") public final int appVersionCode;
    @Column("last_app_version") public final String lastAppVersion;
    @Column("last_app_version_code") public final int lastAppVersionCode;
    @Column("app_updated_date") public final String appUpdatedDate;
    @Column("last_login") private String lastLogin;
    @Column("device_version") public final String deviceVersion;
    @Column("device_model") public final String deviceModel;
    @Column("language") public final String language;
    @Column("country") public final String country;
    @Column("email") private String email;
    @Column("invite_code") private String inviteCode;
    @Column("updated_date") private String updatedDate;

    /**
     * These listeners have no column annotation, so they are held only in memory and are never
     * stored.
     */
    private AccountData.PointChangeListener pointChangeListener;
    private AccountData.ChangeListener hintChangeListener;
    private AccountData.InviteCodeIssueListener inviteCodeListener;

    public User() {
        PackageInfo info = getPackageInfo();
        final String now = AppUtils.formatCalendar(Calendar.getInstance());

        this.id = 1;
        this.uuid = createUserId();
        this.point = 0;
        this.hint = 0;
        this.ticket = 0;
        this.registrationId = "";
        // Traced through the getters, this default turns every channel on except flash.
        this.notification = "SSSNSS";
        this.appVersion = info.versionName;
        this.appVersionCode = info.versionCode;
        this.lastAppVersion = "";
        this.lastAppVersionCode = 0;
        this.appUpdatedDate = now;
        this.lastLogin = "1970-01-01 00:00:00";
        this.deviceVersion = Build.VERSION.RELEASE;
        this.deviceModel = Build.MODEL;
        this.language = Locale.getDefault().getLanguage();
        this.country = Locale.getDefault().getCountry();
        this.email = "";
        this.inviteCode = "";
        this.updatedDate = appUpdatedDate;
    }

    /**
     * Joins the device's ANDROID_ID, a dash, and 10 random alphanumeric characters lowercased by
     * StringUtils.lowerCase.
     */
    private String createUserId() {
        Context context = FenreVikApplication.getInstance();
        String androidId =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId + "-" + StringUtils.lowerCase(RandomStringUtils.randomAlphanumeric(10));
    }

    /**
     * Rebuilds a user from supplied account values. Tickets reset to 0, email is cleared, and
     * lastLogin takes the current time instead of a stored value.
     */
    public User(String uuid, String registrationId, String inviteCode, String notification, String lastAppVersion,
            int lastAppVersionCode, int point, int hint) {
        PackageInfo info = getPackageInfo();
        final String now = AppUtils.formatCalendar(Calendar.getInstance());

        this.id = 1;
        this.uuid = uuid;
        this.point = point;
        this.hint = hint;
        this.ticket = 0;
        this.lastAppVersion = lastAppVersion;
        this.lastAppVersionCode = lastAppVersionCode;
        this.registrationId = registrationId;
        this.notification = notification;
        this.appVersion = info.versionName;
        this.appVersionCode = info.versionCode;
        this.appUpdatedDate = now;
        this.lastLogin = appUpdatedDate;
        this.deviceVersion = Build.VERSION.RELEASE;
        this.deviceModel = Build.MODEL;
        this.language = Locale.getDefault().getLanguage();
        this.country = Locale.getDefault().getCountry();
        this.email = "";
        this.inviteCode = inviteCode;
        this.updatedDate = appUpdatedDate;
    }

    /**
     * Orma uses this constructor to build a user from a database row. The other fields are copied
     * as stored. The version-related fields depend on whether the stored version code matches the
     * installed package.
     */
    @Setter public User(int id, String uuid, int point, int hint, int ticket,
            String registrationId, String notification,
            String appVersion, int appVersionCode,
            String lastAppVersion, int lastAppVersionCode, String appUpdatedDate,
            String lastLogin,
            String deviceVersion, String deviceModel,
            String language, String country,
            String email, String inviteCode, String updatedDate) {
        this.uuid = uuid;
        this.point = point;
        this.hint = hint;
        this.ticket = ticket;
        this.registrationId = registrationId;
        this.notification = notification;
        this.deviceVersion = deviceVersion;
        this.deviceModel = deviceModel;
        this.language = language;
        this.country = country;
        this.email = email;
        this.inviteCode = inviteCode;
        this.lastLogin = lastLogin;

        PackageInfo pinfo = getPackageInfo();
        // Same version code: the version, date and id values are kept exactly as stored.
        if (appVersionCode == pinfo.versionCode) {
            this.id = id;
            this.appVersion = appVersion;
            this.appVersionCode = appVersionCode;
            this.appUpdatedDate = appUpdatedDate;
            this.lastAppVersion = lastAppVersion;
            this.lastAppVersionCode = lastAppVersionCode;
            this.updatedDate = updatedDate;
        } else {
            final String now = AppUtils.formatCalendar(Calendar.getInstance());
            // Example: a row stored with code 5 is read by an install with code 6. Then
            // lastAppVersionCode becomes 5, appVersionCode becomes 6, and id goes from 1 to 2.
            this.id = id + 1;
            this.lastAppVersion = appVersion;
            this.lastAppVersionCode = appVersionCode;
            this.appVersion = pinfo.versionName;
            this.appVersionCode = pinfo.versionCode;
            this.appUpdatedDate = now;
            this.updatedDate = now;
            // Queues an upsert of the object while it is still being constructed. The executor
            // runs it later, after the remaining fields and the log line have been set.
            update();
        }

        Timber.d("login:%s appUpdated:%s", this.lastLogin, this.appUpdatedDate);
    }

    /**
     * Derives a new user from an existing one. The id is one more than the source's, while
     * registrationId and the last-version fields are carried over from it.
     */
    public User(User user, String uuid, int point, int hint, String lastLogin, String notification,
            String inviteCode) {
        PackageInfo info = getPackageInfo();
        final String now = AppUtils.formatCalendar(Calendar.getInstance());

        this.id = user.getId() + 1;
        this.uuid = uuid;
        this.point = point;
        this.hint = hint;
        this.lastLogin = lastLogin;
        this.notification = notification;

        // 初期値
        String formatString = "NSS";
        // Only the first three flags come from the notification argument. The last three are
        // forced to "NSS". Example: "SNSSNN" becomes "SNS" + "NSS", which is "SNSNSS".
        this.notification =
                (this.getNotificationLottery() ? "S" : "N") +
                        (this.getNotificationPuzzle() ? "S" : "N") +
                        (this.getNotificationPrize() ? "S" : "N") +
                        formatString;

        this.inviteCode = inviteCode;
        this.ticket = 0;
        this.registrationId = user.getRegistrationId();
        this.appVersion = info.versionName;
        this.appVersionCode = info.versionCode;
        this.lastAppVersion = user.lastAppVersion;
        this.lastAppVersionCode = user.lastAppVersionCode;
        this.appUpdatedDate = now;
        this.deviceVersion = Build.VERSION.RELEASE;
        this.deviceModel = Build.MODEL;
        this.language = Locale.getDefault().getLanguage();
        this.country = Locale.getDefault().getCountry();
        this.email = "";
        this.updatedDate = appUpdatedDate;
    }

    /**
     * The lookup uses this app's own package name with no flags. If the lookup throws
     * NameNotFoundException, the stack trace is printed and null is returned.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo info = null;
        Context context = FenreVikApplication.getInstance();
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * The given user is stored, and then the cache is cleared and reloaded. Both steps run in one
     * task on the serial executor, so the reload happens after the upsert and after any upserts
     * queued earlier.
     */
    public static void resetUser(User user) {
        final UserRepository userRepository = UserRepository.getInstance();

        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            userRepository.upsertUser(user);
            User.instance = null;
            instance = User.sharedInstance();
        });
    }

    /**
     * ユーザー情報の作成
     */
    public static User sharedInstance() {
        // The load runs only on the first call, or after resetUser has cleared the cache. Later
        // calls return the cached object.
        if (instance == null) {
            final UserRepository userRepository = UserRepository.getInstance();
            User user = userRepository.getCurrentUser();
            instance = user;
            // ユーザが存在しない場合（新規登録）
            if (user == null) {
                final PreferenceStore preferences =
                        PreferenceStore.getInstance(FenreVikApplication.getInstance());
                // A non-empty saved uuid means a user was created before but the repository
                // returned none. That case is flagged in preferences and reported to Crashlytics
                // along with the user and puzzle counts.
                final String id = preferences.getString("uuid", "");
                if (!id.isEmpty()) {
                    // 設定があるのに取得できていない場合
                    preferences.putBoolean("error_user_init", true);

                    FirebaseCrashlytics.getInstance().log("original uuid:" + preferences.getString("uuid", ""));

                    // If counting rows fails, only the exception message is logged, so the report
                    // below is still recorded.
                    try {
                        int userCount = userRepository.countUsers();
                        int puzzleCount = PuzzleRepository.getInstance().countAll();

                        FirebaseCrashlytics.getInstance().log("user count:" + userCount + " puzzle count:" + puzzleCount);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log(e.getLocalizedMessage());
                    }

                    FirebaseCrashlytics.getInstance()
                            .recordException(new Exception("cannot initialize user data."));
                }

                if (user == null) {
                    user = new User();
                    instance = user;
                }

                // The new user is stored on the serial executor. The preference uuid is written
                // only while it is empty, so the uuid recorded by an earlier install is kept for
                // later mismatch reports.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    userRepository.upsertUser(instance);
                    if (preferences.getString("uuid", "").isEmpty()) {
                        preferences.putString("uuid", instance.uuid);
                    }
                });
            } else {
                // An existing user without a push token gets one asynchronously. When the token
                // task succeeds with a result, the token is set on the cached instance and saved.
                // Failures are only logged.
                if (user.registrationId.isEmpty()) {
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Timber.d(task.getException());
                            return;
                        }

                        if (task.getResult() != null) {
                            String token = task.getResult();
                            instance.registrationId = token;
                            instance.update();
                        }
                    });
                }
            }

            // Crashlytics reports are tagged with the user's uuid on every fresh load, whether the
            // user was new or existing.
            FirebaseCrashlytics.getInstance().setUserId(user.uuid);
            Timber.d("sharedInstance -> uuid:%s", user.uuid);
        }

        return instance;
    }

    /**
     * updatedDate is set right away on the calling thread. The database write happens later on the
     * serial executor, so it may not be finished when this method returns.
     */
    private void update() {
        this.updatedDate = AppUtils.formatCalendar(Calendar.getInstance());
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            UserRepository.getInstance().upsertUser(this);
        });
    }

    /**
     * The listener is called on the executor thread after the upsert, not on the caller's thread.
     * A null listener is skipped.
     */
    private void update(CompletionListener listener) {
        this.updatedDate = AppUtils.formatCalendar(Calendar.getInstance());
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            UserRepository.getInstance().upsertUser(this);
            if (listener != null) {
                listener.complete();
            }
        });
    }

    public int getId() {
        return this.id;
    }

    @Override
    public int getPoint() {
        return this.point;
    }

    @Override
    public int getHint() {
        return this.hint;
    }

    @Override
    public int getTicket() {
        return this.ticket;
    }

    public void addTicket(int ticket) {
        this.ticket = this.ticket + ticket;
        update();
    }

    /**
     * Never goes below zero. Example: 3 tickets minus 5 gives 0 rather than -2. addTicket and
     * setTicket do no such clamping.
     */
    public void subtractTicket(int ticket) {
        this.ticket = this.ticket - ticket;
        if (this.ticket < 0) {
            this.ticket = 0;
        }
        update();
    }

    @Override
    public void setTicket(int ticket) {
        this.ticket = ticket;
        update();
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    /**
     * The point listener gets the new total before the write is queued, so observers can see a
     * value that is not yet stored.
     */
    @Override
    public void setPoint(int point) {
        this.point = point;

        if (pointChangeListener != null) {
            pointChangeListener.onPointChanged(this.point);
        }
        update();
    }

    @Override
    public void addPoint(int point) {
        this.point = this.point + point;

        if (pointChangeListener != null) {
            pointChangeListener.onPointChanged(this.point);
        }
        update();
    }

    public void addPoint(int point, CompletionListener listener) {
        this.point = this.point + point;

        if (pointChangeListener != null) {
            pointChangeListener.onPointChanged(this.point);
        }
        update(listener);
    }

    /**
     * Clamped at zero like tickets. The listener receives the clamped value.
     */
    public void subtractPoint(int point) {
        this.point = this.point - point;
        if (this.point < 0) {
            this.point = 0;
        }

        if (pointChangeListener != null) {
            pointChangeListener.onPointChanged(this.point);
        }
        update();
    }

    @Override
    public void addHint(int hint) {
        this.hint = this.hint + hint;

        if (hintChangeListener != null) {
            hintChangeListener.onChanged(this.hint);
        }
        update();
    }

    /**
     * Hints are clamped at zero the same way, and hintChangeListener receives the clamped total.
     */
    public void subtractHint(int hint) {
        this.hint = this.hint - hint;
        if (this.hint < 0) {
            this.hint = 0;
        }

        if (hintChangeListener != null) {
            hintChangeListener.onChanged(this.hint);
        }
        update();
    }

    @Override
    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
        update();
    }

    @Override
    public void setNotification(boolean lottery, boolean puzzle, boolean prize, boolean flash,
            boolean specialPrize, boolean notice) {
        // Example: all true except flash gives "SSSNSS".
        notification = (lottery ? "S" : "N") + (puzzle ? "S" : "N") + (prize ? "S" : "N") +
                (flash ? "S" : "N") + (specialPrize ? "S" : "N") + (notice ? "S" : "N");
        Timber.d("called. notification:%s", notification);
        update();
    }

    @Override
    public String getNotification() {
        return notification;
    }

    /**
     * A string shorter than 3 characters reads as off for the first three channels. Each later
     * getter needs the string to reach its own position, so a 3-character value reads flash,
     * special prize and notice as off.
     */
    @Override public boolean getNotificationLottery() {
        if (notification.length() < 3) {
            return false;
        }
        return notification.substring(0, 1).equals("S");
    }

    @Override public boolean getNotificationPuzzle() {
        if (notification.length() < 3) {
            return false;
        }
        return notification.substring(1, 2).equals("S");
    }

    @Override public boolean getNotificationPrize() {
        if (notification.length() < 3) {
            return false;
        }
        return notification.substring(2, 3).equals("S");
    }

    @Override public boolean getNotificationFlash() {
        if (notification.length() < 4) {
            return false;
        }
        return notification.substring(3, 4).equals("S");
    }

    @Override public boolean getNotificationSpecialPrize() {
        if (notification.length() < 5) {
            return false;
        }
        return notification.substring(4, 5).equals("S");
    }

    @Override public boolean getNotificationNotice() {
        if (notification.length() < 6) {
            return false;
        }
        return notification.substring(5, 6).equals("S");
    }

    @Override public String getAppVersion() {
        return appVersion;
    }

    public String getLastAppVersion() {
        return lastAppVersion;
    }

    @Override public int getAppVersionCode() {
        return appVersionCode;
    }

    @Override public int getLastAppVersionCode() {
        return lastAppVersionCode;
    }

    @Override public String getAppUpdatedDate() {
        return appUpdatedDate;
    }

    @Override public String getLastLogin() {
        return lastLogin;
    }

    @Override public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
        update();
    }

    @Override public String getDeviceVersion() {
        return deviceVersion;
    }

    @Override public String getDeviceModel() {
        return deviceModel;
    }

    @Override public String getEmail() {
        return email;
    }

    @Override public void setEmail(String email) {
        this.email = email;
        update();
    }

    @Override public String getInviteCode() {
        return inviteCode;
    }

    /**
     * Empty, null or unchanged codes are ignored, with no save and no listener call. The listener
     * runs only after a real change has been queued for saving.
     */
    @Override public void setInviteCode(String inviteCode) {
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }

        if (inviteCode.equals(this.inviteCode)) {
            return;
        }

        this.inviteCode = inviteCode;
        update();

        if (inviteCodeListener != null) {
            inviteCodeListener.onInviteCodeIssued(this.inviteCode);
        }
    }

    @Override public String getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setPointChangeListener(PointChangeListener listener) {
        pointChangeListener = listener;
    }

    public void setHintChangeListener(AccountData.ChangeListener listener) {
        hintChangeListener = listener;
    }

    @Override
    public void setInviteCodeIssueListener(InviteCodeIssueListener listener) {
        inviteCodeListener = listener;
    }
}
