// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The open SQLite database that schemas read from and bind to.
 */
public class OrmaConnection {
    protected final SQLiteDatabase db;

    public OrmaConnection(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public Cursor rawQuery(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }
}
