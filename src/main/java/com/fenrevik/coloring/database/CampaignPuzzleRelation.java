package com.fenrevik.coloring.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import app.db.campaign.CampaignPuzzleSchema;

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

    public CampaignPuzzleRelation(CampaignPuzzleRelation other) {
        super(other);

        schema = other.getSchema();
    }

    @Override
    public CampaignPuzzleRelation clone() {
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
        return new CampaignPuzzleUpdater(this);
    }

    /**
     * Upsert keyed on campaign_puzzle_id. An update is tried first, and an insert happens only if
     * no row matched.
     */
    @NonNull
    @Override
    public CampaignPuzzle upsertWithoutTransaction(@NonNull CampaignPuzzle relation) {
        ContentValues values = new ContentValues();

        values.put("`campaign_prize_id`", relation.getCampaignPrizeId());

        values.put("`campaign_name`", relation.getCampaignName());

        values.put("`list_title`", relation.getListTitle());

        values.put("`list_comment`", relation.getListComment());

        values.put("`list_image`", relation.getListImage());

        values.put("`puzzle_type`", relation.getType());

        values.put("`level`", relation.getLevel());

        values.put("`status`", relation.getStatus());

        values.put("`sync_status`", (relation.getSyncStatus() != null ? relation.getSyncStatus() : null));

        values.put("`point`", relation.getPoint());

        values.put("`title`", relation.getTitle());

        values.put("`comment`", relation.getComment());

        values.put("`row_num`", relation.getRow());

        values.put("`col_num`", relation.getCol());

        values.put("`background_type`", relation.getBackground());

        values.put("`video_exceeded`", relation.getVideoExceeded());

        values.put("`color`", relation.getColor());

        values.put("`cell`", relation.getCell());

        values.put("`scale`", (relation.getScale() != null ? relation.getScale() : null));

        values.put("`position_x`", (relation.getPositionX() != null ? relation.getPositionX() : null));

        values.put("`position_y`", (relation.getPositionY() != null ? relation.getPositionY() : null));

        values.put("`play_time`", relation.getPlaytime());

        values.put("`last_playtime`", relation.getLastPlaytime());

        values.put("`first_playtime`", relation.getFirstPlaytime());

        values.put("`top_playtime`", relation.getTopPlaytime());

        values.put("`complete_count`", relation.getCompleteCount());

        values.put("`edit`", relation.getEdit());

        values.put("`start_datetime`", relation.getStartDate());

        values.put("`end_datetime`", relation.getEndDate());

        values.put("`last_open_datetime`", (relation.getLastOpenDate() != null ? relation.getLastOpenDate() : null));

        values.put("`updated_datetime`", (relation.getUpdatedDate() != null ? relation.getUpdatedDate() : null));

        // The key is included in the values too, so the update branch writes back the same id it
        // matched on.
        values.put("`campaign_puzzle_id`", relation.getCampaignPuzzleId());

        // The update has to run first. Inserting before checking would put in a second row for a
        // campaign_puzzle_id that is already stored.
        int cnt = updater().whereCampaignPuzzleId(relation.getCampaignPuzzleId()).putAll(values).execute();
        if (cnt != 0) {
            // すでに登録済みの場合は更新
            return selector().whereIdEquals(relation.getCampaignPuzzleId()).value();
        }

        // c is the connection inherited from the base relation
        long _id = conn.insert(schema, values, 0);
        CampaignPuzzle campaignPuzzle = conn.findByRowId(schema, _id);
        return campaignPuzzle;
    }

    /**
     * Filters on campaign_puzzle_id, not on another id column.
     */
    public CampaignPuzzleRelation whereId(int value) {
        return where(schema.campaignPuzzleId, "=", value);
    }

    @Override
    @NonNull
    public CampaignPuzzleSelector selector() {
        return new CampaignPuzzleSelector(this);
    }

    @Override
    public com.github.gfx.android.orma.Relation f() {
        return clone();
    }

    @NonNull
    @Override
    public com.github.gfx.android.orma.rx.RxSelector t() {
        return selector();
    }
}
