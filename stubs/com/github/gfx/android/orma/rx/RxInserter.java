// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.Schema;

/**
 * Inserts whole models through the schema's INSERT statement and binder.
 */
public class RxInserter<M> {
    private final RxOrmaConnection connection;
    private final Schema<M> schema;
    private final int onConflict;
    private final boolean withoutAutoId;

    public RxInserter(RxOrmaConnection connection, Schema<M> schema, int onConflict, boolean withoutAutoId) {
        this.connection = connection;
        this.schema = schema;
        this.onConflict = onConflict;
        this.withoutAutoId = withoutAutoId;
    }

    /** Inserts the model; returns its row id. */
    public long execute(M model) {
        try (SQLiteStatement statement = connection.getDatabase()
                .compileStatement(schema.getInsertStatement(onConflict, withoutAutoId))) {
            schema.bindArgs(connection, statement, model, withoutAutoId);
            return statement.executeInsert();
        }
    }
}
