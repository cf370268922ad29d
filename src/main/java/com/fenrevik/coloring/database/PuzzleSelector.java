package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.campaign.PuzzleSchema;

/**
 * Selector over the puzzle table. Both constructors copy the schema from their source, so
 * selectors made from a relation or cloned from one read the same table.
 */
public class PuzzleSelector extends com.github.gfx.android.orma.rx.RxDeleter<Puzzle, PuzzleSelector> {

    @NonNull
    final PuzzleSchema schema;

    @Override
    @NonNull
    public PuzzleSelector clone() {
        return new PuzzleSelector(this);
    }

    @Override
    @NonNull
    public PuzzleSchema getSchema() {
        return schema;
    }

    public PuzzleSelector(@NonNull PuzzleRelation r) {
        super(r);
        this.schema = r.getSchema();
    }

    public PuzzleSelector(@NonNull PuzzleSelector other) {
        super(other);
        this.schema = other.getSchema();
    }
}
