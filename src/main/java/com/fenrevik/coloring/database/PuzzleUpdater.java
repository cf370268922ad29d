package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.campaign.PuzzleSchema;

/**
 * Fluent update builder for puzzle rows. Every setter returns this, and the constructors take the
 * schema from their source so copies target the same table.
 */
public class PuzzleUpdater extends com.github.gfx.android.orma.rx.f_2<Puzzle, PuzzleUpdater> {

    @NonNull
    final PuzzleSchema schema;

    public PuzzleUpdater(@NonNull com.github.gfx.android.orma.rx.c connection, @NonNull PuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    @NonNull
    public PuzzleUpdater whereTitle(@NonNull String syncStatus) {
        return where(schema.syncStatus, "=", syncStatus);
    }

    /**
     * Plain int setters store the value as given with no range check, so zero and negatives are
     * written.
     */
    public PuzzleUpdater setTopPlaytime(int value) {
        
        b.put("`top_playtime`", value);
        return this;
    }

    /**
     * A null value writes an explicit SQL NULL rather than leaving the column out, so it clears
     * the stored date.
     */
    public PuzzleUpdater setUpdatedDatetime(@Nullable String value) {
        
        if (value == null) {
            b.putNull("`updated_datetime`");
        } else {
            b.put("`updated_datetime`", value);
        }
        return this;
    }

    public PuzzleUpdater setVideoExceeded(int value) {
        
        b.put("`video_exceeded`", value);
        return this;
    }

    @Override
    @NonNull
    public PuzzleUpdater clone() {
        return new PuzzleUpdater(this);
    }

    public PuzzleUpdater setCompleteCount(int value) {
        
        b.put("`complete_count`", value);
        return this;
    }

    /**
     * There is no null check here, unlike the nullable setters. Callers must honour the
     * annotation.
     */
    public PuzzleUpdater setEdit(@NonNull String value) {
        
        b.put("`edit`", value);
        return this;
    }

    public PuzzleUpdater setEndDatetime(@NonNull String value) {
        
        b.put("`end_datetime`", value);
        return this;
    }

    public PuzzleUpdater setFirstPlaytime(int value) {
        
        b.put("`first_playtime`", value);
        return this;
    }

    @Override
    @NonNull
    public PuzzleSchema getSchema() {
        return schema;
    }

    public PuzzleUpdater setLastOpenDatetime(@Nullable String value) {
        
        if (value == null) {
            b.putNull("`last_open_datetime`");
        } else {
            b.put("`last_open_datetime`", value);
        }
        return this;
    }

    public PuzzleUpdater setLastPlaytime(int value) {
        
        b.put("`last_playtime`", value);
        return this;
    }

    public PuzzleUpdater setPlayTime(int value) {
        
        b.put("`play_time`", value);
        return this;
    }

    /**
     * Takes a boxed Integer so null can clear the position. The Y and scale setters follow the
     * same rule.
     */
    public PuzzleUpdater setPositionX(@Nullable Integer value) {
        
        if (value == null) {
            b.putNull("`position_x`");
        } else {
            b.put("`position_x`", value);
        }
        return this;
    }

    public PuzzleUpdater setPositionY(@Nullable Integer value) {
        
        if (value == null) {
            b.putNull("`position_y`");
        } else {
            b.put("`position_y`", value);
        }
        return this;
    }

    /**
     * Restricts the update to the row with this puzzle_id. This is the key PuzzleRelation.i()
     * uses.
     */
    public PuzzleUpdater wherePuzzleId(int puzzleId) {
        return where(schema.puzzleId, "=", puzzleId);
    }

    public PuzzleUpdater setScale(@Nullable Float value) {
        
        if (value == null) {
            b.putNull("`scale`");
        } else {
            b.put("`scale`", value);
        }
        return this;
    }

    public PuzzleUpdater setStartDatetime(@NonNull String value) {
        
        b.put("`start_datetime`", value);
        return this;
    }

    public PuzzleUpdater setStatus(@NonNull String value) {
        
        b.put("`status`", value);
        return this;
    }

    public PuzzleUpdater setSyncStatus(@Nullable String value) {
        
        if (value == null) {
            b.putNull("`sync_status`");
        } else {
            b.put("`sync_status`", value);
        }
        return this;
    }

    /**
     * Copy constructor. The schema comes from the source so the copy updates the same table.
     */
    public PuzzleUpdater(@NonNull PuzzleUpdater other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Builds an updater from a relation and reuses the relation's schema.
     */
    public PuzzleUpdater(@NonNull PuzzleRelation r) {
        super(r);
        this.schema = r.getSchema();
    }
}
