// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

import android.content.ContentValues;

import io.reactivex.Single;

/**
 * Updates the rows meeting its conditions with the values its setters put into contents.
 */
public abstract class RxUpdater<M, U extends RxUpdater<M, U>> extends com.github.gfx.android.orma.internal.OrmaConditionBase<M, U> {
    protected final ContentValues contents;

    public RxUpdater(RxOrmaConnection connection) {
        super(connection);
        this.contents = new ContentValues();
    }

    public RxUpdater(RxRelation<M, ?> relation) {
        super(relation);
        this.contents = new ContentValues();
    }

    public RxUpdater(RxUpdater<M, ?> other) {
        super(other);
        this.contents = new ContentValues(other.contents);
    }

    /** Adds these values to those written. */
    @SuppressWarnings("unchecked")
    public U putAll(ContentValues values) {
        contents.putAll(values);
        return (U) this;
    }

    /** Runs the update; returns the number of rows changed. */
    public int execute() {
        return conn.getDatabase().update(getSchema().getEscapedTableName(), contents, whereClause(), whereArgs());
    }

    /** The update, run on subscription. */
    public Single<Integer> executeAsSingle() {
        return Single.fromCallable(this::execute);
    }
}
