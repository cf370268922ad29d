/*
 * Uploads locally changed puzzle records in rounds. For regular puzzles, requestSync creates the
 * singleton, and startSync streams the unsynced records, marks each one on a serial executor,
 * collects them into one request and posts it. The response completes the rows that are still
 * PROCESSING, calls resetProcessing and may chain another round. The syncing flag and the
 * sync_state preference are shared state that block overlapping rounds and remember failed ones.
 * Campaign puzzles follow a parallel static path that uses neither.
 */
package app.sync;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.CampaignPuzzle;
import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.coloring.database.User;
import com.fenrevik.data.promotion.PromotionPuzzleRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.api.ApiClient;
import app.main.CampaignPuzzleRepository;
import app.main.PuzzleRepository;
import app.prefs.AppUtils;
import app.prefs.PreferenceStore;
import api.model.CampaignPuzzleEntry;
import api.model.PuzzleRecord;
import api.model.PuzzleSyncRequest;
import api.model.ReferralInfo;
import api.model.CampaignSyncRequest;
import puzzle.state.SyncStatus;

import org.jetbrains.annotations.NotNull;

import app.promotion.PromotionPuzzle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SyncManager {

    /**
     * Only requestSync creates it. syncIfNeeded uses it without that check, so requestSync has to
     * run first.
     */
    private static SyncManager instance = null;

    private boolean syncing = false;

    private SyncManager() {}

    /**
     * Work is pending when unsynced rows exist or sync_state is true, which markSyncPending, a
     * failed puzzle post or a round whose rows could not be gathered sets.
     */
    private boolean hasPendingSync() {
        return PuzzleRepository.getInstance().countUnsynced() > 0 || PreferenceStore.getInstance(FenreVikApplication.getInstance()).getBoolean("sync_state", false);
    }

    /**
     * Returns true if a round is already running, or if work is pending and a round is started.
     * False means there is nothing to upload.
     */
    public static boolean syncIfNeeded() {
        if (instance.syncing) {
            return true;
        }
        if (instance.hasPendingSync()) {
            instance.startSync();
            return true;
        }
        return false;
    }

    private void startSync() {
        if (!hasPendingSync()) {
            Timber.d("No need to sync.");
            return;
        }
        // syncing is set before streaming begins so repeated calls return here. Only the postData
        // callbacks and a stream error clear it.
        if (syncing) {
            return;
        }
        syncing = true;
        // Cleared before streaming, so only failures during this round set it again.
        PreferenceStore.getInstance(FenreVikApplication.getInstance()).putBoolean("sync_state", false);
        // The request starts from the shared user and collects records as they stream in.
        final PuzzleSyncRequest json = new PuzzleSyncRequest(User.sharedInstance());
        final PuzzleRepository repository = PuzzleRepository.getInstance();
        PromotionPuzzleRepository promotionPuzzleRepository = new PromotionPuzzleRepository(FenreVikApplication.getInstance());
        repository.streamUnsynced().subscribe(new Observer<PuzzleRecord>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {
                Timber.d("sync onSubscribe");
            }

            @Override
            public void onNext(@NotNull PuzzleRecord puzzleRecord) {
                // Queued on AsyncTask's serial executor, so the marks run one at a time in arrival
                // order.
                AsyncTask.SERIAL_EXECUTOR.execute(
                        () -> startSyncingPuzzle(repository, puzzleRecord)
                );
                // The record sent to the server carries status "2", whatever the stored status is.
                puzzleRecord.status = "2";
                // Records for puzzles tied to a promotion also carry the promotion puzzle id.
                // Other records keep whatever that field already holds.
                PromotionPuzzle promoPuzzle = promotionPuzzleRepository.getPromotionPuzzle(puzzleRecord.puzzleId);
                if (promoPuzzle != null) {
                    puzzleRecord.promotionPuzzleId = promoPuzzle.getPromotionPuzzleId();
                }
                json.puzzles.add(puzzleRecord);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                Timber.d("sync subscribe error:%s", e.getMessage());
                // Ends the round as a failed post does, so a later check retries.
                repository.resetProcessing();
                PreferenceStore.getInstance(FenreVikApplication.getInstance()).putBoolean("sync_state", true);
                syncing = false;
            }

            @Override
            public void onComplete() {
                // One request carries every gathered record. An empty stream still sends a post.
                // It is queued behind the startSyncing calls, so its answer finds the rows marked.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> postData(json));
            }

            private static void startSyncingPuzzle(PuzzleRepository repository, PuzzleRecord puzzle) {
                repository.startSyncing(puzzle.puzzleId);
            }
        });
    }

    /**
     * Runs on the serial executor after every mark. Retrofit's enqueue delivers the answer to the
     * callbacks below, and each of them ends the round.
     */
    private void postData(PuzzleSyncRequest json) {
        ApiClient.getService().synchronize(json).enqueue(new Callback<ReferralInfo>() {
            @Override
            public void onResponse(@NonNull Call<ReferralInfo> call, @NonNull Response<ReferralInfo> response) {
                // A successful reply with a body applies the affiliate config, the invite code and
                // the point check before it completes rows.
                if (response.isSuccessful() && response.body() != null) {
                    ReferralInfo res = response.body();
                    PreferenceStore store = PreferenceStore.getInstance(FenreVikApplication.getInstance());
                    User user = User.sharedInstance();
                    PuzzleRepository repository = PuzzleRepository.getInstance();
                    store.putJson("affiliate_config", res.affiliate);
                    user.setInviteCode(res.inviteCode);
                    // Example: with no unsynced rows, 120 local points and 150 from the server,
                    // the mismatch is logged and reported to Crashlytics, then the local points
                    // become 150. With unsynced rows, the local value is kept.
                    if (PuzzleRepository.getInstance().countUnsynced() == 0 && user.getPoint() != res.point) {
                        FirebaseCrashlytics.getInstance().log(String.format(Locale.JAPAN, "sync() user:%d db:%d puzzle:%d", user.getPoint(), res.point, PuzzleRepository.getInstance().countUnsynced()));
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Data Inconsistency detected."));
                        user.setPoint(res.point);
                    }
                    // Only rows still in PROCESSING are completed. Missing rows and rows with no
                    // status are skipped.
                    if (res.puzzles.size() > 0) {
                        for (ReferralInfo.PuzzleEntry entry : res.puzzles) {
                            Puzzle puzzle = repository.findById(entry.puzzleId);
                            if (puzzle != null && puzzle.getSyncStatus() != null) {
                                if (puzzle.getSyncStatus().equals(SyncStatus.PROCESSING.getCode())) {
                                    repository.markCompleted(puzzle.getPuzzleId());
                                    Timber.d("postData() Puzzle sync completed. puzzle_id:%d", puzzle.getPuzzleId());
                                }
                            }
                        }
                    }
                    // last_sync and the cleared sync_state are written only on success.
                    store.putString("last_sync", AppUtils.formatCalendar(Calendar.getInstance()));
                    store.putBoolean("sync_state", false);
                } else {
                    Timber.d("postData() error:%s", response.errorBody());
                }
                // resetProcessing runs after both success and an error response. Then syncing is
                // cleared and, after a success, another round starts if work arrived in the
                // meantime; after an error response the rows wait for a later check.
                PuzzleRepository.getInstance().resetProcessing();
                syncing = false;
                if (response.isSuccessful() && hasPendingSync()) {
                    startSync();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReferralInfo> call, @NonNull Throwable t) {
                Timber.d("postData() fail:%s", t.getMessage());
                PuzzleRepository.getInstance().resetProcessing();
                // Setting sync_state keeps hasPendingSync true, so the next syncIfNeeded starts a
                // new round.
                PreferenceStore.getInstance(FenreVikApplication.getInstance()).putBoolean("sync_state", true);
                syncing = false;
            }
        });
    }
    /**
     * Posts only campaign puzzles already unsynced; syncPuzzles(true) first returns rows left in
     * PROCESSING to UNSYNC.
     */
    public static void syncNow() {
        syncPuzzles(false);
    }

    /**
     * Unlike startSync, the only check is the unsynced count. Neither a stream error nor a failed
     * post records anything for a later retry.
     */
    public static void syncPuzzles(boolean all) {
        final CampaignPuzzleRepository repository = CampaignPuzzleRepository.getInstance();
        if (all) {
            repository.resetProcessing();
        }
        if (repository.countUnsynced() == 0) {
            return;
        }
        final CampaignSyncRequest json = new CampaignSyncRequest(User.sharedInstance());
        repository.streamUnsynced().subscribe(new Observer<PuzzleRecord>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {
                Timber.d("sync onSubscribe");
            }

            @Override
            public void onNext(@NotNull PuzzleRecord puzzleRecord) {
                AsyncTask.SERIAL_EXECUTOR.execute(
                        () -> startSyncingCampaign(repository, puzzleRecord)
                );
                // Campaign records also go out with status "2" but get no promotion id.
                puzzleRecord.status = "2";
                json.puzzles.add(puzzleRecord);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                Timber.d("sync subscribe error:%s", e.getMessage());
            }

            @Override
            public void onComplete() {
                // Queued behind the startSyncing calls, so the answer finds the rows marked.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> postCampaigns(json));
            }

            private static void startSyncingCampaign(CampaignPuzzleRepository repository, PuzzleRecord puzzle) {
                // Rows are marked by their campaign puzzle id.
                repository.startSyncing(puzzle.campaignPuzzleId);
            }
        });
    }

    private static void postCampaigns(CampaignSyncRequest json) {
        ApiClient.getService().syncCampaignPuzzles(json).enqueue(new Callback<List<CampaignPuzzleEntry>>() {
            @Override
            public void onResponse(@NonNull Call<List<CampaignPuzzleEntry>> call, @NonNull Response<List<CampaignPuzzleEntry>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<CampaignPuzzleEntry> list = response.body();
                    CampaignPuzzleRepository repository = CampaignPuzzleRepository.getInstance();
                    // Each returned entry is looked up by its campaign puzzle id, and only rows
                    // still in PROCESSING are completed.
                    for (CampaignPuzzleEntry entry : list) {
                        CampaignPuzzle puzzle = repository.findById(entry.campaignPuzzleId);
                        if (puzzle != null && puzzle.getSyncStatus() != null) {
                            if (puzzle.getSyncStatus().equals(SyncStatus.PROCESSING.getCode())) {
                                repository.markCompleted(puzzle.getPuzzleId());
                                Timber.d("postData() Puzzle sync completed. puzzle_id:%d", puzzle.getPuzzleId());
                            }
                        }
                    }
                } else {
                    Timber.d("postData() error:%s", response.errorBody());
                }
                // resetProcessing is called after success, error response and failure alike.
                resetPuzzles();
            }

            @Override
            public void onFailure(@NonNull Call<List<CampaignPuzzleEntry>> call, @NonNull Throwable t) {
                Timber.d("postData() fail:%s", t.getMessage());
                resetPuzzles();
            }

            private void resetPuzzles() {
                CampaignPuzzleRepository.getInstance().resetProcessing();
            }
        });
    }

    /**
     * Makes the next hasPendingSync check report work even when there are no unsynced rows.
     */
    public static void markSyncPending() {
        PreferenceStore.getInstance(FenreVikApplication.getInstance()).putBoolean("sync_state", true);
    }

    /**
     * Creates the singleton on first use and starts a round. startSync returns at once if nothing
     * is pending or a round is already running.
     */
    public static void requestSync() {
        if (instance == null) {
            instance = new SyncManager();
        }
        instance.startSync();
    }
}
