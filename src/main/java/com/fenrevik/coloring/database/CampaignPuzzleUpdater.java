/*
 * Builds one SQL UPDATE on the campaign puzzle table through Orma's RxUpdater. Each set call puts
 * a backtick-quoted column name and its new value into the inherited contents map and returns the
 * same updater. Each where call adds a condition on which rows change, so a caller chains values
 * and filters before running the statement. The schema gives the where methods their column
 * definitions and is taken from the relation or updater the instance is built from. Setters with
 * nullable parameters write an explicit SQL NULL for a null argument instead of leaving the column
 * out.
 */
package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.CampaignPuzzleSchema;

public class CampaignPuzzleUpdater extends com.github.gfx.android.orma.rx.RxUpdater<CampaignPuzzle, CampaignPuzzleUpdater> {

    /**
     * Column definitions used by the where methods. They are fixed at construction and handed on
     * through getSchema(), which the copy constructor reads.
     */
    @NonNull
    final CampaignPuzzleSchema schema;

    public CampaignPuzzleUpdater(@NonNull com.github.gfx.android.orma.rx.RxOrmaConnection connection, @NonNull CampaignPuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * A null argument stores NULL and so clears sync_status on every matched row. To leave the
     * column unchanged, don't call this at all.
     */
    public CampaignPuzzleUpdater setSyncStatus(@Nullable String value) {
        
        if (value == null) {
            contents.putNull("`sync_status`");
        } else {
            contents.put("`sync_status`", value);
        }
        return this;
    }

    /**
     * Narrows the update to rows whose sync_status equals the argument, read through the schema's
     * column definition rather than a raw column name.
     */
    public CampaignPuzzleUpdater whereSyncStatus(@NonNull String syncStatus) {
        return where(schema.syncStatus, "=", syncStatus);
    }

    /**
     * The parameter is a primitive int, so this setter can never clear top_playtime to NULL.
     */
    public CampaignPuzzleUpdater setTopPlaytime(int value) {
        
        contents.put("`top_playtime`", value);
        return this;
    }

    public CampaignPuzzleUpdater setUpdatedDatetime(@Nullable String value) {
        
        if (value == null) {
            contents.putNull("`updated_datetime`");
        } else {
            contents.put("`updated_datetime`", value);
        }
        return this;
    }

    public CampaignPuzzleUpdater setVideoExceeded(int value) {
        
        contents.put("`video_exceeded`", value);
        return this;
    }

    /**
     * Writes the campaign_puzzle_id column itself. Used together with whereCampaignPuzzleId on a
     * different number, it rewrites the key of the matched row.
     */
    public CampaignPuzzleUpdater setCampaignPuzzleId(int value) {
        
        contents.put("`campaign_puzzle_id`", value);
        return this;
    }

    public CampaignPuzzleUpdater whereCampaignPuzzleId(int value) {
        return where(schema.campaignPuzzleId, "=", value);
    }

    /**
     * Returns a new updater made by the copy constructor, which takes its schema from this one.
     */
    @Override
    @NonNull
    public CampaignPuzzleUpdater clone() {
        return new CampaignPuzzleUpdater(this);
    }

    public CampaignPuzzleUpdater setCompleteCount(int value) {
        
        contents.put("`complete_count`", value);
        return this;
    }

    /**
     * Unlike the nullable setters there is no null branch here; the argument goes straight into
     * contents.
     */
    public CampaignPuzzleUpdater setEdit(@NonNull String value) {
        
        contents.put("`edit`", value);
        return this;
    }

    public CampaignPuzzleUpdater setEndDatetime(@NonNull String value) {
        
        contents.put("`end_datetime`", value);
        return this;
    }

    public CampaignPuzzleUpdater setFirstPlaytime(int value) {
        
        contents.put("`first_playtime`", value);
        return this;
    }

    @Override
    @NonNull
    public CampaignPuzzleSchema getSchema() {
        return schema;
    }

    public CampaignPuzzleUpdater setLastOpenDatetime(@Nullable String value) {
        
        if (value == null) {
            contents.putNull("`last_open_datetime`");
        } else {
            contents.put("`last_open_datetime`", value);
        }
        return this;
    }

    public CampaignPuzzleUpdater setLastPlaytime(int value) {
        
        contents.put("`last_playtime`", value);
        return this;
    }

    public CampaignPuzzleUpdater setPlayTime(int value) {
        
        contents.put("`play_time`", value);
        return this;
    }

    /**
     * The boxed Integer lets null clear the column: setPositionX(null) writes NULL, while
     * setPositionX(3) writes 3.
     */
    public CampaignPuzzleUpdater setPositionX(@Nullable Integer value) {
        
        if (value == null) {
            contents.putNull("`position_x`");
        } else {
            contents.put("`position_x`", value);
        }
        return this;
    }

    public CampaignPuzzleUpdater setPositionY(@Nullable Integer value) {
        
        if (value == null) {
            contents.putNull("`position_y`");
        } else {
            contents.put("`position_y`", value);
        }
        return this;
    }

    /**
     * setScale(null) writes NULL; setScale(1.5f) stores 1.5.
     */
    public CampaignPuzzleUpdater setScale(@Nullable Float value) {
        
        if (value == null) {
            contents.putNull("`scale`");
        } else {
            contents.put("`scale`", value);
        }
        return this;
    }

    public CampaignPuzzleUpdater setStartDatetime(@NonNull String value) {
        
        contents.put("`start_datetime`", value);
        return this;
    }

    public CampaignPuzzleUpdater setStatus(@NonNull String value) {
        
        contents.put("`status`", value);
        return this;
    }

    /**
     * Copy constructor behind clone(); the schema comes from the source's getSchema().
     */
    public CampaignPuzzleUpdater(@NonNull CampaignPuzzleUpdater other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Starts an updater from a relation and takes that relation's schema, so the where filters use
     * the same column definitions as its queries.
     */
    public CampaignPuzzleUpdater(@NonNull CampaignPuzzleRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }
}
