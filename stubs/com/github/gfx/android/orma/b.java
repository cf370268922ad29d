// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

import android.database.Cursor;

import java.lang.reflect.Type;

/**
 * One column of a schema: its name, types and flags, how it is read from a cursor and taken from a
 * model.
 */
public abstract class b<M, T> {
    /** Flag: primary key. */
    public static final int c = 1;
    /** Flag: value assigned by the database. */
    public static final int d = 2;
    /** Flag: nullable. */
    public static final int e = 4;
    /** Flag: indexed. */
    public static final int f = 8;

    public final j_2<M> schema;
    public final String name;
    public final Type type;
    public final String storageType;
    public final int flags;

    public b(j_2<M> schema, String name, Type type, String storageType, int flags) {
        this.schema = schema;
        this.name = name;
        this.type = type;
        this.storageType = storageType;
        this.flags = flags;
    }

    public abstract T b(g_2 database, Cursor cursor, int index);

    public abstract T d(M model);

    /** Escaped name, as written in conditions. */
    public String escapedName() {
        return "`" + name + "`";
    }

    /** Name qualified by the table (or its alias), as written in result columns. */
    public String c() {
        String table = schema.i() != null ? schema.i() : schema.d();
        return table + "." + escapedName();
    }

    /** Order spec: newest (highest) values first. */
    public String e() {
        return c() + " DESC";
    }
}
