/*
 * Backs the account screen's data binding. It checks the stored account against the server, saves
 * the per-series IDs from the reply into PreferenceStore, and exposes a series color and icon.
 * refresh starts the request, and loading and networkError track its progress. The registered
 * listener is told once a successful reply has been handled. applySeriesStyle does not depend on
 * the request and only reads resources through the held activity.
 */
package com.fenrevik.series;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.response.AccountResponse;
import app.account.AccountData;
import app.prefs.AppUtils;
import app.prefs.PreferenceStore;

import app.binding.DataBindingIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import app.api.ApiClient;

public class AccountViewModel extends BaseObservable {
    /**
     * True from the start of a request until its callback runs, whatever the outcome.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Cleared when a request starts. Set on an unsuccessful HTTP status, a missing body or a
     * transport failure.
     */
    public final ObservableBoolean networkError = new ObservableBoolean(false);
    private BaseActivity activity;
    @Bindable
    public int color;
    @Bindable
    public Drawable icon;

    /**
     * Null until setListener is called. After clearListener, a reply that arrives later notifies
     * nobody.
     */
    private OnAccountLoadedListener listener;

    AccountViewModel(BaseActivity activity) {
        this.activity = activity;
    }

    private void loadAccountData() {
        loading.set(true);
        networkError.set(false);
        Timber.d("getAccountData dataLoading:%b", loading.get());
        Timber.d("getAccountData networkError:%b", networkError.get());

        // The account UUID from the app settings tells the server which account to check.
        AccountData accountData = activity.getBaseApp().getSettings();
        ApiClient.getService().checkAccountExists(accountData.getUuid()).enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(@NonNull Call<AccountResponse> call, @NonNull Response<AccountResponse> response) {
                loading.set(false);

                // A successful response stores the IDs whether or not a listener is registered.
                if (response.isSuccessful() && response.body() != null) {
                    // 通信成功
                    AccountResponse result = response.body();
                    Timber.d("getAccountData result:%s", result);
                    // IDs are stored only when the reply has a non-empty uuid and an empty error.
                    // Otherwise the preferences keep their earlier values.
                    if (!result.uuid.equals("") && result.error.equals("")) {
                        PreferenceStore prefStore = PreferenceStore.getInstance(activity);
                        // シリーズID
                        prefStore.putString("uuid_numpl", result.uuidNumpl);
                        prefStore.putString("uuid_logic", result.uuidLogic);
                        prefStore.putString("uuid_cross", result.uuidCross);
                        prefStore.putString("uuid_link", result.uuidLink);
                        prefStore.putString("uuid_coloring", result.uuidColoring);
                        prefStore.putString("uuid_jigsaw", result.uuidJigsaw);
                    }

                    // Runs for every successful reply that has a body, even one whose uuid was
                    // empty or whose error was set. The listener cannot assume new IDs were saved.
                    if (listener != null) {
                        listener.onAccountReady();
                    }
                } else {
                    // 通信失敗
                    networkError.set(true);
                    // A successful status with a null body also lands here, so a 200 with no body
                    // sets networkError and shows the network status message. Only 503 shows the
                    // notice message.
                    if (response.code() == 503) {
                        AppUtils.showNoticeMessage(activity);
                    } else {
                        AppUtils.showNetworkStatusMessage(activity);
                    }
                }
                Timber.d("getAccountData dataLoading:%b", loading.get());
                Timber.d("getAccountData networkError:%b", networkError.get());
            }

            @Override
            public void onFailure(@NonNull Call<AccountResponse> call, @NonNull Throwable t) {
                // Transport errors, such as having no connection, end the request here rather than
                // in onResponse.
                Timber.d("getAccountData failure:%s", t.getMessage());
                loading.set(false);
                networkError.set(true);
                AppUtils.showNetworkStatusMessage(activity);
            }
        });
    }

    void applySeriesStyle(SeriesActivity.SeriesType type) {
        // Eight series types map to their own color and icon resources. A type with no case leaves
        // both fields unchanged, yet the two change notices below still fire.
        switch (type) {
            case NUMPL:
                this.color = ContextCompat.getColor(activity, R.color.series_numpl);
                this.icon = AppUtils.getDrawableCompat(activity, R.drawable.ic_series_numpl);
                break;

            case LOGIC:
                this.color = ContextCompat.getColor(activity, R.color.series_logic);
                this.icon = AppUtils.getDrawableCompat(activity, R.drawable.ic_series_logic);
                break;

            case CROSS:
                this.color = ContextCompat.getColor(activity, R.color.series_cross);
                this.icon = AppUtils.getDrawableCompat(activity, R.drawable.ic_series_cross);
                break;

            case LINK:
                this.color = ContextCompat.getColor(activity, R.color.series_link);
                this.icon = AppUtils.getDrawableCompat(activity, R.drawable.ic_series_link);
                break;

            case COLORING:
                this.color = ContextCompat.getColor(activity, R.color.series_coloring);
                this.icon = AppUtils.getDrawableCompat(activity, R.drawable.ic_series_coloring);
                break;

            case JIGSAW:
                this.color = ContextCompat.getColor(activity, R.color.series_jigsaw);
                this.icon = AppUtils.getDrawableCompat(activity, R.drawable.ic_series_jigsaw);
                break;

            case SLIDE:
                this.color = ContextCompat.getColor(activity, R.color.series_slide);
                this.icon = AppUtils.getDrawableCompat(activity, R.drawable.ic_series_slide);
                break;

            case SOLITAIRE:
                this.color = ContextCompat.getColor(activity, R.color.series_solitaire);
                this.icon = AppUtils.getDrawableCompat(activity, R.drawable.ic_series_solitaire);
                break;
        }
        // Without these notices the bound views keep the old color and icon.
        notifyPropertyChanged(DataBindingIds.color);
        notifyPropertyChanged(DataBindingIds.icon);
    }

    /**
     * The only caller of loadAccountData. Each call issues a new request, even while an earlier
     * one is still running.
     */
    public void refresh() {
        loadAccountData();
    }

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(OnAccountLoadedListener listener) {
        this.listener = listener;
    }

    interface OnAccountLoadedListener {
        void onAccountReady();
    }
}
