// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.internal;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Row conditions shared by relations, selectors, updaters and deleters: each where or in call adds
 * one condition, and all of them must hold. Values are passed as parameters.
 */
public abstract class OrmaConditionBase<M, C extends OrmaConditionBase<M, C>> {
    protected final com.github.gfx.android.orma.rx.RxOrmaConnection conn;
    protected final List<String> conditions;
    protected final List<String> arguments;

    protected OrmaConditionBase(com.github.gfx.android.orma.rx.RxOrmaConnection connection) {
        this.conn = connection;
        this.conditions = new ArrayList<>();
        this.arguments = new ArrayList<>();
    }

    protected OrmaConditionBase(OrmaConditionBase<M, ?> other) {
        this.conn = other.conn;
        this.conditions = new ArrayList<>(other.conditions);
        this.arguments = new ArrayList<>(other.arguments);
    }

    public abstract Schema<M> getSchema();

    public abstract C clone();

    @SuppressWarnings("unchecked")
    protected C where(ColumnDef<M, ?> column, String operator, Object value) {
        conditions.add(column.escapedName() + " " + operator + " ?");
        arguments.add(String.valueOf(value));
        return (C) this;
    }

    /** A condition without a value, such as " IS NOT NULL". */
    @SuppressWarnings("unchecked")
    protected C where(ColumnDef<M, ?> column, String condition) {
        conditions.add(column.escapedName() + condition);
        return (C) this;
    }

    @SuppressWarnings("unchecked")
    protected C in(boolean not, ColumnDef<M, ?> column, Collection<?> values) {
        List<String> placeholders = new ArrayList<>();
        for (Object value : values) {
            placeholders.add("?");
            arguments.add(String.valueOf(value));
        }
        conditions.add(column.escapedName() + (not ? " NOT IN (" : " IN (")
                + TextUtils.join(",", placeholders) + ")");
        return (C) this;
    }

    protected String whereClause() {
        return conditions.isEmpty() ? null : TextUtils.join(" AND ", conditions);
    }

    protected String[] whereArgs() {
        return arguments.toArray(new String[0]);
    }

    /** Rows meeting every condition. */
    protected int countRows() {
        String where = whereClause();
        String sql = "SELECT COUNT(*) FROM " + getSchema().getSelectFromTableClause() + (where != null ? " WHERE " + where : "");
        return (int) DatabaseUtils.longForQuery(conn.getDatabase(), sql, whereArgs());
    }
}
