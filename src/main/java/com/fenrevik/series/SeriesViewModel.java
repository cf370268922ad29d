/*
 * Loads the prize list of one puzzle series and exposes it to data binding as list rows. The
 * constructor calls fetchPrizeData, which picks the stored series ID and API base URL for the type
 * and sends the request. A good reply goes to processPrizeData, which builds the rows on a
 * background executor; onItemsLoaded then fills the shown list on the main thread. release nulls
 * the activity and the list, and the later steps check those fields so that late replies and
 * builds end quietly.
 */
package com.fenrevik.series;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;

import java.util.ArrayList;

import app.prefs.PreferenceStore;

import app.binding.DataBindingIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import prize.PrizeData;
import prize.PrizeItem;
import prize.SpecialPrize;
import model.ListItem;
import app.api.ApiClient;
import app.api.ApiService;

public class SeriesViewModel extends BaseObservable {
    private Activity activity;
    /**
     * Fixed at construction. It selects both the preference key and the URL resource in
     * fetchPrizeData.
     */
    private SeriesActivity.SeriesType type;

    private ArrayList<ListItem> items;

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean networkError = new ObservableBoolean(false);

    SeriesViewModel(Activity activity, SeriesActivity.SeriesType type) {
        this.activity = activity;
        this.type = type;
        this.items = new ArrayList<>();
        // The request starts as soon as the object exists, so activity and type must be assigned
        // before this call.
        fetchPrizeData();
    }

    private void processPrizeData(final PrizeData data) {
        if (this.activity == null) {
            return;
        }

        // onResponse has just cleared loading; it is raised again until onItemsLoaded has added
        // the rows.
        loading.set(true);

        // リストを構築する
        items.clear();
        Timber.d("addItem:%d", data.prizes.size());

        // The serial executor runs builds one at a time in the order they were submitted, so two
        // builds never overlap.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> buildItems(data));
    }

    private void onItemsLoaded(ArrayList<ListItem> builtItems) {
        // A list released meanwhile takes no rows.
        if (items == null) {
            return;
        }
        // Rows are appended to the list object the view already holds, not swapped in as a new
        // list.
        items.addAll(builtItems);
        loading.set(false);
        notifyPropertyChanged(DataBindingIds.items);
        // empty is announced as well, because isEmpty reads this same list.
        notifyPropertyChanged(DataBindingIds.empty);
    }

    /**
     * Runs off the main thread into a list of its own, which the main thread then adds to the shown
     * list. Special prizes always come before regular prizes, and each group keeps the order of the
     * response.
     */
    private void buildItems(final PrizeData data) {
        // For example, 2 special prizes and 3 regular ones give 5 rows whose type values read 2,
        // 2, 1, 1, 1.
        ArrayList<ListItem> builtItems = new ArrayList<>();
        for (SpecialPrize prize : data.specialPrizes) {
            builtItems.add(new SeriesItem(prize));
        }

        for (PrizeItem prize : data.prizes) {
            builtItems.add(new SeriesItem(prize));
        }

        // Runs the code of a Runnable on the main thread, unless release() has cleared the
        // activity meanwhile.
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(() -> onItemsLoaded(builtItems));
        }
    }

    @Bindable
    public ArrayList<ListItem> getItems() {
        return items;
    }

    void fetchPrizeData() {
        if (this.activity == null) {
            return;
        }

        loading.set(true);
        networkError.set(false);

        PreferenceStore prefStore = PreferenceStore.getInstance(this.activity);
        String itemId = "";
        String path = "";
        switch (type) {
            case NUMPL:
                itemId = prefStore.getString("uuid_numpl");
                path = activity.getString(R.string.api_url_numpl);
                break;

            case LOGIC:
                itemId = prefStore.getString("uuid_logic");
                path = activity.getString(R.string.api_url_logic);
                break;

            case CROSS:
                itemId = prefStore.getString("uuid_cross");
                path = activity.getString(R.string.api_url_cross);
                break;

            case LINK:
                itemId = prefStore.getString("uuid_link");
                path = activity.getString(R.string.api_url_link);
                break;

            case JIGSAW:
                itemId = prefStore.getString("uuid_jigsaw");
                path = activity.getString(R.string.api_url_jigsaw);
                break;

            case COLORING:
                itemId = prefStore.getString("uuid_coloring");
                path = activity.getString(R.string.api_url_coloring);
                break;

            case SLIDE:
                itemId = prefStore.getString("uuid_slide");
                path = activity.getString(R.string.api_url_slide);
                break;

            case SOLITAIRE:
                itemId = prefStore.getString("uuid_solitaire");
                path = activity.getString(R.string.api_url_solitaire);
                break;
        }

        // API serviceのインスタンスを作成
        ApiService service = ApiClient.buildRetrofit(path, null).create(ApiService.class);
        // callオブジェクト生成
        Call<PrizeData> call = service.getPrize(itemId);
        // 非同期通信
        call.enqueue(new Callback<PrizeData>() {
            @Override
            public void onResponse(@NonNull Call<PrizeData> call, @NonNull Response<PrizeData> response) {
                // loading drops here for every status. On success, processPrizeData raises it
                // again straight away.
                loading.set(false);

                // 通信成功
                if (response.isSuccessful() && response.body() != null) {
                    processPrizeData(response.body());
                } else {
                    // 通信失敗
                    Timber.d("getPrizeData error:%s", response.errorBody());
                    networkError.set(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PrizeData> call, @NonNull Throwable t) {
                Timber.d("getPrizeData failure:%s", t.getMessage());
                loading.set(false);
                networkError.set(true);
            }
        });
    }

    @Bindable
    public boolean isEmpty() {
        // Reads the current list, so it must not be called after release has set items to null.
        return this.items.isEmpty();
    }

    /**
     * Clearing first empties the list the view may still hold. Nulling it and the activity then
     * makes the checks in fetchPrizeData, processPrizeData, buildItems and onItemsLoaded return
     * early.
     */
    public void release() {
        if (this.items != null) {
            items.clear();
            items = null;
        }
        this.activity = null;
    }

    /**
     * Replaces the shown list with the caller's own list object. A null argument is ignored and
     * nothing is announced.
     */
    void setItems(ArrayList<ListItem> items) {
        if (items == null) {
            return;
        }

        this.items = items;
        notifyPropertyChanged(DataBindingIds.items);
        notifyPropertyChanged(DataBindingIds.empty);
    }
}
