/*
 * Builds a snapshot of account and device state for JSON serialisation: the constructor copies
 * values from an AccountData once into final fields, each tagged with the JSON key Gson uses for
 * it. The class has no setters or getters, so reflecting a changed account takes a new instance.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import app.account.AccountData;

public class UserInfo {

    @SerializedName("push_settings") private final String pushSettings;
    @SerializedName("point") private final int point;
    @SerializedName("hint") private final int hint;
    @SerializedName("ticket") private final int ticket;
    @SerializedName("device_uuid") private final String deviceUuid;
    @SerializedName("register_id") private final String registerId;
    @SerializedName("device_platform") private final String devicePlatform;
    @SerializedName("device_model") private final String deviceModel;
    @SerializedName("device_version") private final String deviceVersion;
    @SerializedName("app_version") private final String appVersion;
    @SerializedName("app_version_code") private final int appVersionCode;
    @SerializedName("app_update") private final String appUpdate; // app_updated_date
    @SerializedName("lastlogin") private final String lastLogin;
    @SerializedName("updated_date") private final String updatedDate;

    public UserInfo(AccountData account) {
        // The platform is fixed rather than read from the account, so every instance reports
        // Android.
        this.devicePlatform = "Android";
        this.deviceUuid = account.getUuid();
        this.point = account.getPoint();
        this.hint = account.getHint();
        this.ticket = account.getTicket();
        this.registerId = account.getRegistrationId();
        // The notification value must be non-null; it is cut to its first four characters, e.g.
        // "110101" becomes "1101", while a string of four or fewer characters is kept whole.
        this.pushSettings = truncatePushSettings(account.getNotification());
        this.lastLogin = account.getLastLogin();
        this.appVersion = account.getAppVersion();
        this.appVersionCode = account.getAppVersionCode();
        this.appUpdate = account.getAppUpdatedDate();
        this.deviceVersion = account.getDeviceVersion();
        this.deviceModel = account.getDeviceModel();
        this.updatedDate = account.getUpdatedDate();
    }
    @NotNull
    private String truncatePushSettings(@NotNull String orig) {
        return (orig.length() <= 4) ? orig : orig.substring(0, 4);
    }
}
