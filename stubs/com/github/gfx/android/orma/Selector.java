// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

import android.database.Cursor;
import android.text.TextUtils;

import com.github.gfx.android.orma.internal.OrmaConditionBase;

import java.util.NoSuchElementException;

/**
 * Reads rows: the relation's conditions plus its own, in the given order, up to the given limit.
 */
public abstract class Selector<M, S extends Selector<M, S>> extends OrmaConditionBase<M, S> {
    protected final StringBuilder order;
    protected long limit = -1;

    protected Selector(Relation<M, ?> relation) {
        super(relation);
        this.order = new StringBuilder();
    }

    protected Selector(Selector<M, ?> other) {
        super(other);
        this.order = new StringBuilder(other.order);
        this.limit = other.limit;
    }

    /** Adds an order term after those already given. */
    @SuppressWarnings("unchecked")
    public S orderBy(String orderingTerm) {
        if (order.length() > 0) {
            order.append(", ");
        }
        order.append(orderingTerm);
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S limit(long limit) {
        this.limit = limit;
        return (S) this;
    }

    /** Rows meeting the conditions; the order and limit do not apply. */
    public int count() {
        return countRows();
    }

    /** The row at position in the selection's order, or null when there is none. */
    public M get(int position) {
        try (Cursor cursor = query(getSchema().getDefaultResultColumns(), 1, position)) {
            return cursor.moveToFirst() ? getSchema().newModelFromCursor(conn, cursor, 0) : null;
        }
    }

    /** The first row; throws when there is none. */
    public M value() {
        M model = get(0);
        if (model == null) {
            throw new NoSuchElementException("no row in " + getSchema().getTableName());
        }
        return model;
    }

    /** Every column of the selected rows; the caller closes the cursor. */
    public Cursor execute() {
        return query(getSchema().getDefaultResultColumns(), limit, 0);
    }

    public Cursor executeWithColumns(String... columns) {
        return query(columns, limit, 0);
    }

    private Cursor query(String[] columns, long rowLimit, long offset) {
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(TextUtils.join(", ", columns))
                .append(" FROM ").append(getSchema().getSelectFromTableClause());
        String where = whereClause();
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (order.length() > 0) {
            sql.append(" ORDER BY ").append(order);
        }
        if (rowLimit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(rowLimit).append(" OFFSET ").append(offset);
        }
        return conn.rawQuery(sql.toString(), whereArgs());
    }
}
