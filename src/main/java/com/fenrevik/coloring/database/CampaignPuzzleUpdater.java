package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.campaign.CampaignPuzzleTable;

/**
 * Fluent update builder for campaign puzzle rows. Each setter returns this so calls chain, and
 * every constructor takes the schema from its source so copies target the same table.
 */
public class CampaignPuzzleUpdater extends com.github.gfx.android.orma.rx.f_2<CampaignPuzzle, CampaignPuzzleUpdater> {

    @NonNull
    final CampaignPuzzleTable schema;

    public CampaignPuzzleUpdater(@NonNull com.github.gfx.android.orma.rx.c connection, @NonNull CampaignPuzzleTable schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * A null value writes an explicit SQL NULL rather than leaving the column out, so passing null
     * clears the stored sync status.
     */
    public CampaignPuzzleUpdater setSyncStatus(@Nullable String value) {
        
        if (value == null) {
            b.putNull("`sync_status`");
        } else {
            b.put("`sync_status`", value);
        }
        return this;
    }

    public CampaignPuzzleUpdater whereUuid(@NonNull String uuid) {
        return where(schema.syncStatus, "=", uuid);
    }

    /**
     * Plain int setters store the value as given with no range check, so zero and negative values
     * are written too.
     */
    public CampaignPuzzleUpdater setTopPlaytime(int value) {
        
        b.put("`top_playtime`", value);
        return this;
    }

    public CampaignPuzzleUpdater setUpdatedDatetime(@Nullable String value) {
        
        if (value == null) {
            b.putNull("`updated_datetime`");
        } else {
            b.put("`updated_datetime`", value);
        }
        return this;
    }

    public CampaignPuzzleUpdater setVideoExceeded(int value) {
        
        b.put("`video_exceeded`", value);
        return this;
    }

    /**
     * Writes the key column itself. Pair it with a where condition that pins the row you mean to
     * change.
     */
    public CampaignPuzzleUpdater setCampaignPuzzleId(int value) {
        
        b.put("`campaign_puzzle_id`", value);
        return this;
    }

    /**
     * Restricts the update to rows whose campaign_puzzle_id equals value.
     */
    public CampaignPuzzleUpdater whereCampaignPuzzleId(int value) {
        return where(schema.campaignPuzzleId, "=", value);
    }

    /**
     * Returns a new updater from the copy constructor below, so the copy keeps this schema.
     */
    @Override
    @NonNull
    public CampaignPuzzleUpdater clone() {
        return new CampaignPuzzleUpdater(this);
    }

    public CampaignPuzzleUpdater setCompleteCount(int value) {
        
        b.put("`complete_count`", value);
        return this;
    }

    /**
     * There is no null check here, unlike the nullable setters. Callers must honour the
     * annotation.
     */
    public CampaignPuzzleUpdater setEdit(@NonNull String value) {
        
        b.put("`edit`", value);
        return this;
    }

    public CampaignPuzzleUpdater setEndDatetime(@NonNull String value) {
        
        b.put("`end_datetime`", value);
        return this;
    }

    public CampaignPuzzleUpdater setFirstPlaytime(int value) {
        
        b.put("`first_playtime`", value);
        return this;
    }

    @Override
    @NonNull
    public CampaignPuzzleTable getSchema() {
        return schema;
    }

    public CampaignPuzzleUpdater setLastOpenDatetime(@Nullable String value) {
        
        if (value == null) {
            b.putNull("`last_open_datetime`");
        } else {
            b.put("`last_open_datetime`", value);
        }
        return this;
    }

    public CampaignPuzzleUpdater setLastPlaytime(int value) {
        
        b.put("`last_playtime`", value);
        return this;
    }

    public CampaignPuzzleUpdater setPlayTime(int value) {
        
        b.put("`play_time`", value);
        return this;
    }

    /**
     * Takes a boxed Integer so that null can clear the column. A set value is stored as the
     * integer itself.
     */
    public CampaignPuzzleUpdater setPositionX(@Nullable Integer value) {
        
        if (value == null) {
            b.putNull("`position_x`");
        } else {
            b.put("`position_x`", value);
        }
        return this;
    }

    public CampaignPuzzleUpdater setPositionY(@Nullable Integer value) {
        
        if (value == null) {
            b.putNull("`position_y`");
        } else {
            b.put("`position_y`", value);
        }
        return this;
    }

    /**
     * Takes a boxed Float so that null clears the scale, matching the other nullable setters.
     */
    public CampaignPuzzleUpdater setScale(@Nullable Float value) {
        
        if (value == null) {
            b.putNull("`scale`");
        } else {
            b.put("`scale`", value);
        }
        return this;
    }

    public CampaignPuzzleUpdater setStartDatetime(@NonNull String value) {
        
        b.put("`start_datetime`", value);
        return this;
    }

    public CampaignPuzzleUpdater setStatus(@NonNull String value) {
        
        b.put("`status`", value);
        return this;
    }

    /**
     * Copy constructor. The schema is read from the source so the copy updates the same table.
     */
    public CampaignPuzzleUpdater(@NonNull CampaignPuzzleUpdater other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Builds an updater from an inserter and reuses the inserter's schema.
     */
    public CampaignPuzzleUpdater(@NonNull CampaignPuzzleInserter inserter) {
        super(inserter);
        this.schema = inserter.getSchema();
    }
}
