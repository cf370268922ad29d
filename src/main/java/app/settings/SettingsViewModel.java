/*
 * Holds the state bound to the settings screen: a copy of the item list, the points text and
 * whether points are shown at all. The account row is changed in place on its SettingEntry,
 * followed by a notification for items so the bound list can refresh. fetchAccountData asks the
 * server about the account. Once it is verified, the method stores the email, updates the row and
 * clears the verification flag.
 */
package app.settings;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.fenrevik.R;
import com.fenrevik.main.BaseMainActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import app.account.AccountData;
import app.api.ApiClient;
import app.binding.DataBindingIds;
import app.prefs.PreferenceStore;
import app.response.AccountResponse;
import app.settingitem.SettingEntry;
import app.settingitem.SettingItem;

public class SettingsViewModel extends BaseObservable {

    @Bindable
    public final ObservableList<SettingItem> items;
    public final ObservableField<String> pointText = new ObservableField<>("");
    public final boolean showPoints;

    SettingsViewModel(Context context, List<SettingItem> dataItems) {
        this.items = new ObservableArrayList<>();
        this.showPoints = context.getResources().getBoolean(R.bool.show_points);
        // An empty input leaves items empty, but the notification below still fires so bindings
        // see the initial list.
        if (dataItems.size() > 0) {
            this.items.addAll(dataItems);
        }
        notifyPropertyChanged(DataBindingIds.items);
    }

    public void fetchAccountData(@NotNull Context context, AccountData settings) {
        // The request is keyed by the device uuid. On Android, Retrofit delivers this callback on
        // the main thread, so view state can be changed directly.
        ApiClient.getService().checkAccountExists(settings.getUuid()).enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(@NotNull Call<AccountResponse> call, @NotNull Response<AccountResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    AccountResponse data = response.body();
                    Timber.d("getAccountData() email:%s expiration_datetime:%s", data.email, data.expirationDatetime);
                    // An account counts as verified when it has an email and an empty expiration
                    // datetime. Any other reply leaves the flag set, so the next onResume asks
                    // again.
                    if (!data.email.equals("") && data.expirationDatetime.equals("")) {
                        settings.setEmail(data.email);
                        setAccountEmail(context, data.email);
                        PreferenceStore.getInstance(context).putBoolean(
                                "account_verification_processing", false);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<AccountResponse> call, @NotNull Throwable t) {

            }
        });
    }


    public void updatePoints(BaseMainActivity activity) {
        // When points are hidden, pointText keeps its initial empty value.
        if (showPoints) {
            int point = activity.getBaseApp().getSettings().getPoint();
            pointText.set(activity.getString(R.string.point_format, point));
        }
    }

    void setAccountEmail(Context context, String email) {
        // Every ACCOUNT entry is updated, with one notification per match.
        for (SettingItem item : items) {
            if (item instanceof SettingEntry) {
                SettingEntry entry = (SettingEntry) item;
                if (entry.type == SettingEntry.Type.ACCOUNT) {
                    entry.title = context.getString(R.string.account_registered);
                    entry.subtitle = email;
                    notifyPropertyChanged(DataBindingIds.items);
                }
            }
        }
    }

    void clearAccountEmail(Context context) {
        for (SettingItem item : items) {
            if (item instanceof SettingEntry) {
                SettingEntry entry = (SettingEntry) item;
                if (entry.type == SettingEntry.Type.ACCOUNT) {
                    entry.title = context.getString(R.string.account_not_registered);
                    entry.subtitle = "";
                    notifyPropertyChanged(DataBindingIds.items);
                }
            }
        }
    }
}
