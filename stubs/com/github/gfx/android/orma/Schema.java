// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * A model's table: its SQL, its columns and how a model is bound to and read from SQLite.
 */
public interface Schema<M> {
    /** Bare table name. */
    String getTableName();

    /** CREATE TABLE statement. */
    String getCreateTableStatement();

    /** CREATE INDEX statements. */
    List<String> getCreateIndexStatements();

    /** Escaped table name. */
    String getEscapedTableName();

    /** Primary-key column. */
    ColumnDef<M, ?> getPrimaryKey();

    /** Result columns, in the order newModelFromCursor() reads them. */
    String[] getDefaultResultColumns();

    /** Binds a model to the statement built by getInsertStatement(). */
    void bindArgs(OrmaConnection database, SQLiteStatement statement, M model, boolean withoutAutoId);

    /** The values getInsertStatement() takes, in its order. */
    Object[] convertToArgs(OrmaConnection database, M model, boolean withoutAutoId);

    /** Escaped alias, or null. */
    String getEscapedTableAlias();

    /** The table as written after FROM. */
    String getSelectFromTableClause();

    /** INSERT statement for a conflict algorithm. */
    String getInsertStatement(int onConflict, boolean withoutAutoId);

    /** A model from the cursor's current row, its columns starting at offset. */
    M newModelFromCursor(OrmaConnection database, Cursor cursor, int offset);

    Class<M> getModelClass();
}
