// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

import android.content.ContentValues;

import io.reactivex.Single;

/**
 * Updates the rows meeting its conditions with the values its setters put into b.
 */
public abstract class f_2<M, U extends f_2<M, U>> extends com.github.gfx.android.orma.OrmaConditionBase<M, U> {
    protected final ContentValues b;

    public f_2(c connection) {
        super(connection);
        this.b = new ContentValues();
    }

    public f_2(d<M, ?> relation) {
        super(relation);
        this.b = new ContentValues();
    }

    public f_2(f_2<M, ?> other) {
        super(other);
        this.b = new ContentValues(other.b);
    }

    /** Adds these values to those written. */
    @SuppressWarnings("unchecked")
    public U f(ContentValues values) {
        b.putAll(values);
        return (U) this;
    }

    /** Runs the update; returns the number of rows changed. */
    public int e() {
        return c.getDatabase().update(getSchema().d(), b, whereClause(), whereArgs());
    }

    /** The update, run on subscription. */
    public Single<Integer> executeAsSingle() {
        return Single.fromCallable(this::e);
    }
}
