// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

import android.database.Cursor;

import java.lang.reflect.Type;

/**
 * One column of a schema: its name, types and flags, how it is read from a cursor and taken from a
 * model.
 */
public abstract class ColumnDef<M, T> {
    /** Flag: primary key. */
    public static final int PRIMARY_KEY = 1;
    /** Flag: value assigned by the database. */
    public static final int AUTO_VALUE = 2;
    /** Flag: nullable. */
    public static final int NULLABLE = 4;
    /** Flag: indexed. */
    public static final int INDEXED = 8;

    public final Schema<M> schema;
    public final String name;
    public final Type type;
    public final String storageType;
    public final int flags;

    public ColumnDef(Schema<M> schema, String name, Type type, String storageType, int flags) {
        this.schema = schema;
        this.name = name;
        this.type = type;
        this.storageType = storageType;
        this.flags = flags;
    }

    public abstract T getFromCursor(OrmaConnection database, Cursor cursor, int index);

    public abstract T get(M model);

    /** Escaped name, as written in conditions. */
    public String escapedName() {
        return "`" + name + "`";
    }

    /** Name qualified by the table (or its alias), as written in result columns. */
    public String getQualifiedName() {
        String table = schema.getEscapedTableAlias() != null ? schema.getEscapedTableAlias() : schema.getEscapedTableName();
        return table + "." + escapedName();
    }

    /** Order spec: newest (highest) values first. */
    public String orderInDescending() {
        return getQualifiedName() + " DESC";
    }
}
