/*
 * Connects the puzzle list controller to the repository and to the main-data API. It clears recent
 * history, merges fetched puzzle lists while updating a progress dialog, and fetches main data
 * asynchronously with Retrofit. A lastModified of zero is treated as the first fetch, and only a
 * first fetch gets the analytics events and an error dialog on failure. Every failed or
 * unsuccessful response ends in callback.onDataRefresh, while a usable body goes to handleResponse
 * instead.
 */
package app.coloring;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.account.PuzzleItem;
import app.data.MainDataResponse;
import app.main.PuzzleRepository;
import app.main.list.PuzzleController;
import app.sync.PuzzleApiHolder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.main.BaseMainActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MainDataSyncer extends PuzzleController {
    private final FirebaseAnalytics analytics;

    MainDataSyncer(BaseMainActivity activity,
                   ViewCallback viewCallback) {

        super(activity, viewCallback);
        // The Firebase instance is taken from the application context, not from the activity.
        analytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
    }

    @Override
    protected void postUserData() {
        super.postUserData();
    }

    @Override
    protected void clearRecentPuzzles() {
        // Clears every puzzle's last open date, which empties the recent tab.
        PuzzleRepository.getInstance().clearLastOpenDatetimes();
    }

    @Override
    protected boolean insertPuzzleList(List<? extends PuzzleItem> puzzleList, ProgressDialog progressDialog) {
        // Returns whatever the repository's merge reports; the dialog is handed through for
        // progress updates.
        return PuzzleRepository.getInstance().mergeWithProgress(puzzleList, progressDialog);
    }

    @Override
    protected void fetchMainData(long lastModified, long campaignTimestamp) {
        // Zero means no earlier data, so this request is logged as the first one.
        if(lastModified == 0L) {
            analytics.logEvent("request_getMainData_first", null);
        }

        PuzzleApiHolder.getInstance().fetchData(user.getUuid(),
                lastModified, campaignTimestamp, user.getAppVersion()).enqueue(new Callback<MainDataResponse>() {
            @Override
            public void onResponse(@NonNull Call<MainDataResponse> call, @NonNull Response<MainDataResponse> response) {
                // A missing body counts as an error even with a 2xx code. On a first fetch, HTTP
                // 503 shows the dialog in its maintenance form and any other code shows the
                // generic form.
                if(response.body() == null || !response.isSuccessful()) {
                    Timber.d("getData() error:%s", response.errorBody());
                    if(lastModified == 0L) {
                        boolean isMaintenance = response.code() == 503;
                        showErrorDialog(isMaintenance);
                    }

                    if(callback != null) callback.onDataRefresh();
                    return;
                }

                MainDataResponse mainData = response.body();
                handleResponse(mainData);
            }

            @Override
            public void onFailure(@NonNull Call<MainDataResponse> call, @NonNull Throwable t) {
                // Network errors and other request exceptions land here. On a first fetch the
                // exception's simple class name, e.g. "SocketTimeoutException", is logged as the
                // cause before the generic dialog appears.
                Timber.d("getData() fail:%s", t.getMessage());
                if(lastModified == 0L) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cause", t.getClass().getSimpleName());
                    analytics.logEvent("failed_to_getMainData_first", bundle);
                    showErrorDialog(false);
                }

                if(callback != null) callback.onDataRefresh();
            }
        });
    }

    /**
     * True only when the puzzle exists and is completed; an unknown id gives false.
     */
    @Override
    protected boolean isPromotionPuzzle(int puzzleId) {
        final Puzzle puzzle = PuzzleRepository.getInstance()
                .findById(puzzleId);
        if(puzzle != null) {
            return puzzle.isCompleted();
        }
        return false;
    }
}
