/*
 * Each ColumnDef field names one column with its SQL type and flags, and can read that column from
 * a cursor or take its value from a model; the schema-level methods work on whole rows. Setting up
 * the table runs getCreateTableStatement() and then each statement from
 * getCreateIndexStatements(), which need the table to exist already. Writing takes the SQL from
 * getInsertStatement() and the values from either bindArgs(), on a compiled statement, or
 * convertToArgs(), as a plain array. Reading selects allColumns and passes the cursor, with the
 * row's starting offset, to newModelFromCursor(). INSTANCE is built and registered when the class
 * loads.
 */
package app.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.OnConflict;
import com.github.gfx.android.orma.OrmaConnection;
import com.fenrevik.coloring.database.CampaignPuzzle;

import java.util.Arrays;
import java.util.List;

import android.database.sqlite.SQLiteStatement;

/**
 * This class maps CampaignPuzzle to the campaign_puzzle table, covering its schema, indexes,
 * INSERT SQL, binding and reading back from a cursor. Every one of these must list the same 32
 * columns in the same order.
 */
public class CampaignPuzzleSchema implements com.github.gfx.android.orma.Schema<CampaignPuzzle> {
    /**
     * Built when the class loads, and the value Schemas.register returns is what is shared as
     * INSTANCE. The new object's ColumnDefs and allColumns are already initialised, in declaration
     * order, before register sees it.
     */
    public static final CampaignPuzzleSchema INSTANCE = com.github.gfx.android.orma.internal.Schemas.register(new CampaignPuzzleSchema());
    /**
     * alias is final and initialised to null, so getEscapedTableAlias() always returns null and getSelectFromTableClause() always returns
     * just the quoted table name.
     */
    @Nullable
    private final String alias = null;

    /**
     * The only column flagged PRIMARY_KEY, and the one getPrimaryKey() returns. Although it is
     * flagged INDEXED, it has no entry in getCreateIndexStatements(); as SQLite's rowid it already
     * serves for lookups by key.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> campaignPuzzleId = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "campaign_puzzle_id", int.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.PRIMARY_KEY | com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            // Read as int, like every non-null integer column here. The column index comes from
            // the caller, not from newModelFromCursor()'s offset scheme.
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            // bindArgs() and convertToArgs() call the model's getters directly, not these get()
            // methods, so changing the getter a ColumnDef uses does not change what an insert
            // writes.
            return model.getCampaignPuzzleId();
        }
    };
    /**
     * First entry in allColumns: read at offset + 0, bound at index 1 and placed in result[0], yet
     * passed second to the CampaignPuzzle constructor, after the id.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> campaignPrizeId = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "campaign_prize_id", int.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getCampaignPrizeId();
        }
    };
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> campaignName = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "campaign_name", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getCampaignName();
        }
    };
    /**
     * An indexed text column at offset 2 and bind index 3; getCreateIndexStatements() gives it
     * index_list_title_on_campaign_puzzle.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> listTitle = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "list_title", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getListTitle();
        }
    };
    /**
     * Offset 3, bind index 4, result[3], and the fifth constructor argument.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> listComment = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "list_comment", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getListComment();
        }
    };
    /**
     * Offset 4, bind index 5; like the other list_ columns it is NOT NULL and indexed.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> listImage = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "list_image", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getListImage();
        }
    };
    /**
     * The column is named puzzle_type, but the model property is type (getType). rowNum, colNum,
     * backgroundType, startDatetime and endDatetime likewise map to getRow, getCol, getBackground,
     * getStartDate and getEndDate.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> puzzleType = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "puzzle_type", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getType();
        }
    };
    /**
     * level is at offset 6 but is the tenth constructor argument, after status and sync_status. As
     * an int between two String arguments, moving it one place would not compile, unlike swaps
     * among the String arguments around it.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> level = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "level", int.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getLevel();
        }
    };
    /**
     * Offset 7, bind index 8. The column is NOT NULL, so both write paths fail on a null status:
     * bindArgs() through bindString's own check, and convertToArgs() with the message that names
     * status.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> status = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "status", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getStatus();
        }
    };
    /**
     * Offset 8, bind index 9, the ninth constructor argument, and the first of the six nullable
     * columns; get() may return null here.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> syncStatus = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "sync_status", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.NULLABLE | com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @Nullable
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            // A NULL column must come back as null, so isNull is tested before reading. Without
            // the test the caller could not tell NULL apart from a stored value.
            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getSyncStatus();
        }
    };
    /**
     * point and the columns after it pass 0 as the last argument, where the earlier columns pass
     * ColumnDef.INDEXED. The play-time and count columns among them have DEFAULT 0 in getCreateTableStatement().
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> point = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "point", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        // Offset 9, bind index 10, but the twelfth constructor argument, after cell.
        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getPoint();
        }
    };
    /**
     * title is read at offset 10 and passed fourteenth to the constructor, after edit; comment
     * comes right after it in both orders.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> title = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "title", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getTitle();
        }
    };
    /**
     * Offset 11, bind index 12. It is NOT NULL and, unlike the list_ text columns, not indexed.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> comment = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "comment", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getComment();
        }
    };
    /**
     * row_num and col_num are next to each other in every order: offsets 12 and 13, bind indexes
     * 13 and 14, and constructor arguments 16 and 17.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> rowNum = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "row_num", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getRow();
        }
    };
    /**
     * Read from offset 13. get() returns getCol(), the same getter bindArgs() binds at index 14.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> colNum = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "col_num", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getCol();
        }
    };
    /**
     * Offset 14, bind index 15, result[14], and the eighteenth constructor argument; the value
     * comes from getBackground().
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> backgroundType = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "background_type", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getBackground();
        }
    };
    /**
     * Offset 15, bind index 16; an unindexed int column bound with bindLong.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> videoExceeded = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "video_exceeded", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getVideoExceeded();
        }
    };
    /**
     * Offset 16, bind index 17, and the twentieth constructor argument, straight after
     * video_exceeded as in the column order.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> color = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "color", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getColor();
        }
    };
    /**
     * cell is the last column before the nullable scale, at offset 17 and bind index 18, but the
     * constructor takes it eleventh, right after level.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> cell = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "cell", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getCell();
        }
    };
    /**
     * This is one of the columns declared without NOT NULL in getCreateTableStatement(). It uses the boxed Float type so
     * that null can be represented, and the reader below checks for NULL first.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Float> scale = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Float>(this, "scale", Float.class, "REAL", com.github.gfx.android.orma.ColumnDef.NULLABLE) {
        @Nullable
        @Override
        public Float getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getFloat(columnIndex);
        }

        @Nullable
        @Override
        public Float get(@NonNull CampaignPuzzle model) {
            return model.getScale();
        }
    };
    /**
     * This column uses the boxed Integer class, unlike the int.class used by non-null integer
     * columns, so that it can hold null. position_y follows the same pattern.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> positionX = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "position_x", Integer.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.NULLABLE) {
        @Nullable
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getPositionX();
        }
    };
    /**
     * Offset 20, bind index 21, result[20]; the last of the three nullable numeric columns.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> positionY = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "position_y", Integer.class, "INTEGER", com.github.gfx.android.orma.ColumnDef.NULLABLE) {
        @Nullable
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getPositionY();
        }
    };
    /**
     * play_time is at offset 21 and bind index 22 but is the twenty-eighth constructor argument,
     * after complete_count. In getCreateTableStatement() it is NOT NULL without a DEFAULT, unlike
     * the four columns after it.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> playTime = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "play_time", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getPlaytime();
        }
    };
    /**
     * Offset 22, bind index 23, and the twenty-fourth constructor argument, the first of the four
     * that follow position_y there.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> lastPlaytime = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "last_playtime", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getLastPlaytime();
        }
    };
    /**
     * Offset 23, bind index 24, and constructor argument 25.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> firstPlaytime = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "first_playtime", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getFirstPlaytime();
        }
    };
    /**
     * Offset 24, bind index 25, and constructor argument 26.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> topPlaytime = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "top_playtime", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getTopPlaytime();
        }
    };
    /**
     * Offset 25, bind index 26, and constructor argument 27, which comes directly before play_time
     * in the constructor.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> completeCount = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer>(this, "complete_count", int.class, "INTEGER", 0) {
        @NonNull
        @Override
        public Integer getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @NonNull
        @Override
        public Integer get(@NonNull CampaignPuzzle model) {
            return model.getCompleteCount();
        }
    };
    /**
     * edit is read at offset 26 and bound at index 27, but passed thirteenth to the constructor,
     * between point and title.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> edit = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "edit", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getEdit();
        }
    };
    /**
     * Dates are kept as the model's strings and nothing here parses them. SQLite compares TEXT by
     * its characters, so ordering or range queries on these columns follow string order.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> startDatetime = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "start_datetime", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getStartDate();
        }
    };
    /**
     * Offset 28, bind index 29. Like start_datetime it is NOT NULL, so convertToArgs() rejects a
     * null endDate.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> endDatetime = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "end_datetime", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @NonNull
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getEndDate();
        }
    };
    /**
     * Nullable and indexed: offset 29, bind index 30, result[29]. When getLastOpenDate() is null,
     * NULL is stored here.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> lastOpenDatetime = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "last_open_datetime", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.NULLABLE | com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @Nullable
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getLastOpenDate();
        }
    };
    /**
     * As the last ColumnDef it must stay above allColumns. Instance fields initialise in
     * declaration order and allColumns calls getQualifiedName on each ColumnDef, so a ColumnDef
     * declared below it would still be null at that point and throw.
     */
    public final com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String> updatedDatetime = new com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, String>(this, "updated_datetime", String.class, "TEXT", com.github.gfx.android.orma.ColumnDef.NULLABLE | com.github.gfx.android.orma.ColumnDef.INDEXED) {
        @Nullable
        @Override
        public String getFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public String get(@NonNull CampaignPuzzle model) {
            return model.getUpdatedDate();
        }
    };
    /**
     * This order must match the cursor offsets in newModelFromCursor(), the column list in getInsertStatement(), the bind indexes in
     * bindArgs() and the slots in convertToArgs(). campaign_puzzle_id is declared first as a field but sits last here
     * and in all four of those places, at offset 31, bind index 32 and result[31]. Moving it, or
     * any other column, in only one place shifts every value after it.
     */
    private final String[] allColumns = new String[]{
            campaignPrizeId.getQualifiedName(),
            campaignName.getQualifiedName(),
            listTitle.getQualifiedName(),
            listComment.getQualifiedName(),
            listImage.getQualifiedName(),
            puzzleType.getQualifiedName(),
            level.getQualifiedName(),
            status.getQualifiedName(),
            syncStatus.getQualifiedName(),
            point.getQualifiedName(),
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
            campaignPuzzleId.getQualifiedName()
    };

    /**
     * With no column path given, this passes null on to the other constructor.
     */
    public CampaignPuzzleSchema() {
        this(null);
    }

    public CampaignPuzzleSchema(@Nullable com.github.gfx.android.orma.internal.Aliases.ColumnPath columnPath) {
    }

    @Override
    @NonNull
    public String getTableName() {
        // Returns the bare table name. getEscapedTableName() returns the same name wrapped in backticks for use
        // inside SQL text.
        return "campaign_puzzle";
    }

    /**
     * getCreateTableStatement(), getCreateIndexStatements() and getInsertStatement() spell out the
     * same quoted name in their own strings, so renaming the table means changing each of them as
     * well as these two name methods.
     */
    @Override
    @NonNull
    public String getEscapedTableName() {
        return "`campaign_puzzle`";
    }

    /**
     * The columns here are in the same order as allColumns, so a SELECT * on this table returns
     * them at the offsets newModelFromCursor() reads. The six columns without NOT NULL are the
     * ones flagged NULLABLE above.
     */
    @Override
    @NonNull
    public String getCreateTableStatement() {
        // The INSERT from getInsertStatement() names every column, so the DEFAULT 0 on point, last_playtime,
        // first_playtime, top_playtime and complete_count never applies to rows inserted through
        // this class. Those values always come from the model. campaign_puzzle_id is an INTEGER
        // PRIMARY KEY, which SQLite treats as the rowid. The value bound for it becomes the row's
        // key, and a second insert with the same id hits the conflict rule chosen in getInsertStatement().
        return "CREATE TABLE `campaign_puzzle` (`campaign_prize_id` INTEGER NOT NULL, `campaign_name` TEXT NOT NULL, `list_title` TEXT NOT NULL, `list_comment` TEXT NOT NULL, `list_image` TEXT NOT NULL, `puzzle_type` TEXT NOT NULL, `level` INTEGER NOT NULL, `status` TEXT NOT NULL, `sync_status` TEXT , `point` INTEGER NOT NULL DEFAULT 0, `title` TEXT NOT NULL, `comment` TEXT NOT NULL, `row_num` INTEGER NOT NULL, `col_num` INTEGER NOT NULL, `background_type` INTEGER NOT NULL, `video_exceeded` INTEGER NOT NULL, `color` TEXT NOT NULL, `cell` TEXT NOT NULL, `scale` REAL , `position_x` INTEGER , `position_y` INTEGER , `play_time` INTEGER NOT NULL, `last_playtime` INTEGER NOT NULL DEFAULT 0, `first_playtime` INTEGER NOT NULL DEFAULT 0, `top_playtime` INTEGER NOT NULL DEFAULT 0, `complete_count` INTEGER NOT NULL DEFAULT 0, `edit` TEXT NOT NULL, `start_datetime` TEXT NOT NULL, `end_datetime` TEXT NOT NULL, `last_open_datetime` TEXT , `updated_datetime` TEXT , `campaign_puzzle_id` INTEGER PRIMARY KEY)";
    }

    @Override
    @NonNull
    public String[] getDefaultResultColumns() {
        // Returns the shared array itself, not a copy, so a caller that writes to it changes the
        // column order for every later user.
        return allColumns;
    }

    @Override
    @NonNull
    public com.github.gfx.android.orma.ColumnDef<CampaignPuzzle, Integer> getPrimaryKey() {
        // campaign_puzzle_id is the primary key column, the one declared INTEGER PRIMARY KEY in
        // getCreateTableStatement().
        return campaignPuzzleId;
    }

    @Override
    @NonNull
    public Class<CampaignPuzzle> getModelClass() {
        return CampaignPuzzle.class;
    }

    @Override
    @Nullable
    public String getEscapedTableAlias() {
        // When an alias is set, it is returned wrapped in backticks; with no alias the result is
        // null.
        return alias != null ? ("`" + alias + "`") : null;
    }

    @Override
    @NonNull
    public String getSelectFromTableClause() {
        // With an alias t this would give "`campaign_puzzle` AS `t`". Since alias is null here, it
        // always gives "`campaign_puzzle`".
        return "`campaign_puzzle`" + (alias != null ? (" AS `" + alias + "`") : "");
    }

    /**
     * The statements have no IF NOT EXISTS, so running them again on a database that already has
     * these indexes fails. Each index covers one column, eleven in all, matching the INDEXED flags
     * apart from the primary key's.
     */
    @Override
    @NonNull
    public List<String> getCreateIndexStatements() {
        // The index names follow the pattern index_<column>_on_campaign_puzzle. Each statement
        // names `campaign_puzzle`, so it can only run once that table exists.
        return Arrays.asList(
                "CREATE INDEX `index_campaign_prize_id_on_campaign_puzzle` ON `campaign_puzzle` (`campaign_prize_id`)",
                "CREATE INDEX `index_campaign_name_on_campaign_puzzle` ON `campaign_puzzle` (`campaign_name`)",
                "CREATE INDEX `index_list_title_on_campaign_puzzle` ON `campaign_puzzle` (`list_title`)",
                "CREATE INDEX `index_list_comment_on_campaign_puzzle` ON `campaign_puzzle` (`list_comment`)",
                "CREATE INDEX `index_list_image_on_campaign_puzzle` ON `campaign_puzzle` (`list_image`)",
                "CREATE INDEX `index_puzzle_type_on_campaign_puzzle` ON `campaign_puzzle` (`puzzle_type`)",
                "CREATE INDEX `index_level_on_campaign_puzzle` ON `campaign_puzzle` (`level`)",
                "CREATE INDEX `index_status_on_campaign_puzzle` ON `campaign_puzzle` (`status`)",
                "CREATE INDEX `index_sync_status_on_campaign_puzzle` ON `campaign_puzzle` (`sync_status`)",
                "CREATE INDEX `index_last_open_datetime_on_campaign_puzzle` ON `campaign_puzzle` (`last_open_datetime`)",
                "CREATE INDEX `index_updated_datetime_on_campaign_puzzle` ON `campaign_puzzle` (`updated_datetime`)"
        );
    }

    /**
     * Statement bind indexes start at 1, while the array built by convertToArgs() starts at 0. So bind index k
     * here holds the same column as result[k - 1] there; for example, bind index 9 (sync_status)
     * matches result[8]. The order of the bind calls does not matter, but each index must match
     * the column's position in getInsertStatement()'s INSERT.
     */
    @Override
    public void bindArgs(@NonNull OrmaConnection database, @NonNull SQLiteStatement stmt, @NonNull CampaignPuzzle model, boolean withId) {
        // withId changes nothing here: index 32 always gets the model's id. A model whose id is 0
        // is therefore stored under key 0 rather than a generated rowid, and a second such insert
        // meets the conflict clause.
        stmt.bindLong(1, model.getCampaignPrizeId());
        // bindString throws IllegalArgumentException on null, so a null in a NOT NULL text column
        // fails at this bind, without the named message that convertToArgs() gives.
        stmt.bindString(2, model.getCampaignName());
        stmt.bindString(3, model.getListTitle());
        stmt.bindString(4, model.getListComment());
        stmt.bindString(5, model.getListImage());
        stmt.bindString(6, model.getType());
        stmt.bindLong(7, model.getLevel());
        stmt.bindString(8, model.getStatus());
        // This is a nullable column, so NULL is bound explicitly. The same is done for indexes 19,
        // 20, 21, 30 and 31.
        if (model.getSyncStatus() != null) {
            stmt.bindString(9, model.getSyncStatus());
        } else {
            stmt.bindNull(9);
        }
        // int values are bound with bindLong, which widens them without change.
        stmt.bindLong(10, model.getPoint());
        stmt.bindString(11, model.getTitle());
        stmt.bindString(12, model.getComment());
        stmt.bindLong(13, model.getRow());
        stmt.bindLong(14, model.getCol());
        stmt.bindLong(15, model.getBackground());
        stmt.bindLong(16, model.getVideoExceeded());
        stmt.bindString(17, model.getColor());
        stmt.bindString(18, model.getCell());
        if (model.getScale() != null) {
            // getScale() is a Float, and it is widened to double for binding. The column is read
            // back with getFloat, and a float widened to double and narrowed again is unchanged,
            // so the value round-trips exactly.
            stmt.bindDouble(19, model.getScale());
        } else {
            stmt.bindNull(19);
        }
        if (model.getPositionX() != null) {
            stmt.bindLong(20, model.getPositionX());
        } else {
            stmt.bindNull(20);
        }
        if (model.getPositionY() != null) {
            stmt.bindLong(21, model.getPositionY());
        } else {
            stmt.bindNull(21);
        }
        // Bind indexes 22 to 26 carry the play-time and count ints in column order; only the
        // constructor call in newModelFromCursor() puts play_time after complete_count.
        stmt.bindLong(22, model.getPlaytime());
        stmt.bindLong(23, model.getLastPlaytime());
        stmt.bindLong(24, model.getFirstPlaytime());
        stmt.bindLong(25, model.getTopPlaytime());
        stmt.bindLong(26, model.getCompleteCount());
        stmt.bindString(27, model.getEdit());
        stmt.bindString(28, model.getStartDate());
        stmt.bindString(29, model.getEndDate());
        if (model.getLastOpenDate() != null) {
            stmt.bindString(30, model.getLastOpenDate());
        } else {
            stmt.bindNull(30);
        }
        if (model.getUpdatedDate() != null) {
            stmt.bindString(31, model.getUpdatedDate());
        } else {
            stmt.bindNull(31);
        }
        // The primary key is bound last, at index 32, because it is the last column named in the
        // INSERT that getInsertStatement() builds.
        stmt.bindLong(32, model.getCampaignPuzzleId());
    }

    @Override
    @NonNull
    public String getInsertStatement(@OnConflict int onConflict, boolean withId) {
        // For example, onConflict 4 gives INSERT OR IGNORE INTO `campaign_puzzle` (...) VALUES
        // (...). withId leaves the column list unchanged, so the id column is always named.
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // Values 0 to 5 map to SQLite's conflict clauses. 0 adds nothing, which leaves SQLite's
        // default behaviour of aborting. Any other value throws before any SQL is produced.
        switch (onConflict) {
            case 0:
                break;
            // ROLLBACK: a conflict rolls back the whole enclosing transaction, not only this
            // insert.
            case 1:
                sb.append(" OR ROLLBACK");
                break;
            case 2:
                sb.append(" OR ABORT");
                break;
            // FAIL: the statement stops but keeps the changes it has already made; for a
            // single-row insert this ends the same way as ABORT.
            case 3:
                sb.append(" OR FAIL");
                break;
            // IGNORE: a row whose campaign_puzzle_id already exists is skipped without error, and
            // the stored row is kept.
            case 4:
                sb.append(" OR IGNORE");
                break;
            // REPLACE: the stored row with the same campaign_puzzle_id is deleted and the new one
            // inserted, so every column, the nullable ones included, comes from the new model.
            case 5:
                sb.append(" OR REPLACE");
                break;
            default:
                // An out-of-range value fails here, before any statement is prepared.
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }
        // There are 32 "?" placeholders, matching the 32 columns listed. Adding a column means
        // extending this list, the placeholders, allColumns, getCreateTableStatement(), bindArgs(), convertToArgs() and newModelFromCursor() together.
        sb.append(" INTO `campaign_puzzle` (`campaign_prize_id`,`campaign_name`,`list_title`,`list_comment`,`list_image`,`puzzle_type`,`level`,`status`,`sync_status`,`point`,`title`,`comment`,`row_num`,`col_num`,`background_type`,`video_exceeded`,`color`,`cell`,`scale`,`position_x`,`position_y`,`play_time`,`last_playtime`,`first_playtime`,`top_playtime`,`complete_count`,`edit`,`start_datetime`,`end_datetime`,`last_open_datetime`,`updated_datetime`,`campaign_puzzle_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Only the conflict word changes between calls. The column list and placeholders are
        // fixed, and bindArgs() and convertToArgs() index into their order.
        return sb.toString();
    }

    @Override
    @NonNull
    public Object[] convertToArgs(@NonNull OrmaConnection database, @NonNull CampaignPuzzle model, boolean withId) {
        // Java fills a new Object[] with null. Nullable columns (sync_status, scale, position_x,
        // position_y, last_open_datetime, updated_datetime) are simply not assigned when their
        // value is null, so their slots stay null. The array holds 32 entries, one for each "?" in
        // getInsertStatement().
        Object[] result = new Object[32];
        // The ints are boxed into the array as Integer. For example, a prize id of 7 lands as
        // Integer 7 in result[0], while bindArgs() binds the same 7 as a long at index 1.
        result[0] = model.getCampaignPrizeId();
        // Columns that the schema declares NOT NULL are checked in column order, before any value
        // is used. So the first null field in that order is the one named in the exception. The
        // messages use model property names (type, startDate, endDate), not column names.
        if (model.getCampaignName() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.campaignName must not be null, or use @Nullable to declare it as NULL");
        }
        result[1] = model.getCampaignName();
        if (model.getListTitle() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.listTitle must not be null, or use @Nullable to declare it as NULL");
        }
        result[2] = model.getListTitle();
        if (model.getListComment() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.listComment must not be null, or use @Nullable to declare it as NULL");
        }
        result[3] = model.getListComment();
        if (model.getListImage() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.listImage must not be null, or use @Nullable to declare it as NULL");
        }
        result[4] = model.getListImage();
        if (model.getType() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.type must not be null, or use @Nullable to declare it as NULL");
        }
        result[5] = model.getType();
        // level and the other int.class columns are stored without a null check.
        result[6] = model.getLevel();
        if (model.getStatus() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.status must not be null, or use @Nullable to declare it as NULL");
        }
        result[7] = model.getStatus();
        // When sync_status is null, this slot is left as null rather than being set.
        if (model.getSyncStatus() != null) {
            result[8] = model.getSyncStatus();
        }
        result[9] = model.getPoint();
        if (model.getTitle() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.title must not be null, or use @Nullable to declare it as NULL");
        }
        result[10] = model.getTitle();
        if (model.getComment() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.comment must not be null, or use @Nullable to declare it as NULL");
        }
        result[11] = model.getComment();
        // Four int columns in a row, result[12] to result[15], with no checks, since none of them
        // is declared nullable.
        result[12] = model.getRow();
        result[13] = model.getCol();
        result[14] = model.getBackground();
        result[15] = model.getVideoExceeded();
        if (model.getColor() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.color must not be null, or use @Nullable to declare it as NULL");
        }
        result[16] = model.getColor();
        if (model.getCell() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.cell must not be null, or use @Nullable to declare it as NULL");
        }
        result[17] = model.getCell();
        // scale, position_x and position_y are left as null when absent, and the columns accept
        // NULL.
        if (model.getScale() != null) {
            // The slot holds the Float itself. For a scale of 1.5 this gives Float 1.5 here, while
            // bindArgs() binds the double 1.5 at index 19.
            result[18] = model.getScale();
        }
        if (model.getPositionX() != null) {
            result[19] = model.getPositionX();
        }
        if (model.getPositionY() != null) {
            result[20] = model.getPositionY();
        }
        // result[21] to result[25] hold play_time, then last, first and top play time, then
        // complete_count, in column order.
        result[21] = model.getPlaytime();
        result[22] = model.getLastPlaytime();
        result[23] = model.getFirstPlaytime();
        result[24] = model.getTopPlaytime();
        result[25] = model.getCompleteCount();
        if (model.getEdit() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.edit must not be null, or use @Nullable to declare it as NULL");
        }
        result[26] = model.getEdit();
        if (model.getStartDate() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.startDate must not be null, or use @Nullable to declare it as NULL");
        }
        result[27] = model.getStartDate();
        if (model.getEndDate() == null) {
            throw new IllegalArgumentException("CampaignPuzzle.endDate must not be null, or use @Nullable to declare it as NULL");
        }
        result[28] = model.getEndDate();
        if (model.getLastOpenDate() != null) {
            result[29] = model.getLastOpenDate();
        }
        if (model.getUpdatedDate() != null) {
            result[30] = model.getUpdatedDate();
        }
        // The primary key fills the last slot, index 31, to match the column order of the INSERT.
        result[31] = model.getCampaignPuzzleId();
        // Every NOT NULL string was checked above and the ints are always set, so only the six
        // nullable slots can be null in a returned array.
        return result;
    }

    /**
     * offset is the cursor column that holds this table's first column, campaign_prize_id. With
     * offset 3, for example, campaign_name is read from column 4 and the id from column 34; with
     * offset 0 the id is at column 31.
     */
    @Override
    @NonNull
    public CampaignPuzzle newModelFromCursor(@NonNull OrmaConnection database, @NonNull Cursor cursor, int offset) {
        // The locals are declared without values and each is assigned exactly once below, so the
        // compiler rejects the constructor call if any column's read is left out.
        int _result__campaign_puzzle_id;
        int _result_campaign_prize_id;
        String _result_campaign_name;
        String _result_list_title;
        String _result_list_comment;
        String _result_list_image;
        String _result_puzzle_type;
        int _result_level;
        String _result_status;
        String _result_sync_status;
        int _result_point;
        String _result_title;
        String _result_comment;
        int _result_row_num;
        int _result_col_num;
        int _result_background_type;
        int _result_video_exceeded;
        String _result_color;
        String _result_cell;
        Float _result_scale;
        Integer _result_position_x;
        Integer _result_position_y;
        int _result_play_time;
        int _result_last_playtime;
        int _result_first_playtime;
        int _result_top_playtime;
        int _result_complete_count;
        String _result_edit;
        String _result_start_datetime;
        String _result_end_datetime;
        String _result_last_open_datetime;
        String _result_updated_datetime;
        // Integer columns are read as Java int. SQLite INTEGER holds up to 64 bits, so only values
        // within int range come back unchanged.
        _result_campaign_prize_id = cursor.getInt(offset + 0);
        // NOT NULL text columns are read with getString alone, because the table constraint keeps
        // NULL out of them.
        _result_campaign_name = cursor.getString(offset + 1);
        _result_list_title = cursor.getString(offset + 2);
        _result_list_comment = cursor.getString(offset + 3);
        _result_list_image = cursor.getString(offset + 4);
        _result_puzzle_type = cursor.getString(offset + 5);
        _result_level = cursor.getInt(offset + 6);
        _result_status = cursor.getString(offset + 7);
        // The isNull check keeps a stored NULL as null rather than reading it as a String. The
        // same pattern is used at offsets 18 to 20, 29 and 30, which are exactly the columns
        // without NOT NULL in getCreateTableStatement().
        _result_sync_status = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        _result_point = cursor.getInt(offset + 9);
        _result_title = cursor.getString(offset + 10);
        _result_comment = cursor.getString(offset + 11);
        _result_row_num = cursor.getInt(offset + 12);
        _result_col_num = cursor.getInt(offset + 13);
        _result_background_type = cursor.getInt(offset + 14);
        _result_video_exceeded = cursor.getInt(offset + 15);
        _result_color = cursor.getString(offset + 16);
        _result_cell = cursor.getString(offset + 17);
        // A NULL scale stays null instead of being read as a number.
        _result_scale = cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18);
        _result_position_x = cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19);
        _result_position_y = cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20);
        // Offsets 21 to 25 are play_time, last_playtime, first_playtime, top_playtime and
        // complete_count. The constructor below takes the last four first and play_time after
        // them.
        _result_play_time = cursor.getInt(offset + 21);
        _result_last_playtime = cursor.getInt(offset + 22);
        _result_first_playtime = cursor.getInt(offset + 23);
        _result_top_playtime = cursor.getInt(offset + 24);
        _result_complete_count = cursor.getInt(offset + 25);
        _result_edit = cursor.getString(offset + 26);
        _result_start_datetime = cursor.getString(offset + 27);
        _result_end_datetime = cursor.getString(offset + 28);
        _result_last_open_datetime = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        _result_updated_datetime = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        // The primary key is read last, at offset + 31, to match its position in allColumns and in
        // the INSERT column list.
        _result__campaign_puzzle_id = cursor.getInt(offset + 31);
        // The arguments below follow the order the CampaignPuzzle constructor takes, which is not
        // the column order. For example, status comes before level, cell comes right after level,
        // and play_time comes after complete_count. Many neighbouring arguments share a type
        // (String or int), so a swapped pair still compiles and silently stores one column's value
        // in another field.
        final CampaignPuzzle model = new CampaignPuzzle(
                _result__campaign_puzzle_id,
                _result_campaign_prize_id,
                _result_campaign_name,
                _result_list_title,
                _result_list_comment,
                _result_list_image,
                _result_puzzle_type,
                _result_status,
                _result_sync_status,
                _result_level,
                _result_cell,
                _result_point,
                _result_edit,
                _result_title,
                _result_comment,
                _result_row_num,
                _result_col_num,
                _result_background_type,
                _result_video_exceeded,
                _result_color,
                _result_scale,
                _result_position_x,
                _result_position_y,
                _result_last_playtime,
                _result_first_playtime,
                _result_top_playtime,
                _result_complete_count,
                _result_play_time,
                _result_start_datetime,
                _result_end_datetime,
                _result_last_open_datetime,
                _result_updated_datetime
        );

        // Each call builds a new CampaignPuzzle from the cursor's current row and does not move
        // the cursor.
        return model;
    }
}
