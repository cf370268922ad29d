// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.github.gfx.android.orma.g_2;
import com.github.gfx.android.orma.h_2;
import com.github.gfx.android.orma.j_2;

import java.io.File;
import java.util.List;

/**
 * The connection: opens the builder's database file, creates each schema's table and indexes when
 * the table is missing, and runs inserts, lookups and transactions.
 */
public class c extends g_2 {
    private final List<j_2<?>> schemas;

    public c(h_2<?> builder, List<j_2<?>> schemas) {
        super(open(builder));
        this.schemas = schemas;
        L(() -> {
            for (j_2<?> schema : schemas) {
                if (DatabaseUtils.longForQuery(db,
                        "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                        new String[] {schema.a()}) == 0) {
                    db.execSQL(schema.b());
                    for (String index : schema.c()) {
                        db.execSQL(index);
                    }
                }
            }
        });
    }

    private static SQLiteDatabase open(h_2<?> builder) {
        File file = builder.context.getDatabasePath(builder.name);
        file.getParentFile().mkdirs();
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    /** Closes the database. */
    public void d() {
        db.close();
    }

    /** Runs the runnable in a transaction, committed when it returns without throwing. */
    public void L(Runnable runnable) {
        db.beginTransaction();
        try {
            runnable.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Inserts the values; returns the new row id. */
    public long l(j_2<?> schema, ContentValues values, int onConflict) {
        return db.insertWithOnConflict(schema.d(), null, values, onConflict);
    }

    /** The row with this row id, or null. */
    public <M> M h(j_2<M> schema, long rowId) {
        String sql = "SELECT " + TextUtils.join(", ", schema.f()) + " FROM " + schema.j()
                + " WHERE rowid = ?";
        try (Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(rowId)})) {
            return cursor.moveToFirst() ? schema.l(this, cursor, 0) : null;
        }
    }

    /** Deletes every row of every schema's table. */
    public void deleteAll() {
        L(() -> {
            for (j_2<?> schema : schemas) {
                db.delete(schema.d(), null, null);
            }
        });
    }
}
