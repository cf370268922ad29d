/*
 * Builds read queries on the puzzle table with Orma's RxSelector. Each condition or ordering is
 * expressed through the column definitions of the schema taken from the relation or the copied
 * selector. The ...In methods match any value in a collection. The varargs status form wraps its
 * array as a list and delegates to the collection form, so both build the same clause.
 */
package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.PuzzleSchema;

import java.util.Arrays;
import java.util.Collection;

/**
 * Selector over the puzzle table. Each where call returns the selector so conditions chain.
 */
public class PuzzleSelector extends com.github.gfx.android.orma.rx.RxSelector<Puzzle, PuzzleSelector> {

    /**
     * Column definitions behind every clause; set once by a constructor and never reassigned.
     */
    @NonNull
    final PuzzleSchema schema;

    @Override
    @NonNull
    public PuzzleSelector clone() {
        return new PuzzleSelector(this);
    }

    @NonNull
    public PuzzleSelector whereDisplayNo(@NonNull String displayNo) {
        return where(schema.displayNo, "=", displayNo);
    }

    @Override
    @NonNull
    public PuzzleSchema getSchema() {
        return schema;
    }

    /**
     * Pairs with orderByLastOpenDatetimeDesc() to list only puzzles that have an open time, most
     * recent first.
     */
    public PuzzleSelector whereLastOpenDatetimeNotNull() {
        return where(schema.lastOpenDatetime, " IS NOT NULL");
    }

    public PuzzleSelector whereLevel(int level) {
        return where(schema.level, "=", level);
    }

    @NonNull
    public PuzzleSelector whereLevelIn(@NonNull Collection<Integer> values) {
        // The false argument asks Orma for IN rather than NOT IN, so a row matches when its level
        // is any of the given values.
        return in(false, schema.level, values);
    }

    public PuzzleSelector orderByLastOpenDatetimeDesc() {
        // SQLite sorts NULL below every value, so descending order puts rows without a last open
        // time at the end.
        return orderBy(schema.lastOpenDatetime.orderInDescending());
    }

    public PuzzleSelector wherePuzzleId(int puzzleId) {
        return where(schema.puzzleId, "=", puzzleId);
    }

    public PuzzleSelector wherePuzzleIdAbove(int puzzleId) {
        // Strictly greater: wherePuzzleIdAbove(10) matches 11 and up but not 10.
        return where(schema.puzzleId, ">", puzzleId);
    }

    @NonNull
    public PuzzleSelector whereStatus(@NonNull String status) {
        return where(schema.status, "=", status);
    }

    @NonNull
    public PuzzleSelector whereStatusIn(@NonNull Collection<String> values) {
        return in(false, schema.status, values);
    }

    @NonNull
    public final PuzzleSelector whereStatusIn(@NonNull String... values) {
        // Arrays.asList gives a list view of the varargs array, so the call ends in the same IN
        // clause as the collection overload.
        return whereStatusIn(Arrays.asList(values));
    }

    @NonNull
    public PuzzleSelector whereSyncStatus(@NonNull String syncStatus) {
        return where(schema.syncStatus, "=", syncStatus);
    }

    @NonNull
    public PuzzleSelector wherePuzzleType(@NonNull String puzzleType) {
        return where(schema.puzzleType, "=", puzzleType);
    }

    @NonNull
    public PuzzleSelector wherePuzzleTypeIn(@NonNull Collection<String> values) {
        return in(false, schema.puzzleType, values);
    }

    @NonNull
    public PuzzleSelector whereUpdatedDatetimeFrom(@NonNull String startDate) {
        // SQLite compares the stored text, so the matches follow time order only when every value
        // uses one fixed, most-significant-first format. The bound itself is included.
        return where(schema.updatedDatetime, ">=", startDate);
    }

    /**
     * Both constructors copy the schema from their source, so a selector keeps querying the same
     * table.
     */
    public PuzzleSelector(@NonNull PuzzleRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    public PuzzleSelector(@NonNull PuzzleSelector other) {
        super(other);
        this.schema = other.getSchema();
    }
}
