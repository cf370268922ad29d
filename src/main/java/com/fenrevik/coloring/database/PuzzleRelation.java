/*
 * Serves as the entry point for the puzzle table on an Orma Rx connection and implements an upsert
 * keyed on puzzle_id. The upsert flattens every Puzzle field into one ContentValues. It then runs
 * an UPDATE filtered by puzzle_id through this relation's own updater. When a row changed, it
 * reads that row back through its own selector; when none did, it inserts the values and loads the
 * new row by rowid. Clones and the copy constructor carry the same schema forward.
 */
package com.fenrevik.coloring.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import app.db.PuzzleSchema;

/**
 * Entry point for puzzle queries. selector(), deleter() and updater() each return a new selector, deleter or
 * updater bound to this relation's schema.
 */
public class PuzzleRelation extends com.github.gfx.android.orma.rx.RxRelation<Puzzle, PuzzleRelation> {

    /**
     * Table definition that the selectors and updaters made from this relation copy in their
     * constructors through getSchema().
     */
    @NonNull
    final PuzzleSchema schema;

    public PuzzleRelation(@NonNull com.github.gfx.android.orma.rx.RxOrmaConnection connection, @NonNull PuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    @Override
    public com.github.gfx.android.orma.Relation f() {
        return clone();
    }

    /**
     * Delegates to selector(), so the caller gets a new PuzzleSelector.
     */
    @Override
    @NonNull
    public com.github.gfx.android.orma.rx.RxSelector t() {
        return selector();
    }

    @Override
    @NonNull
    public PuzzleRelation clone() {
        return new PuzzleRelation(this);
    }

    @Override
    @NonNull
    public PuzzleDeleter deleter() {
        return new PuzzleDeleter(this);
    }

    @Override
    @NonNull
    public PuzzleSchema getSchema() {
        return schema;
    }

    /**
     * Matches on puzzle_id, the same key that upsertWithoutTransaction() uses to decide between update and insert.
     */
    @NonNull
    public PuzzleRelation wherePuzzleId(int val) {
        return where(schema.puzzleId, "=", val);
    }

    @Override
    @NonNull
    public PuzzleSelector selector() {
        return new PuzzleSelector(this);
    }

    @NonNull
    public PuzzleUpdater updater() {
        return new PuzzleUpdater(this);
    }

    // Updates the row with this puzzle id if one exists, otherwise inserts a new row.
    @Override
    @NonNull
    public Puzzle upsertWithoutTransaction(@NonNull Puzzle model) {
        // One ContentValues serves both the update and the insert, so the stored row ends with the
        // same column values whichever branch runs.
        ContentValues values = new ContentValues();
        values.put("`puzzle_type`", model.getType());
        values.put("`level`", model.getLevel());
        values.put("`status`", model.getStatus());
        // The ternary yields the getter's value either way, so a null sync status is stored as
        // NULL. The same holds for scale, position and the two nullable datetimes below.
        values.put("`sync_status`", model.getSyncStatus() != null? model.getSyncStatus() : null);
        values.put("`display_no`", model.getDisplayNo());
        values.put("`point`", model.getPoint());
        values.put("`difficulty_name`", model.getDifficulty());
        values.put("`title`", model.getTitle());
        values.put("`comment`", model.getComment());
        values.put("`row_num`", model.getRow());
        values.put("`col_num`", model.getCol());
        values.put("`background_type`", model.getBackground());
        values.put("`video_exceeded`", model.getVideoExceeded());
        values.put("`color`", model.getColor());
        values.put("`cell`", model.getCell());
        values.put("`scale`", model.getScale() != null? model.getScale() : null);
        values.put("`position_x`", model.getPositionX() != null? model.getPositionX() : null);
        values.put("`position_y`", model.getPositionY() != null? model.getPositionY() : null);
        values.put("`play_time`", model.getPlaytime());
        values.put("`last_playtime`", model.getLastPlaytime());
        values.put("`first_playtime`", model.getFirstPlaytime());
        values.put("`top_playtime`", model.getTopPlaytime());
        values.put("`complete_count`", model.getCompleteCount());
        values.put("`edit`", model.getEdit());
        values.put("`start_datetime`", model.getStartDate());
        values.put("`end_datetime`", model.getEndDate());
        values.put("`last_open_datetime`", model.getLastOpenDate() != null? model.getLastOpenDate() : null);
        values.put("`updated_datetime`", model.getUpdatedDate() != null? model.getUpdatedDate() : null);
        // puzzle_id is part of the values, so an insert keeps the model's id and an update
        // rewrites the key with the same number.
        values.put("`puzzle_id`", model.getPuzzleId());
        // execute() returns how many rows matched. For puzzle 42 with a stored row, the count is 1
        // and the row is re-read; with 0 the code falls through to the insert.
        int updatedCount = updater().wherePuzzleId(model.getPuzzleId()).putAll(values).execute();
        if (updatedCount != 0) {
            // Reads the row back instead of returning the argument, so the caller gets what the
            // table now holds.
            return selector().wherePuzzleId(model.getPuzzleId()).value();
        }
        // Reached only when no row had this puzzle_id. The rowid it returns is what locates the
        // new row for the read-back.
        long insertedId = conn.insert(schema, values, 0);
        return conn.findByRowId(schema, insertedId);
    }

    /**
     * Copy constructor behind clone(); it takes the schema from the source relation.
     */
    public PuzzleRelation(@NonNull PuzzleRelation other) {
        super(other);
        this.schema = other.getSchema();
    }
}
