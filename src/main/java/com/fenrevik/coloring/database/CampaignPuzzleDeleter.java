package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.CampaignPuzzleSchema;

/**
 * Deleter for the campaign puzzle table. It takes its schema from the relation or deleter it is
 * built from, so clones keep targeting the same table.
 */
public class CampaignPuzzleDeleter
        extends com.github.gfx.android.orma.rx.RxDeleter<CampaignPuzzle, CampaignPuzzleDeleter> {
    final CampaignPuzzleSchema schema;

    public CampaignPuzzleDeleter(CampaignPuzzleRelation relation) {
        super(relation);

        schema = relation.getSchema();
    }

    public CampaignPuzzleDeleter(CampaignPuzzleDeleter other) {
        super(other);

        schema = other.getSchema();
    }

    @NonNull
    @Override
    public CampaignPuzzleSchema getSchema() {
        return schema;
    }

    @Override
    public CampaignPuzzleDeleter clone() {
        return new CampaignPuzzleDeleter(this);
    }
}
