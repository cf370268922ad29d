/*
 * Orma relation over CampaignPuzzle rows that passes its schema on to every clone, selector,
 * updater and deleter it makes. upsertWithoutTransaction writes every column of a model: it runs
 * an update by campaign_puzzle_id and, when no row changed, inserts instead, returning the row as
 * read back from the database. f and t hand the base class a clone and a selector.
 */
package com.fenrevik.coloring.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import app.db.CampaignPuzzleSchema;

/**
 * Upserting relation for campaign puzzles. Its selector, updater and deleter all share its schema.
 */
public class CampaignPuzzleRelation
        extends com.github.gfx.android.orma.rx.RxRelation<CampaignPuzzle, CampaignPuzzleRelation> {
    final CampaignPuzzleSchema schema;

    public CampaignPuzzleRelation(com.github.gfx.android.orma.rx.RxOrmaConnection connection, CampaignPuzzleSchema schema) {
        super(connection);

        this.schema = schema;
    }

    /**
     * Copies the base relation's state through super and reuses the other relation's schema
     * object.
     */
    public CampaignPuzzleRelation(CampaignPuzzleRelation other) {
        super(other);

        schema = other.getSchema();
    }

    @Override
    public CampaignPuzzleRelation clone() {
        // Goes through the copy constructor, so the clone keeps the base state and the same
        // schema.
        return new CampaignPuzzleRelation(this);
    }

    @NonNull
    @Override
    public CampaignPuzzleSchema getSchema() {
        return schema;
    }

    @NonNull
    @Override
    public CampaignPuzzleDeleter deleter() {
        return new CampaignPuzzleDeleter(this);
    }

    @NonNull
    public CampaignPuzzleUpdater updater() {
        // A new updater per call, built from this relation; upsert takes a fresh one each time.
        return new CampaignPuzzleUpdater(this);
    }

    /**
     * Upsert keyed on campaign_puzzle_id. An update is tried first, and an insert happens only if
     * no row matched.
     */
    @NonNull
    @Override
    public CampaignPuzzle upsertWithoutTransaction(@NonNull CampaignPuzzle model) {
        // Keys are backquoted column names, so each goes into the SQL as a quoted identifier.
        ContentValues values = new ContentValues();

        values.put("`campaign_prize_id`", model.getCampaignPrizeId());

        values.put("`campaign_name`", model.getCampaignName());

        values.put("`list_title`", model.getListTitle());

        values.put("`list_comment`", model.getListComment());

        values.put("`list_image`", model.getListImage());

        values.put("`puzzle_type`", model.getType());

        values.put("`level`", model.getLevel());

        values.put("`status`", model.getStatus());

        values.put("`sync_status`", (model.getSyncStatus() != null ? model.getSyncStatus() : null));

        values.put("`point`", model.getPoint());

        values.put("`title`", model.getTitle());

        values.put("`comment`", model.getComment());

        values.put("`row_num`", model.getRow());

        values.put("`col_num`", model.getCol());

        values.put("`background_type`", model.getBackground());

        values.put("`video_exceeded`", model.getVideoExceeded());

        values.put("`color`", model.getColor());

        values.put("`cell`", model.getCell());

        values.put("`scale`", (model.getScale() != null ? model.getScale() : null));

        values.put("`position_x`", (model.getPositionX() != null ? model.getPositionX() : null));

        values.put("`position_y`", (model.getPositionY() != null ? model.getPositionY() : null));

        values.put("`play_time`", model.getPlaytime());

        values.put("`last_playtime`", model.getLastPlaytime());

        values.put("`first_playtime`", model.getFirstPlaytime());

        values.put("`top_playtime`", model.getTopPlaytime());

        values.put("`complete_count`", model.getCompleteCount());

        values.put("`edit`", model.getEdit());

        values.put("`start_datetime`", model.getStartDate());

        values.put("`end_datetime`", model.getEndDate());

        values.put("`last_open_datetime`", (model.getLastOpenDate() != null ? model.getLastOpenDate() : null));

        values.put("`updated_datetime`", (model.getUpdatedDate() != null ? model.getUpdatedDate() : null));

        // The key is included in the values too, so the update branch writes back the same id it
        // matched on.
        values.put("`campaign_puzzle_id`", model.getCampaignPuzzleId());

        // The update has to run first. Inserting before checking would put in a second row for a
        // campaign_puzzle_id that is already stored.
        int updatedCount = updater().whereCampaignPuzzleId(model.getCampaignPuzzleId()).putAll(values).execute();
        // A non-zero count means a stored row had this id and now holds the new values, so it is
        // read back rather than inserted.
        if (updatedCount != 0) {
            // すでに登録済みの場合は更新
            return selector().whereIdEquals(model.getCampaignPuzzleId()).value();
        }

        // conn is the connection inherited from the base relation
        long insertedId = conn.insert(schema, values, 0);
        // Reads the new row back by its SQLite rowid, so the caller gets the values as stored
        // rather than the model passed in.
        return conn.findByRowId(schema, insertedId);
    }

    /**
     * Filters on campaign_puzzle_id, not on another id column.
     */
    public CampaignPuzzleRelation whereId(int value) {
        // The int is compared with =, so whereId(5) keeps only rows whose campaign_puzzle_id is 5.
        return where(schema.campaignPuzzleId, "=", value);
    }

    @Override
    @NonNull
    public CampaignPuzzleSelector selector() {
        return new CampaignPuzzleSelector(this);
    }

    @Override
    public com.github.gfx.android.orma.Relation f() {
        // Answers the base class's f with a clone of this relation.
        return clone();
    }

    @NonNull
    @Override
    public com.github.gfx.android.orma.rx.RxSelector t() {
        // Answers the base class's t with a new CampaignPuzzleSelector over this relation.
        return selector();
    }
}
