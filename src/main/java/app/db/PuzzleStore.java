/*
 * Wraps one Orma Rx connection over three schemas: puzzle, campaign puzzle and user. Callers first
 * obtain a StoreBuilder, and build() opens the connection with those schemas. Every inserter,
 * relation and updater the store hands out is a new object bound to that same connection.
 * Multi-step work goes through runInTransaction, or through fromRunnable for a deferred
 * Completable. close() shuts the shared connection.
 */
package app.db;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.github.gfx.android.orma.annotation.OnConflict;
import com.fenrevik.coloring.database.CampaignPuzzleRelation;
import com.fenrevik.coloring.database.CampaignPuzzleUpdater;
import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.coloring.database.PuzzleRelation;
import com.fenrevik.coloring.database.PuzzleUpdater;
import com.fenrevik.coloring.database.UserRelation;

import java.util.Arrays;
import java.util.List;

public class PuzzleStore {
    
    // Schema hash handed to the builder.
    public static String schemaHash = "48C41BB87F1DA1B503D619C97C4D0AE67A9F50242BC4E00D042059B4CDD49F01";
    
    /**
     * Also passed to the connection in build(). Arrays.asList gives a fixed-size list, so adding
     * or removing a schema here throws at runtime.
     */
    public static final List<com.github.gfx.android.orma.Schema<?>> SCHEMAS = 
            Arrays.asList(PuzzleSchema.INSTANCE, CampaignPuzzleSchema.INSTANCE, UserSchema.INSTANCE);
    
    public static StoreBuilder builder(@NonNull Context context) {
        return new StoreBuilder(context);
    }
    
    /**
     * Shared by every object this store returns, so those objects depend on this connection
     * staying open.
     */
    private final com.github.gfx.android.orma.rx.RxOrmaConnection connection;
    
    public PuzzleStore(@NonNull com.github.gfx.android.orma.rx.RxOrmaConnection connection) {
        this.connection = connection;
    }
    
    public static class StoreBuilder extends com.github.gfx.android.orma.OrmaDatabaseBuilderBase<StoreBuilder> {
        
        public StoreBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        @NonNull
        protected String getSchemaHash() {
            // Reads the mutable static field each time, so reassigning schemaHash before build()
            // changes the name returned here.
            return schemaHash;
        }

        /**
         * fillDefaults() completes the builder's options before the connection is created. Each
         * call opens a new connection, so two calls yield two independent stores.
         */
        public PuzzleStore build() {
            return new PuzzleStore(new com.github.gfx.android.orma.rx.RxOrmaConnection(fillDefaults(),
                    SCHEMAS));
        }
        
    }
    
    public void close() {
        connection.close();
    }

    /**
     * Deletes every row of the three tables in one transaction.
     */
    @WorkerThread
    public void clearAllData() {
        connection.deleteAll();
    }
    
    @WorkerThread
    public long insert(@NonNull Puzzle puzzle) {
        // Builds a fresh object through prepareInsertIntoPuzzle() on every call; nothing carries over between
        // inserts.
        return prepareInsertIntoPuzzle().execute(puzzle);
    }
    
    /**
     * The no-argument form passes conflict algorithm 0 and withoutAutoId true to the two-argument
     * overload below.
     */
    @WorkerThread
    public com.github.gfx.android.orma.rx.RxInserter<Puzzle> prepareInsertIntoPuzzle() {
        // Defaults to conflict algorithm 0 with withoutAutoId true.
        return prepareInsertIntoPuzzle(0, true);
    }
    
    /**
     * conflictAlgorithm must be one of the OnConflict constants, as the annotation marks. A new
     * inserter is returned on each call, so settings never leak between callers.
     */
    @WorkerThread
    public com.github.gfx.android.orma.rx.RxInserter<Puzzle> prepareInsertIntoPuzzle(@OnConflict int conflictAlgorithm, boolean withoutAutoId) {
        return new com.github.gfx.android.orma.rx.RxInserter<>(connection,
                PuzzleSchema.INSTANCE, conflictAlgorithm, withoutAutoId);
    }
    
    /**
     * Each relation is built on demand and holds no state from earlier queries.
     */
    @NonNull
    public CampaignPuzzleRelation relationOfCampaignPuzzle() {
        return new CampaignPuzzleRelation(connection, CampaignPuzzleSchema.INSTANCE);
    }
    
    @NonNull
    public PuzzleRelation relationOfPuzzle() {
        return new PuzzleRelation(connection, PuzzleSchema.INSTANCE);
    }
    
    @NonNull
    public UserRelation relationOfUser() {
        return new UserRelation(connection, UserSchema.INSTANCE);
    }
    
    /**
     * Nothing runs until the Completable is subscribed. Each subscription runs the runnable again
     * in its own transaction. The work happens on whatever thread the subscriber schedules, so
     * runInTransaction's worker-thread rule still applies.
     */
    @CheckResult
    public io.reactivex.Completable fromRunnable(@NonNull final Runnable runnable) {
        return io.reactivex.Completable.fromRunnable(new Runnable() {

            @Override
            public void run() {
                runInTransaction(runnable);
            }
        });
    }
    
    @WorkerThread
    public void runInTransaction(@NonNull final Runnable runnable) {
        // Runs the runnable synchronously, inside a transaction, on the calling thread.
        connection.transactionSync(runnable);
    }
    
    @NonNull
    @WorkerThread
    public CampaignPuzzleUpdater updateCampaignPuzzle() {
        return new CampaignPuzzleUpdater(connection, CampaignPuzzleSchema.INSTANCE);
    }
    
    @NonNull
    @WorkerThread
    public PuzzleUpdater updatePuzzle() {
        return new PuzzleUpdater(connection, PuzzleSchema.INSTANCE);
    }
}
