package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.campaign.PuzzleSchema;

import java.util.Arrays;
import java.util.Collection;

/**
 * Query filter over the puzzle table. Each where call returns the filter so conditions chain.
 */
public class PuzzleFilter extends com.github.gfx.android.orma.rx.RxSelector<Puzzle, PuzzleFilter> {

    @NonNull
    final PuzzleSchema schema;

    @Override
    @NonNull
    public PuzzleFilter clone() {
        return new PuzzleFilter(this);
    }

    @NonNull
    public PuzzleFilter whereDisplayNo(@NonNull String displayNo) {
        return where(schema.displayNo, "=", displayNo);
    }

    @Override
    @NonNull
    public PuzzleSchema getSchema() {
        return schema;
    }

    public PuzzleFilter whereLastOpenDatetimeNotNull() {
        return where(schema.lastOpenDatetime, " IS NOT NULL");
    }

    /**
     * Exact match on level. For a set of levels use whereLevelIn.
     */
    public PuzzleFilter whereLevel(int level) {
        return where(schema.level, "=", level);
    }

    @NonNull
    public PuzzleFilter whereLevelIn(@NonNull Collection<Integer> values) {
        return in(false, schema.level, values);
    }

    public PuzzleFilter orderByLastOpenDatetimeDesc() {
        return orderBy(schema.lastOpenDatetime.orderInDescending());
    }

    public PuzzleFilter wherePuzzleId(int puzzleId) {
        return where(schema.puzzleId, "=", puzzleId);
    }

    /**
     * Strict comparison, so the given id is excluded: 10 matches 11 and above.
     */
    public PuzzleFilter wherePuzzleIdAbove(int puzzleId) {
        return where(schema.puzzleId, ">", puzzleId);
    }

    @NonNull
    public PuzzleFilter whereStatus(@NonNull String status) {
        return where(schema.status, "=", status);
    }

    @NonNull
    public PuzzleFilter whereStatusIn(@NonNull Collection<String> values) {
        return in(false, schema.status, values);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and delegates to the collection
     * overload. Calling it with no arguments passes an empty list.
     */
    @NonNull
    public final PuzzleFilter whereStatusIn(@NonNull String... values) {
        return whereStatusIn(Arrays.asList(values));
    }

    @NonNull
    public PuzzleFilter whereSyncStatus(@NonNull String syncStatus) {
        return where(schema.syncStatus, "=", syncStatus);
    }

    @NonNull
    public PuzzleFilter wherePuzzleType(@NonNull String puzzleType) {
        return where(schema.puzzleType, "=", puzzleType);
    }

    @NonNull
    public PuzzleFilter wherePuzzleTypeIn(@NonNull Collection<String> values) {
        return in(false, schema.puzzleType, values);
    }

    @NonNull
    public PuzzleFilter whereUpdatedDatetimeFrom(@NonNull String startDate) {
        return where(schema.updatedDatetime, ">=", startDate);
    }

    /**
     * Both constructors copy the schema from their source, so a filter keeps querying the same
     * table.
     */
    public PuzzleFilter(@NonNull PuzzleRelation r) {
        super(r);
        this.schema = r.getSchema();
    }

    public PuzzleFilter(@NonNull PuzzleFilter other) {
        super(other);
        this.schema = other.getSchema();
    }
}
