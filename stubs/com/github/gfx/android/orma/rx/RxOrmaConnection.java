// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.OrmaDatabaseBuilderBase;
import com.github.gfx.android.orma.Schema;

import java.io.File;
import java.util.List;

/**
 * The connection: opens the builder's database file, creates each schema's table and indexes when
 * the table is missing, and runs inserts, lookups and transactions.
 */
public class RxOrmaConnection extends OrmaConnection {
    private final List<Schema<?>> schemas;

    public RxOrmaConnection(OrmaDatabaseBuilderBase<?> builder, List<Schema<?>> schemas) {
        super(open(builder));
        this.schemas = schemas;
        transactionSync(() -> {
            for (Schema<?> schema : schemas) {
                // An existing table is never altered to match its schema, whereas Orma would run
                // its schema migration on it.
                if (DatabaseUtils.longForQuery(db,
                        "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                        new String[] {schema.getTableName()}) == 0) {
                    db.execSQL(schema.getCreateTableStatement());
                    for (String index : schema.getCreateIndexStatements()) {
                        db.execSQL(index);
                    }
                }
            }
        });
    }

    private static SQLiteDatabase open(OrmaDatabaseBuilderBase<?> builder) {
        File file = builder.context.getDatabasePath(builder.name);
        file.getParentFile().mkdirs();
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    /** Closes the database. */
    public void close() {
        db.close();
    }

    /** Runs the runnable in a transaction, committed when it returns without throwing. */
    public void transactionSync(Runnable runnable) {
        db.beginTransaction();
        try {
            runnable.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Inserts the values; returns the new row id. */
    public long insert(Schema<?> schema, ContentValues values, int onConflict) {
        return db.insertWithOnConflict(schema.getEscapedTableName(), null, values, onConflict);
    }

    /** The row with this row id, or null. */
    public <M> M findByRowId(Schema<M> schema, long rowId) {
        String sql = "SELECT " + TextUtils.join(", ", schema.getDefaultResultColumns()) + " FROM " + schema.getSelectFromTableClause()
                + " WHERE rowid = ?";
        try (Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(rowId)})) {
            return cursor.moveToFirst() ? schema.newModelFromCursor(this, cursor, 0) : null;
        }
    }

    /** Deletes every row of every schema's table. */
    public void deleteAll() {
        transactionSync(() -> {
            for (Schema<?> schema : schemas) {
                db.delete(schema.getEscapedTableName(), null, null);
            }
        });
    }
}
