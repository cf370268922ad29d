/*
 * Builds typed query conditions over the campaign puzzle table on top of the Orma Rx selector.
 * Each filter method passes one schema column to the base class's where or in helper and returns
 * the selector, so calls can be chained. The schema is taken either from the relation or from the
 * selector being copied, which lets clones keep querying the same table. The varargs variants wrap
 * their arguments in a list and delegate to the collection-based methods, so both forms build the
 * same condition.
 */
package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;

import app.db.CampaignPuzzleSchema;

public class CampaignPuzzleSelector
        extends com.github.gfx.android.orma.rx.RxSelector<CampaignPuzzle, CampaignPuzzleSelector> {
    /**
     * Column handles come from this schema. It is set once in each constructor and never
     * reassigned.
     */
    final CampaignPuzzleSchema schema;

    public CampaignPuzzleSelector(CampaignPuzzleRelation relation) {
        super(relation);

        schema = relation.getSchema();
    }

    public CampaignPuzzleSelector(CampaignPuzzleSelector other) {
        super(other);

        schema = other.getSchema();
    }

    @NonNull
    @Override
    public CampaignPuzzleSchema getSchema() {
        return schema;
    }

    /**
     * The copy constructor gives the clone its own selector built from this one, with the same
     * schema.
     */
    @Override
    public CampaignPuzzleSelector clone() {
        return new CampaignPuzzleSelector(this);
    }

    /**
     * The false flag makes this an inclusive IN test. The NOT IN methods below pass true instead.
     */
    public CampaignPuzzleSelector whereCampaignNameInList(@NonNull Collection<String> values) {
        return in(false, schema.campaignName, values);
    }

    /**
     * Arrays.asList wraps the varargs array, so whereCampaignNameIn("a", "b") builds the same
     * condition as whereCampaignNameInList(List.of("a", "b")).
     */
    public final CampaignPuzzleSelector whereCampaignNameIn(@NonNull String... values) {
        return whereCampaignNameInList(Arrays.asList(values));
    }

    public CampaignPuzzleSelector whereLevelEquals(int value) {
        return where(schema.level, "=", value);
    }

    public CampaignPuzzleSelector whereLevelIn(@NonNull Collection<Integer> values) {
        return in(false, schema.level, values);
    }

    public CampaignPuzzleSelector whereType(@NonNull String type) {
        return where(schema.puzzleType, "=", type);
    }

    public CampaignPuzzleSelector whereTypeIn(@NonNull Collection<String> values) {
        return in(false, schema.puzzleType, values);
    }

    public CampaignPuzzleSelector whereStatusInList(@NonNull Collection<String> values) {
        return in(false, schema.status, values);
    }

    public final CampaignPuzzleSelector whereStatusIn(@NonNull String... values) {
        return whereStatusInList(Arrays.asList(values));
    }

    /**
     * Passing true negates the test, so rows are kept only when their status is outside the given
     * values.
     */
    public CampaignPuzzleSelector whereStatusNotInList(@NonNull Collection<String> values) {
        return in(true, schema.status, values);
    }

    public final CampaignPuzzleSelector whereStatusNotIn(@NonNull String... values) {
        return whereStatusNotInList(Arrays.asList(values));
    }

    public CampaignPuzzleSelector whereSyncStatusEquals(@NonNull String syncStatus) {
        return where(schema.syncStatus, "=", syncStatus);
    }

    public CampaignPuzzleSelector whereTitleEquals(@NonNull String title) {
        return where(schema.title, "=", title);
    }

    public CampaignPuzzleSelector whereTitleInList(@NonNull Collection<String> values) {
        return in(false, schema.title, values);
    }

    /**
     * All the whereId methods compare campaign_puzzle_id. That is the key the relation uses to
     * upsert and read back rows.
     */
    public CampaignPuzzleSelector whereIdEquals(int value) {
        return where(schema.campaignPuzzleId, "=", value);
    }

    public CampaignPuzzleSelector whereIdGreaterThan(int value) {
        // The GreaterThan and LessThan conditions are strict, so the boundary id itself is
        // excluded. Chaining both gives an open range.
        return where(schema.campaignPuzzleId, ">", value);
    }

    public CampaignPuzzleSelector whereIdLessThan(int value) {
        return where(schema.campaignPuzzleId, "<", value);
    }

    public CampaignPuzzleSelector whereCampaignPrizeIdEquals(int value) {
        return where(schema.campaignPrizeId, "=", value);
    }
}
