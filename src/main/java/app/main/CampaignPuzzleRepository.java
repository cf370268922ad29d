/*
 * Reads and writes campaign puzzle rows in the shared store. Each write goes through a store
 * updater that sets the chosen columns, stamps updated_datetime with the current time and is
 * subscribed at once, so it returns a Disposable and only logs the affected row count. Sync status
 * moves in three steps: startSyncing takes one row from UNSYNC to PROCESSING, markCompleted takes
 * it from PROCESSING to COMPLETED, and resetProcessing returns all PROCESSING rows to UNSYNC.
 * Lookups pick the next or a random playable puzzle under the FilterConfig type and level choices,
 * and streamUnsynced emits unsynced rows as PuzzleRecord objects.
 */
package app.main;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.CampaignPuzzle;
import com.fenrevik.coloring.database.CampaignPuzzleSelector;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import api.model.PuzzleRecord;

import app.db.PuzzleStore;
import app.db.PuzzleProgress;
import app.filter.FilterConfig;
import app.prefs.AppUtils;
import app.prefs.PreferenceStore;
import app.summary.CampaignPuzzleSummary;

import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;

import java.util.Calendar;
import java.util.Random;

import timber.log.Timber;

public class CampaignPuzzleRepository extends BasePuzzleRepository {
    private static CampaignPuzzleRepository instance;
    private final PuzzleStore database;

    private CampaignPuzzleRepository() {
        super();
        database = DatabaseProvider.getDatabase();
    }

    /**
     * Builds the repository on the first call, while instance is still null, and returns the
     * stored object after that.
     */
    public static CampaignPuzzleRepository getInstance() {
        if (instance == null) {
            instance = new CampaignPuzzleRepository();
        }
        return instance;
    }

    /**
     * Maps the cursor's current row to a summary by column name; the caller must already have
     * moved the cursor onto a row that has all seven columns.
     */
    private CampaignPuzzleSummary readCampaignRow(Cursor cursor) {
        return new CampaignPuzzleSummary(
            cursor.getInt(cursor.getColumnIndex("campaign_puzzle_id")),
            cursor.getString(cursor.getColumnIndex("campaign_name")),
            cursor.getInt(cursor.getColumnIndex("level")),
            cursor.getString(cursor.getColumnIndex("status")),
            cursor.getInt(cursor.getColumnIndex("play_time")),
            cursor.getString(cursor.getColumnIndex("list_title")),
            cursor.getString(cursor.getColumnIndex("list_comment"))
        );
    }

    /**
     * Splits the comma-separated enable_campaign preference into campaign names, so a stored value
     * of a,b gives the two names a and b.
     */
    private String[] getEnabledCampaigns() {
        return PreferenceStore.getInstance(FenreVikApplication.getInstance()).getString("enable_campaign", "").split(",");
    }

    /**
     * Claims one row for syncing; the UNSYNC condition leaves a row already in PROCESSING or
     * COMPLETED untouched, and the logged count is then 0.
     */
    public Disposable startSyncing(int campaignPuzzleId) {
        return database.updateCampaignPuzzle()
            .whereCampaignPuzzleId(campaignPuzzleId)
            .whereSyncStatus(SyncStatus.UNSYNC.getCode())
            .setSyncStatus(SyncStatus.PROCESSING.getCode())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(CampaignPuzzleRepository::logUnsyncCount);
    }

    /**
     * Has no id condition, so every row left in PROCESSING goes back to UNSYNC and is matched
     * again by the unsynced queries.
     */
    public Disposable resetProcessing() {
        return database.updateCampaignPuzzle()
            .whereSyncStatus(SyncStatus.PROCESSING.getCode())
            .setSyncStatus(SyncStatus.UNSYNC.getCode())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(CampaignPuzzleRepository::logResetCount);
    }

    @Override
    public Disposable update(@NonNull PuzzleProgress data) {
        // The cast throws ClassCastException unless the caller passes a CampaignPuzzle.
        CampaignPuzzle item = (CampaignPuzzle) data;
        // Copies each progress field, sync status included, onto the row with the same
        // campaign_puzzle_id; an id with no row updates nothing and logs 0.
        return database.updateCampaignPuzzle()
            .whereCampaignPuzzleId(item.getCampaignPuzzleId())
            .setStatus(item.getStatus())
            .setSyncStatus(item.getSyncStatus())
            .setPlayTime(item.getPlaytime())
            .setEdit(item.getEdit())
            .setScale(item.getScale())
            .setPositionX(item.getPositionX())
            .setPositionY(item.getPositionY())
            .setStartDatetime(item.getStartDate())
            .setEndDatetime(item.getEndDate())
            .setLastPlaytime(item.getLastPlaytime())
            .setFirstPlaytime(item.getFirstPlaytime())
            .setTopPlaytime(item.getTopPlaytime())
            .setCompleteCount(item.getCompleteCount())
            .setLastOpenDatetime(item.getLastOpenDate())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(CampaignPuzzleRepository::logSyncCount);
    }

    /**
     * The log helpers are identical; each receives the updated row count emitted by the Single.
     */
    private static void logUnsyncCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }

    private static void logSyncCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }

    private static void logResetCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }

    @Override
    public Disposable updateVideoExceeded(@NonNull PuzzleProgress data) {
        CampaignPuzzle item = (CampaignPuzzle) data;
        // Changes only the video-exceeded flag and the update time, so progress columns keep their
        // stored values.
        return database.updateCampaignPuzzle()
            .whereCampaignPuzzleId(item.getCampaignPuzzleId())
            .setVideoExceeded(item.getVideoExceeded())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(CampaignPuzzleRepository::logVideoExceededCount);
    }

    private static void logVideoExceededCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }

    @Override
    public Disposable updatePlaytime(@NonNull PuzzleProgress data) {
        CampaignPuzzle item = (CampaignPuzzle) data;
        // Writes only play_time, leaving status, position and the other progress columns as
        // stored.
        return database.updateCampaignPuzzle()
            .whereCampaignPuzzleId(item.getCampaignPuzzleId())
            .setPlayTime(item.getPlaytime())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(CampaignPuzzleRepository::logPlaytimeCount);
    }

    private static void logPlaytimeCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }

    /**
     * True when no puzzle of an enabled campaign with this prize id is COMPLETED or REPLAYING;
     * rows of campaigns missing from the preference are not counted.
     */
    public boolean isNotCompleted(int key) {
        return database.relationOfCampaignPuzzle()
            .selector()
            .whereCampaignNameIn(getEnabledCampaigns())
            .whereStatusIn(PlayStatus.COMPLETED.getCode(), PlayStatus.REPLAYING.getCode())
            .whereCampaignPrizeIdEquals(key)
            .count() == 0;
    }

    /**
     * Finishes a sync begun by startSyncing; the PROCESSING condition skips a row that
     * resetProcessing returned to UNSYNC in between, so it stays UNSYNC.
     */
    public Disposable markCompleted(int keyId) {
        return database.updateCampaignPuzzle()
            .whereCampaignPuzzleId(keyId)
            .whereSyncStatus(SyncStatus.PROCESSING.getCode())
            .setSyncStatus(SyncStatus.COMPLETED.getCode())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(CampaignPuzzleRepository::logCampaignCompletedCount);
    }

    private static void logCampaignCompletedCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }

    @Override
    public CampaignPuzzle findById(int id) {
        // The count and the fetch are separate queries on the same selector; null when no row has
        // this id.
        CampaignPuzzleSelector query = database.relationOfCampaignPuzzle()
            .selector()
            .whereIdEquals(id)
            .limit(1);
        if (query.count() > 0) {
            return query.get(0);
        }
        return null;
    }

    /**
     * The row must exist: on an empty cursor the column reads in readCampaignRow throw, and
     * try-with-resources still closes the cursor.
     */
    public CampaignPuzzleSummary findSummaryById(int selectedCampaignPuzzleId) {
        try (Cursor runningCursor = database.relationOfCampaignPuzzle()
            .whereId(selectedCampaignPuzzleId)
            .selector()
            .execute()) {
            runningCursor.moveToFirst();
            return readCampaignRow(runningCursor);
        }
    }

    /**
     * Looks for the playable puzzle (NOT_PLAY or PLAYING) with the smallest id above id that
     * passes the type and level filters, then falls back to the smallest playable id below id.
     */
    public CampaignPuzzle findNextCandidate(int id) {
        CampaignPuzzleSelector runningQuery = database.relationOfCampaignPuzzle()
            .selector()
            .whereIdGreaterThan(id)
            .whereStatusIn(PlayStatus.NOT_PLAY.getCode(), PlayStatus.PLAYING.getCode())
            .orderBy("campaign_puzzle_id ASC")
            .limit(1);

        FilterConfig config = FilterConfig.getInstance();

        CampaignPuzzleSelector nextQuery;
        // An empty type list does not drop the condition; it adds an equality test against an
        // empty string instead.
        if (config.getTypes().size() > 0) {
            nextQuery = runningQuery.whereTypeIn(config.getTypes());
        } else {
            nextQuery = runningQuery.whereType("");
        }
        CampaignPuzzleSelector filtered;
        // Likewise an empty level list adds a level = 0 test rather than allowing every level.
        if (config.getLevels().size() > 0) {
            filtered = nextQuery.whereLevelIn(config.getLevels());
        } else {
            filtered = nextQuery.whereLevelEquals(0);
        }
        if (filtered.count() > 0) {
            return filtered.get(0);
        }

        // The fallback keeps only the status condition, without type or level filters. Example:
        // with playable ids 3, 5 and 8, id 8 finds nothing above and returns 3; id 5 returns 8 if
        // 8 passes the filters, else 3.
        CampaignPuzzleSelector fallbackQuery = database.relationOfCampaignPuzzle()
            .selector()
            .whereIdLessThan(id)
            .whereStatusIn(PlayStatus.NOT_PLAY.getCode(), PlayStatus.PLAYING.getCode())
            .orderBy("campaign_puzzle_id ASC")
            .limit(1);

        if (fallbackQuery.count() > 0) {
            return fallbackQuery.get(0);
        }
        return null;
    }

    /**
     * Picks a random row among playable puzzles that pass the type and level filters; null when
     * none pass.
     */
    public CampaignPuzzle findRandomCandidate() {
        CampaignPuzzleSelector nextQuery = database.relationOfCampaignPuzzle()
            .selector()
            .whereStatusIn(PlayStatus.NOT_PLAY.getCode(), PlayStatus.PLAYING.getCode());

        FilterConfig config = FilterConfig.getInstance();

        CampaignPuzzleSelector filteredCandidates;
        if (config.getTypes().size() > 0) {
            filteredCandidates = nextQuery.whereTypeIn(config.getTypes());
        } else {
            filteredCandidates = nextQuery.whereType("");
        }
        CampaignPuzzleSelector candidates;
        if (config.getLevels().size() > 0) {
            candidates = filteredCandidates.whereLevelIn(config.getLevels());
        } else {
            candidates = filteredCandidates.whereLevelEquals(0);
        }

        if (candidates.count() > 0) {
            // nextInt(n) yields 0 to n-1, so with 4 candidates the index is 0, 1, 2 or 3, a valid
            // position for get.
            int index = new Random().nextInt(candidates.count());
            return candidates.get(index);
        }
        return null;
    }

    /**
     * Counts UNSYNC rows of enabled campaigns only.
     */
    public int countUnsynced() {
        return database.relationOfCampaignPuzzle()
            .selector()
            .whereCampaignNameIn(getEnabledCampaigns())
            .whereSyncStatusEquals(SyncStatus.UNSYNC.getCode())
            .count();
    }

    /**
     * Unlike countUnsynced, this selector has no campaign condition, so it can emit more rows than
     * that count reports. The query runs inside streamPostPuzzles on each subscription, not when
     * this method is called.
     */
    public Observable<PuzzleRecord> streamUnsynced() {
        CampaignPuzzleSelector puzzles = database.relationOfCampaignPuzzle()
            .selector()
            .whereSyncStatusEquals(SyncStatus.UNSYNC.getCode());
        return Observable.create(emitter -> {
                streamPostPuzzles(puzzles, emitter);
            }
        );
    }

    /**
     * Walks the cursor row by row in ascending id order, turning each row into a PuzzleRecord, and
     * stops early once the subscriber disposes.
     */
    private static void streamPostPuzzles(
        CampaignPuzzleSelector puzzles, ObservableEmitter<PuzzleRecord> emitter
    ) throws Exception {
        Cursor stream = puzzles
            .orderBy("campaign_puzzle_id ASC")
            .executeWithColumns(
                "campaign_puzzle_id",
                "status",
                "play_time",
                "first_playtime",
                "top_playtime",
                "complete_count",
                "start_datetime",
                "end_datetime"
            );
        Timber.d("getPostPuzzle count:%d", stream.getCount());
        try {
            int row = 0;
            // moveToPosition returns false past the last row, which ends the loop; an empty result
            // emits only completion.
            while (!emitter.isDisposed() && stream.moveToPosition(row)) {
                PuzzleRecord request = new PuzzleRecord();
                request.campaignPuzzleId =
                    stream.getInt(stream.getColumnIndex("campaign_puzzle_id"));
                request.status =
                    stream.getString(stream.getColumnIndex("status"));
                request.playTime =
                    stream.getInt(stream.getColumnIndex("play_time"));
                request.firstPlayTime =
                    stream.getInt(stream.getColumnIndex("first_playtime"));
                request.topPlayTime =
                    stream.getInt(stream.getColumnIndex("top_playtime"));
                request.completeCount =
                    stream.getInt(stream.getColumnIndex("complete_count"));
                request.startDatetime =
                    stream.getString(stream.getColumnIndex("start_datetime"));
                request.endDatetime =
                    stream.getString(stream.getColumnIndex("end_datetime"));
                emitter.onNext(request);
                row++;
            }
        } finally {
            // Closes the cursor on a normal end, on disposal and when a read throws; a thrown
            // exception reaches the subscriber as onError through Observable.create.
            stream.close();
        }
        emitter.onComplete();
    }
}
