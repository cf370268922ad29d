/*
 * Reads and writes puzzle rows in the shared store. Incoming puzzle lists are either merged with
 * stored progress inside one transaction or inserted outright, with a dialog or progress option
 * advanced per item. Most writes use the store updater, stamp updated_datetime and are subscribed
 * at once, returning a Disposable; sync status moves UNSYNC to PROCESSING in startSyncing,
 * PROCESSING to COMPLETED in markCompleted, and back to UNSYNC for all PROCESSING rows in
 * resetProcessing. The filter methods build a selector from type, level and status lists and pass
 * it to toPuzzleStream, which reads rows as PuzzleSummary objects only when subscribed.
 */
package app.main;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.coloring.database.PuzzleSelector;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import api.model.PuzzleRecord;

import app.account.PuzzleItem;
import app.db.PuzzleProgress;
import app.db.PuzzleStore;
import dialog.DialogOptions;
import app.filter.FilterConfig;
import app.prefs.AppUtils;
import app.summary.PuzzleSummary;

import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class PuzzleRepository extends BasePuzzleRepository {
    private static PuzzleRepository instance;
    private final PuzzleStore database;
    /**
     * Set to false by mergeWithProgress and to true by mergePuzzles on each insert; its value
     * means something only right after a merge.
     */
    private boolean changed = false;

    private PuzzleRepository() {
        super();
        database = DatabaseProvider.getDatabase();
    }

    /**
     * Builds the repository on the first call, while instance is still null, and returns the
     * stored object after that.
     */
    public static PuzzleRepository getInstance() {
        if (instance == null) {
            instance = new PuzzleRepository();
        }
        return instance;
    }

    /**
     * Maps the cursor's current row by column name; the cursor must already be on a row that
     * includes all nine columns read here.
     */
    private PuzzleSummary readPuzzleRow(Cursor cursor) {
        return new PuzzleSummary(
            cursor.getInt(cursor.getColumnIndex("puzzle_id")),
            cursor.getInt(cursor.getColumnIndex("level")),
            cursor.getString(cursor.getColumnIndex("status")),
            cursor.getInt(cursor.getColumnIndex("play_time")),
            cursor.getString(cursor.getColumnIndex("display_no")),
            cursor.getString(cursor.getColumnIndex("title")),
            cursor.getInt(cursor.getColumnIndex("col_num")),
            cursor.getInt(cursor.getColumnIndex("row_num")),
            cursor.getInt(cursor.getColumnIndex("background_type"))
        );
    }

    /**
     * Deferred: the query runs inside emitPuzzles on each subscription, not when this is called.
     */
    private Observable<PuzzleSummary> toPuzzleStream(PuzzleSelector query) {
        return Observable.create(emitter -> emitPuzzles(query, emitter));
    }

    /**
     * Runs inside the transaction opened by mergeWithProgress. A puzzle_id not yet stored is
     * inserted as given and sets changed; a stored one is combined with the incoming item by the
     * Puzzle(existing, incoming) constructor and upserted. The dialog, when given, advances by one
     * per item.
     */
    private void mergePuzzles(
        @NonNull List<? extends PuzzleItem> items, ProgressDialog progress
    ) {
        for (PuzzleItem record : items) {
            // Each item must be a Puzzle, or the cast throws.
            Puzzle incoming = (Puzzle) record;
            Puzzle existing = findById(incoming.puzzleId);
            if (existing == null) {
                database.insert(incoming);
                changed = true;
            } else {
                Puzzle merged = new Puzzle(existing, incoming);
                database.relationOfPuzzle().upsert(merged);
            }
            if (progress != null) {
                progress.incrementProgressBy(1);
            }
        }
    }

    /**
     * Inserts each item without looking for a stored puzzle_id and advances progress once per
     * item; progress must not be null.
     */
    private void insertAll(
        @NonNull List<? extends PuzzleItem> items, @NotNull DialogOptions.DialogOption progress
    ) {
        for (PuzzleItem record : items) {
            database.insert((Puzzle) record);
            progress.increment();
        }
    }

    /**
     * Returns the playable puzzle with the smallest id above afterId that passes the type and
     * level filters. When none exists and afterId is positive, it searches once more from -1; that
     * retry cannot recurse again because -1 is not positive.
     */
    public Puzzle findNextPuzzle(int afterId) {
        PuzzleSelector runningQuery = database.relationOfPuzzle()
            .selector()
            .wherePuzzleIdAbove(afterId)
            .whereStatusIn(
                PlayStatus.NOT_PLAY.getCode(),
                PlayStatus.PLAYING.getCode()
            )
            .orderBy("puzzle_id ASC")
            .limit(1);

        FilterConfig config = FilterConfig.getInstance();

        PuzzleSelector typedQuery;
        // An empty type list adds an equality test against an empty string instead of dropping the
        // condition.
        if (config.getTypes().size() > 0) {
            typedQuery = runningQuery.wherePuzzleTypeIn(config.getTypes());
        } else {
            typedQuery = runningQuery.wherePuzzleType("");
        }
        PuzzleSelector nextCandidates;
        // An empty level list adds a level = 0 test instead of allowing every level.
        if (config.getLevels().size() > 0) {
            nextCandidates = typedQuery.whereLevelIn(config.getLevels());
        } else {
            nextCandidates = typedQuery.whereLevel(0);
        }
        // Example: if only puzzle 7 is playable and passes the filters, afterId 7 finds nothing
        // above, so the retry from -1 returns 7 itself; afterId 0 with no match returns null
        // without a retry.
        if (nextCandidates.count() > 0) {
            return nextCandidates.get(0);
        } else if (afterId > 0) {
            // Nothing after afterId: search again from the beginning.
            return findNextPuzzle(-1);
        }
        return null;
    }

    /**
     * Picks a random row among playable puzzles that pass the type and level filters; null when
     * none pass.
     */
    public Puzzle findRandomPuzzle() {
        PuzzleSelector candidateQuery = database.relationOfPuzzle()
            .selector()
            .whereStatusIn(
                PlayStatus.NOT_PLAY.getCode(),
                PlayStatus.PLAYING.getCode()
            );

        FilterConfig config = FilterConfig.getInstance();

        PuzzleSelector filteredCandidates;
        if (config.getTypes().size() > 0) {
            filteredCandidates = candidateQuery.wherePuzzleTypeIn(config.getTypes());
        } else {
            filteredCandidates = candidateQuery.wherePuzzleType("");
        }
        PuzzleSelector candidates;
        if (config.getLevels().size() > 0) {
            candidates = filteredCandidates.whereLevelIn(config.getLevels());
        } else {
            candidates = filteredCandidates.whereLevel(0);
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
     * Counts UNSYNC puzzle rows with no type, level or status filter.
     */
    public int countUnsynced() {
        return database.relationOfPuzzle()
            .selector()
            .whereSyncStatus(SyncStatus.UNSYNC.getCode())
            .count();
    }

    /**
     * The query runs inside emitPostPuzzles on each subscription, not when this method is called.
     */
    public Observable<PuzzleRecord> streamUnsynced() {
        PuzzleSelector puzzles = database.relationOfPuzzle()
            .selector()
            .whereSyncStatus(SyncStatus.UNSYNC.getCode());
        return Observable.create(emitter -> emitPostPuzzles(puzzles, emitter));
    }

    /**
     * Walks the cursor in ascending puzzle_id order, emitting one PuzzleRecord per row, and stops
     * early once the subscriber disposes.
     */
    private static void emitPostPuzzles(
        PuzzleSelector puzzles, ObservableEmitter<PuzzleRecord> emitter
    ) throws Exception {
        Cursor stream = puzzles
            .orderBy("puzzle_id ASC")
            .executeWithColumns(
                "puzzle_id",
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
            // moveToPosition returns false past the last row, ending the loop; an empty result
            // emits only completion.
            while (!emitter.isDisposed() && stream.moveToPosition(row)) {
                PuzzleRecord request = new PuzzleRecord();
                request.puzzleId =
                    stream.getInt(stream.getColumnIndex("puzzle_id"));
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
            // Closes the cursor on a normal end, on disposal and when a read throws; the exception
            // then reaches the subscriber as onError through Observable.create.
            stream.close();
        }
        emitter.onComplete();
    }

    /**
     * Claims one row for syncing; a row already in PROCESSING or COMPLETED is left as it is and
     * the logged count is 0.
     */
    public Disposable startSyncing(int puzzleId) {
        return database.updatePuzzle()
            .wherePuzzleId(puzzleId)
            .whereSyncStatus(SyncStatus.UNSYNC.getCode())
            .setSyncStatus(SyncStatus.PROCESSING.getCode())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(PuzzleRepository::logProcessingCount);
    }

    /**
     * Each item goes through insertAll, so a stored puzzle_id is not merged here as it is in
     * mergeWithProgress.
     */
    public Completable insertAllAsync(
        @NonNull List<? extends PuzzleItem> items, @NotNull DialogOptions.DialogOption progress
    ) {
        return database.fromRunnable(() -> insertAll(items, progress));
    }

    /**
     * No id condition: every PROCESSING row returns to UNSYNC and is matched again by
     * countUnsynced and streamUnsynced.
     */
    public Disposable resetProcessing() {
        return database.updatePuzzle()
            .whereSyncStatus(SyncStatus.PROCESSING.getCode())
            .setSyncStatus(SyncStatus.UNSYNC.getCode())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(PuzzleRepository::logUpdateCount);
    }

    /**
     * Has no condition, so last_open_datetime becomes null on every puzzle row; unlike the other
     * writes it leaves updated_datetime unchanged.
     */
    public Disposable clearLastOpenDatetimes() {
        return database.updatePuzzle()
            .setLastOpenDatetime(null)
            .executeAsSingle()
            .subscribe(PuzzleRepository::logSetAllCount);
    }

    // Returns true if any puzzle was newly inserted.
    public boolean mergeWithProgress(
        @NonNull List<? extends PuzzleItem> items, ProgressDialog progress
    ) {
        // Reset before the transaction so the result reflects only inserts made by this call.
        changed = false;
        // Runs the merge of all items inside one store transaction before the flag is read.
        database.runInTransaction(() -> mergePuzzles(items, progress));
        return changed;
    }

    @Override
    public Disposable update(@NonNull PuzzleProgress data) {
        // The cast throws ClassCastException unless the caller passes a Puzzle.
        Puzzle item = (Puzzle) data;
        // Copies each progress field, sync status included, onto the row with the same puzzle_id;
        // an id with no row updates nothing and logs 0.
        return database.updatePuzzle()
            .wherePuzzleId(item.getPuzzleId())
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
            .subscribe(PuzzleRepository::logCompletedCount);
    }

    @Override
    public Disposable updateVideoExceeded(@NonNull PuzzleProgress data) {
        Puzzle item = (Puzzle) data;
        // Changes only the video-exceeded flag and the update time.
        return database.updatePuzzle()
            .wherePuzzleId(item.getPuzzleId())
            .setVideoExceeded(item.getVideoExceeded())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(PuzzleRepository::logVideoCount);
    }

    @Override
    public Disposable updatePlaytime(@NonNull PuzzleProgress data) {
        Puzzle item = (Puzzle) data;
        // Writes only play_time, leaving the other progress columns as stored.
        return database.updatePuzzle()
            .wherePuzzleId(item.getPuzzleId())
            .setPlayTime(item.getPlaytime())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(PuzzleRepository::logPlaytimeUpdateCount);
    }

    /**
     * The PROCESSING condition skips a row reset to UNSYNC after startSyncing, so that row stays
     * UNSYNC.
     */
    public Disposable markCompleted(int puzzleId) {
        return database.updatePuzzle()
            .wherePuzzleId(puzzleId)
            .whereSyncStatus(SyncStatus.PROCESSING.getCode())
            .setSyncStatus(SyncStatus.COMPLETED.getCode())
            .setUpdatedDatetime(AppUtils.formatCalendar(Calendar.getInstance()))
            .executeAsSingle()
            .subscribe(PuzzleRepository::logSyncCount);
    }

    @Override
    public Puzzle findById(int id) {
        // The count and the fetch are separate queries on the same selector; null when no row has
        // this id.
        PuzzleSelector query = database.relationOfPuzzle()
            .selector()
            .wherePuzzleId(id)
            .limit(1);
        if (query.count() > 0) {
            return query.get(0);
        }
        return null;
    }

    /**
     * Counts rows whose status is COMPLETED or REPLAYING, with no type or level filter.
     */
    public int countCompleted() {
        PuzzleSelector finished = database.relationOfPuzzle()
            .selector()
            .whereStatusIn(
                PlayStatus.COMPLETED.getCode(),
                PlayStatus.REPLAYING.getCode()
            );
        return finished.count();
    }

    /**
     * Counts every puzzle row regardless of status or filters.
     */
    public int countAll() {
        return database.relationOfPuzzle().count();
    }

    /**
     * Builds an ascending selector from three lists; each empty list adds an equality test (type
     * empty string, level 0, status empty string) instead of dropping that condition.
     */
    public Observable<PuzzleSummary> filterPuzzles(
        @NonNull List<String> typeKeys,
        @NonNull List<Integer> levels, @NonNull List<String> summaryStatuses
    ) {
        // Logs each list joined by commas, so levels 1 and 2 appear as 1,2.
        Timber.d("filter\ntype:%s\nlevel:%s\nstatus:%s,",
            TextUtils.join(",", typeKeys),
            TextUtils.join(",", levels),
            TextUtils.join(",", summaryStatuses)
        );

        PuzzleSelector runningQuery = database.relationOfPuzzle()
            .selector()
            .orderBy("puzzle_id ASC");

        PuzzleSelector typedQuery;
        if (typeKeys.size() > 0) {
            typedQuery = runningQuery.wherePuzzleTypeIn(typeKeys);
        } else {
            typedQuery = runningQuery.wherePuzzleType("");
        }
        PuzzleSelector levelQuery;
        if (levels.size() > 0) {
            levelQuery = typedQuery.whereLevelIn(levels);
        } else {
            levelQuery = typedQuery.whereLevel(0);
        }
        if (summaryStatuses.size() > 0) {
            runningQuery = levelQuery.whereStatusIn(summaryStatuses);
        } else {
            runningQuery = levelQuery.whereStatus("");
        }

        return toPuzzleStream(runningQuery);
    }

    /**
     * Emits readPuzzleRow for each row until the rows run out or the subscriber disposes; the
     * cursor is closed even if a read throws, and completion follows only a normal end.
     */
    private void emitPuzzles(
        PuzzleSelector puzzles, ObservableEmitter<PuzzleSummary> emitter
    ) throws Exception {
        Cursor stream = puzzles
            .orderBy("puzzle_id ASC")
            .executeWithColumns(
                "puzzle_id",
                "puzzle_type",
                "level",
                "status",
                "play_time",
                "display_no",
                "title",
                "col_num",
                "row_num",
                "background_type"
            );
        try {
            int row = 0;
            while (!emitter.isDisposed() && stream.moveToPosition(row)) {
                emitter.onNext(readPuzzleRow(stream));
                row++;
            }
        } finally {
            stream.close();
        }
        emitter.onComplete();
    }

    /**
     * The row must exist: on an empty cursor the column reads in readPuzzleRow throw, and
     * try-with-resources still closes the cursor.
     */
    public PuzzleSummary findRowById(int id) {
        try (Cursor runningQuery = database.relationOfPuzzle()
            .wherePuzzleId(id)
            .selector()
            .execute()) {
            runningQuery.moveToFirst();
            return readPuzzleRow(runningQuery);
        }
    }

    /**
     * Applies the same type, level and status rules as filterPuzzles, with the selector first
     * ordered by puzzle_id descending.
     */
    public Observable<PuzzleSummary> filterPuzzlesDesc(
        @NonNull List<String> typeKeys,
        @NonNull List<Integer> levels, @NonNull List<String> summaryStatuses
    ) {
        Timber.d("filter\ntype:%s\nlevel:%s\nstatus:%s,",
            TextUtils.join(",", typeKeys),
            TextUtils.join(",", levels),
            TextUtils.join(",", summaryStatuses)
        );

        PuzzleSelector runningQuery = database.relationOfPuzzle()
            .selector()
            .orderBy("puzzle_id DESC");

        PuzzleSelector typedQuery;
        if (typeKeys.size() > 0) {
            typedQuery = runningQuery.wherePuzzleTypeIn(typeKeys);
        } else {
            typedQuery = runningQuery.wherePuzzleType("");
        }
        PuzzleSelector levelQuery;
        if (levels.size() > 0) {
            levelQuery = typedQuery.whereLevelIn(levels);
        } else {
            levelQuery = typedQuery.whereLevel(0);
        }
        if (summaryStatuses.size() > 0) {
            runningQuery = levelQuery.whereStatusIn(summaryStatuses);
        } else {
            runningQuery = levelQuery.whereStatus("");
        }

        return toPuzzleStream(runningQuery);
    }

    /**
     * Returns the id of the first row whose display_no equals key, or -1 when none matches.
     */
    public int findIdByKey(String key) {
        PuzzleSelector runningQuery = database.relationOfPuzzle()
            .selector()
            .whereDisplayNo(key)
            .limit(1);

        if (runningQuery.count() > 0) {
            return runningQuery.get(0).getPuzzleId();
        }
        return -1;
    }

    /**
     * The last of the first limit rows, in orderByLastOpenDatetimeDesc order, gives the lower bound for the
     * filtered query. Example: limit 20 reads last_open_datetime from row 20, or from the last row
     * when fewer exist.
     */
    public Observable<PuzzleSummary> filterAfterLastOpen(
        int limit, @NonNull List<String> typeKeys,
        @NonNull List<Integer> levels, @NonNull List<String> summaryStatuses
    ) {
        Timber.d("filter\ntype:%s\nlevel:%s\nstatus:%s,",
            TextUtils.join(",", typeKeys),
            TextUtils.join(",", levels),
            TextUtils.join(",", summaryStatuses)
        );

        // Takes up to limit rows that have an open time, newest first; only the last of them is
        // read, for its timestamp.
        PuzzleSelector takenPuzzles = database.relationOfPuzzle()
            .selector()
            .whereLastOpenDatetimeNotNull()
            .orderByLastOpenDatetimeDesc()
            .limit(limit);

        String lastOpen;
        try (Cursor takenCursor = takenPuzzles.execute()) {
            // moveToLast returns false on an empty result, so when no puzzle has an open time the
            // bound falls back to an empty string.
            if (takenCursor.moveToLast()) {
                lastOpen = takenCursor.getString(
                    takenCursor.getColumnIndex("last_open_datetime")
                );
            } else {
                lastOpen = "";
            }
        }

        // The bound read from last_open_datetime is applied to updated_datetime, with the same
        // newest-first order and limit; the type, level and status conditions are added below.
        PuzzleSelector runningQuery = database.relationOfPuzzle()
            .selector()
            .whereLastOpenDatetimeNotNull()
            .orderByLastOpenDatetimeDesc()
            .whereUpdatedDatetimeFrom(lastOpen)
            .limit(limit);

        PuzzleSelector typedQuery;
        if (typeKeys.size() > 0) {
            typedQuery = runningQuery.wherePuzzleTypeIn(typeKeys);
        } else {
            typedQuery = runningQuery.wherePuzzleType("");
        }
        PuzzleSelector levelQuery;
        if (levels.size() > 0) {
            levelQuery = typedQuery.whereLevelIn(levels);
        } else {
            levelQuery = typedQuery.whereLevel(0);
        }
        if (summaryStatuses.size() > 0) {
            runningQuery = levelQuery.whereStatusIn(summaryStatuses);
        } else {
            runningQuery = levelQuery.whereStatus("");
        }

        return toPuzzleStream(runningQuery);
    }

    /**
     * The log helpers are identical; each receives the updated row count emitted by the Single.
     */
    private static void logProcessingCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }
    private static void logSyncCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }
    private static void logUpdateCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }
    private static void logCompletedCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }
    private static void logSetAllCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }
    private static void logVideoCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }
    private static void logPlaytimeUpdateCount(Integer affectedRows) throws Exception {
        Timber.d("updated count:%d", affectedRows);
    }
}
