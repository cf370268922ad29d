// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * A model's table: its SQL, its columns and how a model is bound to and read from SQLite.
 */
public interface j_2<M> {
    /** Bare table name. */
    String a();

    /** CREATE TABLE statement. */
    String b();

    /** CREATE INDEX statements. */
    List<String> c();

    /** Escaped table name. */
    String d();

    /** Primary-key column. */
    b<M, ?> e();

    /** Result columns, in the order l() reads them. */
    String[] f();

    /** Binds a model to the statement built by k(). */
    void g(g_2 database, SQLiteStatement statement, M model, boolean withoutAutoId);

    /** The values k() takes, in its order. */
    Object[] h(g_2 database, M model, boolean withoutAutoId);

    /** Escaped alias, or null. */
    String i();

    /** The table as written after FROM. */
    String j();

    /** INSERT statement for a conflict algorithm. */
    String k(int onConflict, boolean withoutAutoId);

    /** A model from the cursor's current row, its columns starting at offset. */
    M l(g_2 database, Cursor cursor, int offset);

    Class<M> m();
}
