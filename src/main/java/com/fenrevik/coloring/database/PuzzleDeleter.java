/*
 * Orma rx deleter for Puzzle rows: clone runs the copy constructor, so a cloned deleter keeps
 * whatever state the base class copies and the same PuzzleSchema object.
 */
package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.PuzzleSchema;

/**
 * Deleter over the puzzle table. Both constructors copy the schema from their source, so
 * deleters made from a relation or cloned from one read the same table.
 */
public class PuzzleDeleter extends com.github.gfx.android.orma.rx.RxDeleter<Puzzle, PuzzleDeleter> {

    /**
     * Final and set in both constructors, so getSchema never changes over a deleter's life.
     */
    @NonNull
    final PuzzleSchema schema;

    @Override
    @NonNull
    public PuzzleDeleter clone() {
        return new PuzzleDeleter(this);
    }

    @Override
    @NonNull
    public PuzzleSchema getSchema() {
        return schema;
    }

    public PuzzleDeleter(@NonNull PuzzleRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    public PuzzleDeleter(@NonNull PuzzleDeleter other) {
        super(other);
        this.schema = other.getSchema();
    }
}
