/*
 * Builds one UPDATE on the puzzle table. Set calls put a backtick-quoted column and value into the
 * inherited contents map and return this updater; where calls restrict which rows change.
 * PuzzleRelation.upsertWithoutTransaction() uses it as
 * updater().wherePuzzleId(...).putAll(values).execute(), so filters and values must be in place
 * before execute(). Nullable setters turn null into an explicit SQL NULL, while the int setters
 * always write a number.
 */
package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.PuzzleSchema;

public class PuzzleUpdater extends com.github.gfx.android.orma.rx.RxUpdater<Puzzle, PuzzleUpdater> {

    /**
     * Column definitions for the where methods. They come from the relation or updater this one is
     * built from, so filters refer to the same table.
     */
    @NonNull
    final PuzzleSchema schema;

    public PuzzleUpdater(@NonNull com.github.gfx.android.orma.rx.RxOrmaConnection connection, @NonNull PuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    @NonNull
    public PuzzleUpdater whereSyncStatus(@NonNull String syncStatus) {
        // Narrows the update to rows whose sync_status equals the argument.
        return where(schema.syncStatus, "=", syncStatus);
    }

    /**
     * The parameter is a primitive int, so top_playtime cannot be cleared through this setter.
     */
    public PuzzleUpdater setTopPlaytime(int value) {
        
        contents.put("`top_playtime`", value);
        return this;
    }

    /**
     * A null argument stores NULL and clears updated_datetime. Skipping the call leaves the column
     * untouched.
     */
    public PuzzleUpdater setUpdatedDatetime(@Nullable String value) {
        
        if (value == null) {
            contents.putNull("`updated_datetime`");
        } else {
            contents.put("`updated_datetime`", value);
        }
        return this;
    }

    public PuzzleUpdater setVideoExceeded(int value) {
        
        contents.put("`video_exceeded`", value);
        return this;
    }

    @Override
    @NonNull
    public PuzzleUpdater clone() {
        // Returns a new updater through the copy constructor, which takes this updater's schema.
        return new PuzzleUpdater(this);
    }

    public PuzzleUpdater setCompleteCount(int value) {
        
        contents.put("`complete_count`", value);
        return this;
    }

    /**
     * There is no null branch here, unlike setSyncStatus or setScale; the argument goes directly
     * into contents.
     */
    public PuzzleUpdater setEdit(@NonNull String value) {
        
        contents.put("`edit`", value);
        return this;
    }

    public PuzzleUpdater setEndDatetime(@NonNull String value) {
        
        contents.put("`end_datetime`", value);
        return this;
    }

    public PuzzleUpdater setFirstPlaytime(int value) {
        
        contents.put("`first_playtime`", value);
        return this;
    }

    @Override
    @NonNull
    public PuzzleSchema getSchema() {
        return schema;
    }

    /**
     * setLastOpenDatetime(null) clears the column, which drops the row from
     * PuzzleSelector.whereLastOpenDatetimeNotNull() results.
     */
    public PuzzleUpdater setLastOpenDatetime(@Nullable String value) {
        
        if (value == null) {
            contents.putNull("`last_open_datetime`");
        } else {
            contents.put("`last_open_datetime`", value);
        }
        return this;
    }

    public PuzzleUpdater setLastPlaytime(int value) {
        
        contents.put("`last_playtime`", value);
        return this;
    }

    public PuzzleUpdater setPlayTime(int value) {
        
        contents.put("`play_time`", value);
        return this;
    }

    /**
     * The boxed Integer allows clearing: null writes NULL, while 5 writes 5.
     */
    public PuzzleUpdater setPositionX(@Nullable Integer value) {
        
        if (value == null) {
            contents.putNull("`position_x`");
        } else {
            contents.put("`position_x`", value);
        }
        return this;
    }

    public PuzzleUpdater setPositionY(@Nullable Integer value) {
        
        if (value == null) {
            contents.putNull("`position_y`");
        } else {
            contents.put("`position_y`", value);
        }
        return this;
    }

    /**
     * Restricts the update to the row with this puzzle_id. This is the key PuzzleRelation.upsertWithoutTransaction()
     * uses.
     */
    public PuzzleUpdater wherePuzzleId(int puzzleId) {
        return where(schema.puzzleId, "=", puzzleId);
    }

    /**
     * setScale(null) writes NULL; setScale(2.0f) stores 2.0.
     */
    public PuzzleUpdater setScale(@Nullable Float value) {
        
        if (value == null) {
            contents.putNull("`scale`");
        } else {
            contents.put("`scale`", value);
        }
        return this;
    }

    public PuzzleUpdater setStartDatetime(@NonNull String value) {
        
        contents.put("`start_datetime`", value);
        return this;
    }

    public PuzzleUpdater setStatus(@NonNull String value) {
        
        contents.put("`status`", value);
        return this;
    }

    /**
     * Null becomes an explicit NULL rather than an omitted column, so the stored sync status is
     * cleared.
     */
    public PuzzleUpdater setSyncStatus(@Nullable String value) {
        
        if (value == null) {
            contents.putNull("`sync_status`");
        } else {
            contents.put("`sync_status`", value);
        }
        return this;
    }

    /**
     * Copy constructor behind clone(); the schema is read through getSchema() on the source.
     */
    public PuzzleUpdater(@NonNull PuzzleUpdater other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Used by PuzzleRelation.updater(), which gives the new updater the relation's schema.
     */
    public PuzzleUpdater(@NonNull PuzzleRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }
}
