// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.j_2;

/**
 * Inserts whole models through the schema's INSERT statement and binder.
 */
public class b<M> {
    private final c connection;
    private final j_2<M> schema;
    private final int onConflict;
    private final boolean withoutAutoId;

    public b(c connection, j_2<M> schema, int onConflict, boolean withoutAutoId) {
        this.connection = connection;
        this.schema = schema;
        this.onConflict = onConflict;
        this.withoutAutoId = withoutAutoId;
    }

    /** Inserts the model; returns its row id. */
    public long d(M model) {
        try (SQLiteStatement statement = connection.getDatabase()
                .compileStatement(schema.k(onConflict, withoutAutoId))) {
            schema.g(connection, statement, model, withoutAutoId);
            return statement.executeInsert();
        }
    }
}
