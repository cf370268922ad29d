/*
 * Maps the Puzzle model to and from a 29-column SQLite table through the Orma Schema interface.
 * The constructor builds one ColumnDef per column, each pairing a column name and SQL type with a
 * cursor reader and a model getter, then collects their qualified names into the default result
 * columns. Writes go through getInsertStatement(), whose placeholders are filled either by
 * bindArgs() on a compiled statement or by convertToArgs() as an array that also rejects nulls in
 * required text fields. Reads go through newModelFromCursor(), which pulls the same 29 positions
 * from a cursor starting at a caller-given offset. Table and index DDL come as fixed strings.
 */
package app.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.OnConflict;
import com.github.gfx.android.orma.OrmaConnection;
import com.fenrevik.coloring.database.Puzzle;

import java.util.Arrays;
import java.util.List;

/**
 * Orma table mapping for Puzzle rows in the `puzzle` table. The same 29-column order is repeated
 * in getCreateTableStatement(), getInsertStatement(), bindArgs(), convertToArgs(), newModelFromCursor() and columnDefinitions, with puzzle_id always last. A column added,
 * removed or moved in one of them must be changed in all of them, or values land in the wrong
 * columns without any error.
 */
public class PuzzleSchema implements com.github.gfx.android.orma.Schema<Puzzle> {
    /**
     * Single shared schema, built with the no-argument constructor and stored as whatever
     * Schemas.register hands back; because it is a static field, the whole column setup in the
     * constructor runs when the class is first initialized.
     */
    public static final PuzzleSchema INSTANCE = com.github.gfx.android.orma.internal.Schemas.register(new PuzzleSchema());

    /**
     * Filled once at the end of the constructor from each column's getQualifiedName(), in table order, so getDefaultResultColumns()
     * always returns the same array.
     */
    private final String[] columnDefinitions;

    /**
     * Always null here, so getEscapedTableAlias() returns null and getSelectFromTableClause() returns the bare quoted table name with no AS
     * clause.
     */
    @Nullable
    private final String tableAlias = null;

    /**
     * Key column, the one getPrimaryKey() returns; its reader uses getInt, so a stored key is read
     * back as a 32-bit int.
     */
    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> puzzleId;

    /**
     * The positions used in SQL come from the constructor's columnDefinitions array and the DDL
     * strings, not from the order of these field declarations, where puzzleId comes first even
     * though it is the last column everywhere else.
     */
    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> puzzleType;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> level;

    /**
     * status is required TEXT and indexed; convertToArgs() throws if the model's value is null.
     */
    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> status;

    /**
     * syncStatus is the first of six columns flagged NULLABLE: sync_status, scale, position_x,
     * position_y, last_open_datetime and updated_datetime. These are the ones bindArgs()
     * null-checks, convertToArgs() may leave null and newModelFromCursor() reads through isNull.
     */
    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> syncStatus;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> displayNo;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> point;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> difficultyName;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> title;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> comment;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> rowNum;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> colNum;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> backgroundType;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> videoExceeded;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> color;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> cell;

    /**
     * The only Float column, stored as SQLite REAL and nullable.
     */
    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Float> scale;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> positionX;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> positionY;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> playTime;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> lastPlaytime;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> firstPlaytime;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> topPlaytime;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> completeCount;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> edit;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> startDatetime;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> endDatetime;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> lastOpenDatetime;

    public final com.github.gfx.android.orma.ColumnDef<Puzzle, String> updatedDatetime;

    @Override
    @NonNull
    public String getTableName() {
        // Unquoted table name, unlike getEscapedTableName(), which returns it wrapped in backticks for use inside
        // SQL text.
        return "puzzle";
    }

    /**
     * Seven plain, non-unique indexes, one for each column flagged INDEXED in the constructor
     * except puzzle_id, which needs none because it is the rowid alias. Names follow the pattern
     * index_<column>_on_puzzle, so renaming a column means renaming its index string too.
     */
    @NonNull
    @Override
    public List<String> getCreateIndexStatements() {
        return Arrays.<String>asList(
                "CREATE INDEX `index_puzzle_type_on_puzzle` ON `puzzle` (`puzzle_type`)",
                "CREATE INDEX `index_level_on_puzzle` ON `puzzle` (`level`)",
                "CREATE INDEX `index_status_on_puzzle` ON `puzzle` (`status`)",
                "CREATE INDEX `index_sync_status_on_puzzle` ON `puzzle` (`sync_status`)",
                "CREATE INDEX `index_display_no_on_puzzle` ON `puzzle` (`display_no`)",
                "CREATE INDEX `index_last_open_datetime_on_puzzle` ON `puzzle` (`last_open_datetime`)",
                "CREATE INDEX `index_updated_datetime_on_puzzle` ON `puzzle` (`updated_datetime`)"
        );
    }

    @NonNull
    @Override
    public String getCreateTableStatement() {
        // puzzle_id is declared last and as INTEGER PRIMARY KEY, so in SQLite it is an alias for
        // the rowid. The NOT NULL columns are the ones convertToArgs() refuses to leave null. The DEFAULT 0
        // values apply only to inserts that leave those columns out, and the statement from getInsertStatement()
        // never does.
        return "CREATE TABLE `puzzle` (`puzzle_type` TEXT NOT NULL, `level` INTEGER NOT NULL, `status` TEXT NOT NULL, `sync_status` TEXT , `display_no` TEXT NOT NULL, `point` INTEGER NOT NULL DEFAULT 0, `difficulty_name` TEXT NOT NULL, `title` TEXT NOT NULL, `comment` TEXT NOT NULL, `row_num` INTEGER NOT NULL, `col_num` INTEGER NOT NULL, `background_type` INTEGER NOT NULL, `video_exceeded` INTEGER NOT NULL, `color` TEXT NOT NULL, `cell` TEXT NOT NULL, `scale` REAL , `position_x` INTEGER , `position_y` INTEGER , `play_time` INTEGER NOT NULL, `last_playtime` INTEGER NOT NULL DEFAULT 0, `first_playtime` INTEGER NOT NULL DEFAULT 0, `top_playtime` INTEGER NOT NULL DEFAULT 0, `complete_count` INTEGER NOT NULL DEFAULT 0, `edit` TEXT NOT NULL, `start_datetime` TEXT NOT NULL, `end_datetime` TEXT NOT NULL, `last_open_datetime` TEXT , `updated_datetime` TEXT , `puzzle_id` INTEGER PRIMARY KEY)";
    }

    @NonNull
    @Override
    public com.github.gfx.android.orma.ColumnDef<Puzzle, Integer> getPrimaryKey() {
        // The primary-key column, read back at cursor offset 28 in newModelFromCursor() and bound at position 29 in
        // bindArgs().
        return puzzleId;
    }

    /**
     * Returns the array built at the end of the constructor, the same object on every call, so a
     * caller that writes into it would change the column list of later queries. With offset 0,
     * position i of this array is the cursor index newModelFromCursor() reads for that column.
     */
    @NonNull
    @Override
    public String[] getDefaultResultColumns() {
        return columnDefinitions;
    }

    @NonNull
    @Override
    public Class<Puzzle> getModelClass() {
        // newModelFromCursor() builds exactly this type through its constructor.
        return Puzzle.class;
    }

    @NonNull
    @Override
    public String getEscapedTableName() {
        // Backticks quote the name as an identifier, the same quoting every hard-coded statement
        // in this class uses.
        return "`puzzle`";
    }

    @Nullable
    @Override
    public String getEscapedTableAlias() {
        // With the alias always null this yields null; an alias such as p would come back as `p`
        // in backticks.
        return tableAlias != null ? "`" + tableAlias + "`" : null;
    }

    @NonNull
    @Override
    public String getSelectFromTableClause() {
        // Gives `puzzle` alone while tableAlias is null; a non-null alias p would give `puzzle` AS
        // `p`.
        return new StringBuilder()
        .append("`puzzle`")
        .append(tableAlias != null ? " AS `" + tableAlias + "`" : "")
        .toString();
    }

    @NonNull
    @Override
    public String getInsertStatement(@OnConflict int onConflict, boolean withoutRowid) {
        // The prefix is built first and the rest appended after the switch, so for onConflict 5
        // the result begins INSERT OR REPLACE INTO `puzzle`. An unknown code such as 6 or -1
        // throws before the column list is added.
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT");
            // Codes 0 to 5 map, in order, to no clause, ROLLBACK, ABORT, FAIL, IGNORE and REPLACE.
            // With no clause, SQLite applies its default conflict behavior, which is ABORT.
            switch (onConflict) {
                case 0:
                    /* do nothing */
                    break;
                case 1:
                    builder.append(" OR ROLLBACK");
                    break;
                case 2:
                    builder.append(" OR ABORT");
                    break;
                case 3:
                    builder.append(" OR FAIL");
                    break;
                case 4:
                    builder.append(" OR IGNORE");
                    break;
                case 5:
                    builder.append(" OR REPLACE");
                    break;
                default:
                    throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
            }
            // There are 29 placeholders, one per listed column. Their 1-based positions are the
            // ones bindArgs() binds, so this column list and the binding order must stay the same.
            return builder.append(" INTO `puzzle` (`puzzle_type`,`level`,`status`,`sync_status`,`display_no`,`point`,`difficulty_name`,`title`,`comment`,`row_num`,`col_num`,`background_type`,`video_exceeded`,`color`,`cell`,`scale`,`position_x`,`position_y`,`play_time`,`last_playtime`,`first_playtime`,`top_playtime`,`complete_count`,`edit`,`start_datetime`,`end_datetime`,`last_open_datetime`,`updated_datetime`,`puzzle_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
    }

    /**
     * Binds one Puzzle to the statement from getInsertStatement(). Positions are 1-based, one above the matching
     * index in convertToArgs(): sync_status is position 4 here and result[3] there. The primary key is always
     * bound, at position 29.
     */
    @Override
    public void bindArgs(@NonNull OrmaConnection database, @NonNull android.database.sqlite.SQLiteStatement binder, @NonNull Puzzle model, boolean hasId) {
        // The NOT NULL text columns are bound without a null check. The null checks that throw are
        // in convertToArgs(), not here.
        binder.bindString(1, model.getType());
        // Numeric values go through bindLong, so each int is widened to long, which is exact;
        // newModelFromCursor() reads them back with getInt.
        binder.bindLong(2, model.getLevel());
        binder.bindString(3, model.getStatus());
        // Nullable text is checked first because Android's SQLiteStatement.bindString rejects a
        // null value with an IllegalArgumentException; bindNull(4) stores SQL NULL instead.
        if (model.getSyncStatus() != null) {
            binder.bindString(4, model.getSyncStatus());
        } else {
            binder.bindNull(4);
        }
        // Positions 5 to 15 are NOT NULL columns and are bound without a check, so a null string
        // among them is rejected by bindString rather than stored.
        binder.bindString(5, model.getDisplayNo());
        binder.bindLong(6, model.getPoint());
        binder.bindString(7, model.getDifficulty());
        binder.bindString(8, model.getTitle());
        binder.bindString(9, model.getComment());
        binder.bindLong(10, model.getRow());
        binder.bindLong(11, model.getCol());
        binder.bindLong(12, model.getBackground());
        binder.bindLong(13, model.getVideoExceeded());
        binder.bindString(14, model.getColor());
        binder.bindString(15, model.getCell());
        // scale is bound as a double. Widening a float to a double is exact, so newModelFromCursor() reads back the
        // same float through getFloat.
        if (model.getScale() != null) {
            // getScale() is called twice, once for the check and once here, where the Float is
            // unboxed before being widened to double.
            binder.bindDouble(16, model.getScale());
        } else {
            binder.bindNull(16);
        }
        if (model.getPositionX() != null) {
            // Position values are unboxed from Integer only after the null check, so a null never
            // reaches the unboxing step.
            binder.bindLong(17, model.getPositionX());
        } else {
            binder.bindNull(17);
        }
        // position_y follows the same pattern at position 18, with NULL stored when the model has
        // no value.
        if (model.getPositionY() != null) {
            binder.bindLong(18, model.getPositionY());
        } else {
            binder.bindNull(18);
        }
        // Positions 19 to 23 hold play_time, last_playtime, first_playtime, top_playtime and
        // complete_count, matching the INSERT column list; none of them is null-checked.
        binder.bindLong(19, model.getPlaytime());
        binder.bindLong(20, model.getLastPlaytime());
        binder.bindLong(21, model.getFirstPlaytime());
        binder.bindLong(22, model.getTopPlaytime());
        binder.bindLong(23, model.getCompleteCount());
        // Positions 24 to 26 are NOT NULL text bound directly; 27 and 28 are nullable and checked.
        binder.bindString(24, model.getEdit());
        binder.bindString(25, model.getStartDate());
        binder.bindString(26, model.getEndDate());
        if (model.getLastOpenDate() != null) {
            binder.bindString(27, model.getLastOpenDate());
        } else {
            binder.bindNull(27);
        }
        if (model.getUpdatedDate() != null) {
            binder.bindString(28, model.getUpdatedDate());
        } else {
            binder.bindNull(28);
        }
        // puzzle_id is bound from the model even though it is the rowid alias. Two rows with the
        // same id therefore collide under whatever conflict clause getInsertStatement() was given.
        binder.bindLong(29, model.getPuzzleId());
    }

    /**
     * Checks run in column order and stop at the first required field that is null: a model with
     * both type and title null fails with the message about type only, and no array is returned.
     */
    @NonNull
    @Override
    public Object[] convertToArgs(@NonNull OrmaConnection database, @NonNull Puzzle model, boolean hasId) {
        // Same values as bindArgs(), but as a 0-based array of 29: index i holds the value for
        // placeholder i + 1 of the getInsertStatement() statement.
        Object[] result = new Object[29];
        if (model.getType() != null) {
            result[0] = model.getType();
        } else {
            throw new IllegalArgumentException("Puzzle.type must not be null, or use @Nullable to declare it as NULL");
        }
        // Numeric getters are stored without a null check and land in the Object array as boxed
        // numbers, so level 3 becomes Integer 3 at index 1.
        result[1] = model.getLevel();
        if (model.getStatus() != null) {
            result[2] = model.getStatus();
        } else {
            throw new IllegalArgumentException("Puzzle.status must not be null, or use @Nullable to declare it as NULL");
        }
        // There is no else branch: a null sync status leaves result[3] at the array's default
        // null, which stands for SQL NULL in that slot. The same holds for indexes 15, 16, 17, 26
        // and 27.
        if (model.getSyncStatus() != null) {
            result[3] = model.getSyncStatus();
        }
        // display_no is required even though it is also indexed, and it is checked before point at
        // index 5.
        if (model.getDisplayNo() != null) {
            result[4] = model.getDisplayNo();
        } else {
            throw new IllegalArgumentException("Puzzle.displayNo must not be null, or use @Nullable to declare it as NULL");
        }
        result[5] = model.getPoint();
        if (model.getDifficulty() != null) {
            result[6] = model.getDifficulty();
        } else {
            throw new IllegalArgumentException("Puzzle.difficulty must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getTitle() != null) {
            result[7] = model.getTitle();
        } else {
            throw new IllegalArgumentException("Puzzle.title must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getComment() != null) {
            result[8] = model.getComment();
        } else {
            throw new IllegalArgumentException("Puzzle.comment must not be null, or use @Nullable to declare it as NULL");
        }
        result[9] = model.getRow();
        result[10] = model.getCol();
        result[11] = model.getBackground();
        result[12] = model.getVideoExceeded();
        // color and cell, at indexes 13 and 14, are the last required text before the three
        // nullable numeric slots.
        if (model.getColor() != null) {
            result[13] = model.getColor();
        } else {
            throw new IllegalArgumentException("Puzzle.color must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getCell() != null) {
            result[14] = model.getCell();
        } else {
            throw new IllegalArgumentException("Puzzle.cell must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getScale() != null) {
            // scale is stored as the Float itself here, not widened to double as it is in
            // bindArgs().
            result[15] = model.getScale();
        }
        if (model.getPositionX() != null) {
            result[16] = model.getPositionX();
        }
        if (model.getPositionY() != null) {
            result[17] = model.getPositionY();
        }
        // Index 18 is play_time, one less than its bindArgs() position of 19.
        result[18] = model.getPlaytime();
        result[19] = model.getLastPlaytime();
        result[20] = model.getFirstPlaytime();
        result[21] = model.getTopPlaytime();
        result[22] = model.getCompleteCount();
        if (model.getEdit() != null) {
            result[23] = model.getEdit();
        } else {
            throw new IllegalArgumentException("Puzzle.edit must not be null, or use @Nullable to declare it as NULL");
        }
        // start and end dates are required, so both throw on null; the two dates after them may
        // stay null.
        if (model.getStartDate() != null) {
            result[24] = model.getStartDate();
        } else {
            throw new IllegalArgumentException("Puzzle.startDate must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getEndDate() != null) {
            result[25] = model.getEndDate();
        } else {
            throw new IllegalArgumentException("Puzzle.endDate must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getLastOpenDate() != null) {
            result[26] = model.getLastOpenDate();
        }
        if (model.getUpdatedDate() != null) {
            result[27] = model.getUpdatedDate();
        }
        // The key always fills the last index, matching placeholder 29, whatever hasId is.
        result[28] = model.getPuzzleId();
        return result;
    }

    /**
     * Reads one Puzzle from the cursor's current row, treating offset as the index of puzzle_type,
     * the first default result column. With offset 0, offset + 28 reads the last of the 29
     * columns, puzzle_id; with offset 5 the same read lands on cursor column 33. Only the six
     * nullable columns are guarded with isNull, and the rest are read directly.
     */
    @NonNull
    @Override
    public Puzzle newModelFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int offset) {
        // Argument order follows the Puzzle constructor, not the column order: puzzle_id (offset
        // 28) comes first, cell (offset 14) seventh, edit (offset 23) tenth, and play_time (offset
        // 18) after complete_count (offset 22). Changing either order means remapping these
        // offsets by hand.
        return new Puzzle(
            cursor.getInt(offset + 28),
            cursor.getString(offset + 0),
            cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 1),
            cursor.getString(offset + 4),
            cursor.getString(offset + 14),
            cursor.getInt(offset + 5),
            cursor.getString(offset + 6),
            cursor.getString(offset + 23),
            cursor.getString(offset + 7),
            cursor.getString(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getInt(offset + 10),
            cursor.getInt(offset + 11),
            cursor.getInt(offset + 12),
            cursor.getString(offset + 13),
            cursor.isNull(offset + 15) ? null : Float.valueOf(cursor.getFloat(offset + 15)),
            cursor.isNull(offset + 16) ? null : Integer.valueOf(cursor.getInt(offset + 16)),
            cursor.isNull(offset + 17) ? null : Integer.valueOf(cursor.getInt(offset + 17)),
            cursor.getInt(offset + 19),
            cursor.getInt(offset + 20),
            cursor.getInt(offset + 21),
            cursor.getInt(offset + 22),
            cursor.getInt(offset + 18),
            cursor.getString(offset + 24),
            cursor.getString(offset + 25),
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27)
        );
    }

    /**
     * Delegates to the column-path constructor with a null path. That constructor builds every column
     * and the definitions array.
     */
    public PuzzleSchema() {
        this(null);
    }

    /**
     * Every final column field must be assigned here before the columnDefinitions array is built
     * at the end. Flags are PRIMARY_KEY with INDEXED for puzzle_id, NULLABLE and/or INDEXED for
     * others, or 0 for a required, unindexed column.
     */
    public PuzzleSchema(@Nullable com.github.gfx.android.orma.internal.Aliases.ColumnPath columnPath) {
        // Each column object pairs a column name, Java type and SQL type with a reader (getFromCursor) and
        // a getter (get, from a model). The name and SQL type must match the CREATE
        // TABLE text in getCreateTableStatement().
        this.puzzleId = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "puzzle_id", int.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.PRIMARY_KEY | com.github.gfx.android.orma.ColumnDef.INDEXED) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                // getInt truncates to 32 bits, even though bindArgs() writes the key with
                // bindLong.
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getPuzzleId();
            }
        };

        // The getter maps puzzle_type to getType(). Column names and model accessors often differ,
        // for example difficulty_name with getDifficulty(), row_num with getRow() and
        // start_datetime with getStartDate().
        this.puzzleType = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "puzzle_type", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.INDEXED) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getType();
            }
        };

        // level is INDEXED but not NULLABLE, matching INTEGER NOT NULL plus index_level_on_puzzle.
        this.level = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "level", int.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.INDEXED) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getLevel();
            }
        };

        // status has the same required, indexed shape as puzzle_type and level.
        this.status = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "status", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.INDEXED) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getStatus();
            }
        };

        // In this file, flag NULLABLE appears on exactly the columns the table allows to be NULL, and
        // their readers return null for NULL. Flag INDEXED appears on the primary key and on the columns
        // getCreateIndexStatements() indexes.
        this.syncStatus = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "sync_status", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.NULLABLE | com.github.gfx.android.orma.ColumnDef.INDEXED) {
            @Nullable
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                // isNull is checked before getString, so SQL NULL comes back as Java null, as the
                // @Nullable on this reader allows.
                return cursor.isNull(index) ? null : cursor.getString(index);
            }

            @Nullable
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getSyncStatus();
            }
        };

        // display_no is the last required column carrying INDEXED.
        this.displayNo = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "display_no", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.INDEXED) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getDisplayNo();
            }
        };

        // Flags are 0, meaning required and unindexed. No default value is passed here; the
        // DEFAULT 0 exists only in the CREATE TABLE text.
        this.point = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "point", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getPoint();
            }
        };

        // difficulty_name maps to getDifficulty(), and the column sits at cursor offset 6 in
        // newModelFromCursor().
        this.difficultyName = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "difficulty_name", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getDifficulty();
            }
        };

        this.title = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "title", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getTitle();
            }
        };

        this.comment = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "comment", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getComment();
            }
        };

        // row_num sits at cursor offset 9 and col_num at offset 10 in newModelFromCursor(), and
        // both are required.
        this.rowNum = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "row_num", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getRow();
            }
        };

        this.colNum = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "col_num", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getCol();
            }
        };

        // background_type maps to getBackground() and is read at offset 11.
        this.backgroundType = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "background_type", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getBackground();
            }
        };

        // video_exceeded is a required INTEGER read at offset 12 and bound at position 13.
        this.videoExceeded = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "video_exceeded", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getVideoExceeded();
            }
        };

        // color and cell are required TEXT columns, read at offsets 13 and 14.
        this.color = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "color", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getColor();
            }
        };

        this.cell = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "cell", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getCell();
            }
        };

        // Nullable numeric columns are built with boxed classes (Float.class here and
        // Integer.class for the positions), while required numbers use int.class.
        this.scale = new com.github.gfx.android.orma.ColumnDef<Puzzle, Float>(this, "scale", Float.class, "REAL", com.github.gfx.android.orma.ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public Float getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                // Returns a boxed Float or null, with getFloat reached only when the column holds
                // a value.
                return cursor.isNull(index) ? null : cursor.getFloat(index);
            }

            @Nullable
            @Override
            public Float get(@NonNull Puzzle model) {
                return model.getScale();
            }
        };

        // position_x and position_y are the two INTEGER columns flagged NULLABLE, and neither is
        // indexed.
        this.positionX = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "position_x", Integer.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getInt(index);
            }

            @Nullable
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getPositionX();
            }
        };

        this.positionY = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "position_y", Integer.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getInt(index);
            }

            @Nullable
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getPositionY();
            }
        };

        // play_time is read at cursor offset 18 but is passed to Puzzle after complete_count in
        // newModelFromCursor().
        this.playTime = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "play_time", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getPlaytime();
            }
        };

        // last_playtime, first_playtime, top_playtime and complete_count have DEFAULT 0 in the
        // table but are flagged 0 here, like any required column.
        this.lastPlaytime = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "last_playtime", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getLastPlaytime();
            }
        };

        this.firstPlaytime = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "first_playtime", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getFirstPlaytime();
            }
        };

        this.topPlaytime = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "top_playtime", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getTopPlaytime();
            }
        };

        this.completeCount = new com.github.gfx.android.orma.ColumnDef<Puzzle, Integer>(this, "complete_count", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getInt(index);
            }

            @NonNull
            @Override
            public Integer get(@NonNull Puzzle model) {
                return model.getCompleteCount();
            }
        };

        // edit is required text, and convertToArgs() throws on null with a message naming
        // Puzzle.edit.
        this.edit = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "edit", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getEdit();
            }
        };

        // start_datetime and end_datetime are required TEXT with no index, while the last-open and
        // updated columns that follow are nullable and indexed.
        this.startDatetime = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "start_datetime", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getStartDate();
            }
        };

        this.endDatetime = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "end_datetime", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @NonNull
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getEndDate();
            }
        };

        // Nullable and indexed together, like sync_status. SQLite still makes index entries for
        // NULL values in such a column.
        this.lastOpenDatetime = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "last_open_datetime", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.NULLABLE | com.github.gfx.android.orma.ColumnDef.INDEXED) {
            @Nullable
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getString(index);
            }

            @Nullable
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getLastOpenDate();
            }
        };

        // Last column built; the columnDefinitions array that follows takes getQualifiedName()
        // from all 29 fields, including this one.
        this.updatedDatetime = new com.github.gfx.android.orma.ColumnDef<Puzzle, String>(this, "updated_datetime", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.NULLABLE | com.github.gfx.android.orma.ColumnDef.INDEXED) {
            @Nullable
            @Override
            public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getString(index);
            }

            @Nullable
            @Override
            public String get(@NonNull Puzzle model) {
                return model.getUpdatedDate();
            }
        };

        // Must run after every column field is assigned, since each getQualifiedName() is called on an
        // already-built column. The order matches the CREATE TABLE text, with puzzleId last.
        this.columnDefinitions = new String[]{
        puzzleType.getQualifiedName(),
        level.getQualifiedName(),
        status.getQualifiedName(),
        syncStatus.getQualifiedName(),
        displayNo.getQualifiedName(),
        point.getQualifiedName(),
        difficultyName.getQualifiedName(),
        title.getQualifiedName(),
        comment.getQualifiedName(),
        rowNum.getQualifiedName(),
        colNum.getQualifiedName(),
        backgroundType.getQualifiedName(),
        videoExceeded.getQualifiedName(),
        color.getQualifiedName(),
        cell.getQualifiedName(),
        scale.getQualifiedName(),
        positionX.getQualifiedName(),
        positionY.getQualifiedName(),
        playTime.getQualifiedName(),
        lastPlaytime.getQualifiedName(),
        firstPlaytime.getQualifiedName(),
        topPlaytime.getQualifiedName(),
        completeCount.getQualifiedName(),
        edit.getQualifiedName(),
        startDatetime.getQualifiedName(),
        endDatetime.getQualifiedName(),
        lastOpenDatetime.getQualifiedName(),
        updatedDatetime.getQualifiedName(),
        puzzleId.getQualifiedName()
        };
    }
}
