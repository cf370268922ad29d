/*
 * Maps the User model to and from the SQLite table `user` for the Orma library. It declares the
 * table's twenty columns, builds its CREATE TABLE and INSERT SQL, binds a model's values into a
 * compiled statement or an argument array, and rebuilds a model from a cursor row. The CREATE
 * statement, the INSERT column lists, the bind indexes in bindArgs(), the array slots in
 * convertToArgs() and the cursor offsets in newModelFromCursor() all share one column order, the
 * one held in allColumns. The same isModel flag must be passed to getInsertStatement() and to the
 * bindArgs() or convertToArgs() call that follows, because it decides whether id is written or
 * left to SQLite. Each ColumnDef field can also read its single value from a cursor or a model on
 * its own, apart from the row-level methods.
 */
package app.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.OnConflict;
import com.github.gfx.android.orma.OrmaConnection;
import com.fenrevik.coloring.database.User;

import java.util.Collections;
import java.util.List;

import android.database.sqlite.SQLiteStatement;

/**
 * Holds no mutable state: the column definitions, the column-name array and the alias are all
 * final and set in the constructor, so one instance can serve every query on the table.
 */
public class UserSchema implements com.github.gfx.android.orma.Schema<User>
{
    /**
     * Shared instance built through the no-argument constructor, so its alias is null; the object
     * stored is whatever Schemas.register returns for it, and it is created when the class is
     * first initialised.
     */
    public static final UserSchema INSTANCE =
            com.github.gfx.android.orma.internal.Schemas.register(new UserSchema());

    /**
     * Primary-key column; its flags mark it as the key and as an automatically assigned value,
     * matching the INTEGER PRIMARY KEY declaration that lets SQLite fill it when the INSERT leaves
     * it out.
     */
    public final com.github.gfx.android.orma.ColumnDef<User, Integer> idColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> userIdColumn;

    /**
     * point, hint and ticket are int columns, read with getInt and written in bindArgs() with
     * bindLong.
     */
    public final com.github.gfx.android.orma.ColumnDef<User, Integer> pointColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, Integer> hintColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, Integer> ticketColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> registrationIdColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> pushSettingsColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> lastLoginColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> appVersionColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, Integer> appVersionCodeColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> lastAppVersionColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, Integer> lastAppVersionCodeColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> appUpdatedDateColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> deviceVersionColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> deviceModelColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> languageColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> countryColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> emailColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> inviteCodeColumn;

    public final com.github.gfx.android.orma.ColumnDef<User, String> updatedDateColumn;

    /**
     * Qualified names of all twenty columns in table order, built once in the constructor and
     * handed out by getDefaultResultColumns().
     */
    private final String[] allColumns;

    /**
     * Final and assigned only in the constructor, so it cannot change over the life of an
     * instance.
     */
    @Nullable
    private final String alias;

    /**
     * Used by INSTANCE; it passes a null column path to the other constructor.
     */
    public UserSchema()
    {
        this(null);
    }

    /**
     * The alias is always null here, whatever column path is passed, so getEscapedTableAlias() always returns null
     * and getSelectFromTableClause() always returns the bare table name.
     */
    public UserSchema(@Nullable com.github.gfx.android.orma.internal.Aliases.ColumnPath columnPath)
    {
        alias = null;

        // Only id carries non-zero flags, combined with bitwise OR; every other column passes 0.
        // Each ColumnDef is an anonymous subclass: getFromCursor reads the value at the position i
        // the caller chooses, and get reads the same value from a model, so both must refer to the
        // same column.
        idColumn = new com.github.gfx.android.orma.ColumnDef<User, Integer>(this, "id", int.class, "INTEGER",
                com.github.gfx.android.orma.ColumnDef.PRIMARY_KEY | com.github.gfx.android.orma.ColumnDef.AUTO_VALUE | com.github.gfx.android.orma.ColumnDef.INDEXED)
        {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getInt(i);
            }

            @NonNull
            @Override
            public Integer get(@NonNull User user)
            {
                return user.getId();
            }
        };

        // The user_id column is filled from getUuid(), and the null-check message in convertToArgs() refers to
        // User.uuid.
        userIdColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "user_id", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getUuid();
            }
        };

        pointColumn = new com.github.gfx.android.orma.ColumnDef<User, Integer>(this, "point", int.class, "INTEGER", 0)
        {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getInt(i);
            }

            @NonNull
            @Override
            public Integer get(@NonNull User user)
            {
                return user.getPoint();
            }
        };

        hintColumn = new com.github.gfx.android.orma.ColumnDef<User, Integer>(this, "hint", int.class, "INTEGER", 0)
        {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getInt(i);
            }

            @NonNull
            @Override
            public Integer get(@NonNull User user)
            {
                return user.getHint();
            }
        };

        ticketColumn = new com.github.gfx.android.orma.ColumnDef<User, Integer>(this, "ticket", int.class, "INTEGER", 0)
        {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getInt(i);
            }

            @NonNull
            @Override
            public Integer get(@NonNull User user)
            {
                return user.getTicket();
            }
        };

        // registration_id, like every TEXT column here, is declared NOT NULL in the table and read
        // back with getString at the position the caller passes.
        registrationIdColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "registration_id", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getRegistrationId();
            }
        };

        pushSettingsColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "push_settings", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                // push_settings is filled from getNotification(), not from a getter named after
                // the column; convertToArgs() calls this value User.notification in its null-check
                // message.
                return user.getNotification();
            }
        };

        lastLoginColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "last_login", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getLastLogin();
            }
        };

        appVersionColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "app_version", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getAppVersion();
            }
        };

        appVersionCodeColumn = new com.github.gfx.android.orma.ColumnDef<User, Integer>(this, "app_version_code", int.class, "INTEGER", 0)
        {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getInt(i);
            }

            @NonNull
            @Override
            public Integer get(@NonNull User user)
            {
                // app_version_code is a separate int column beside the text app_version;
                // bindArgs() binds the pair at placeholders 8 and 9.
                return user.getAppVersionCode();
            }
        };

        lastAppVersionColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "last_app_version", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getLastAppVersion();
            }
        };

        lastAppVersionCodeColumn = new com.github.gfx.android.orma.ColumnDef<User, Integer>(this, "last_app_version_code", int.class, "INTEGER", 0)
        {
            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getInt(i);
            }

            @NonNull
            @Override
            public Integer get(@NonNull User user)
            {
                // last_app_version_code pairs with last_app_version the same way, at placeholders
                // 10 and 11.
                return user.getLastAppVersionCode();
            }
        };

        appUpdatedDateColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "app_updated_date", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getAppUpdatedDate();
            }
        };

        deviceVersionColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "device_version", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getDeviceVersion();
            }
        };

        deviceModelColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "device_model", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getDeviceModel();
            }
        };

        languageColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "language", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                // language and country are read from public fields rather than getters, here and
                // in bindArgs() and convertToArgs(); a change to the field names has to be made in all three places.
                return user.language;
            }
        };

        countryColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "country", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.country;
            }
        };

        emailColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "email", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getEmail();
            }
        };

        inviteCodeColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "invite_code", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                return user.getInviteCode();
            }
        };

        updatedDateColumn = new com.github.gfx.android.orma.ColumnDef<User, String>(this, "updated_date", String.class, "TEXT", 0)
        {
            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int i)
            {
                return cursor.getString(i);
            }

            @NonNull
            @Override
            public String get(@NonNull User user)
            {
                // updated_date is the last non-key column: index 18 in allColumns and placeholder
                // 19 in the INSERT.
                return user.getUpdatedDate();
            }
        };

        // The order of this array is the column order of the table and of every row read by newModelFromCursor(),
        // which reads each value by its position here plus the offset: id sits last at index 19,
        // user_id first at 0. Reordering or inserting a column means updating getCreateTableStatement(), getInsertStatement(), bindArgs(), convertToArgs()
        // and the indexes in newModelFromCursor() together.
        allColumns = new String[] {
            userIdColumn.getQualifiedName(),
            pointColumn.getQualifiedName(),
            hintColumn.getQualifiedName(),
            ticketColumn.getQualifiedName(),
            registrationIdColumn.getQualifiedName(),
            pushSettingsColumn.getQualifiedName(),
            lastLoginColumn.getQualifiedName(),
            appVersionColumn.getQualifiedName(),
            appVersionCodeColumn.getQualifiedName(),
            lastAppVersionColumn.getQualifiedName(),
            lastAppVersionCodeColumn.getQualifiedName(),
            appUpdatedDateColumn.getQualifiedName(),
            deviceVersionColumn.getQualifiedName(),
            deviceModelColumn.getQualifiedName(),
            languageColumn.getQualifiedName(),
            countryColumn.getQualifiedName(),
            emailColumn.getQualifiedName(),
            inviteCodeColumn.getQualifiedName(),
            updatedDateColumn.getQualifiedName(),
            idColumn.getQualifiedName()
        };
    }

    @Override
    @NonNull
    public String getTableName()
    {
        // Bare table name. getEscapedTableName() returns the same name quoted, and both have to stay in step with
        // the name in getCreateTableStatement() and getInsertStatement().
        return "user";
    }

    @Override
    @NonNull
    public String getCreateTableStatement()
    {
        // Columns are declared in the same order as allColumns, with id last. Every other column
        // is NOT NULL, which is why convertToArgs() rejects nulls. As INTEGER PRIMARY KEY, id is SQLite's row
        // id, so an INSERT without it gets a new unique value.
        return "CREATE TABLE `user` (`user_id` TEXT NOT NULL, `point` INTEGER NOT NULL, `hint` INTEGER NOT NULL, `ticket` INTEGER NOT NULL, `registration_id` TEXT NOT NULL, `push_settings` TEXT NOT NULL, `last_login` TEXT NOT NULL, `app_version` TEXT NOT NULL, `app_version_code` INTEGER NOT NULL, `last_app_version` TEXT NOT NULL, `last_app_version_code` INTEGER NOT NULL, `app_updated_date` TEXT NOT NULL, `device_version` TEXT NOT NULL, `device_model` TEXT NOT NULL, `language` TEXT NOT NULL, `country` TEXT NOT NULL, `email` TEXT NOT NULL, `invite_code` TEXT NOT NULL, `updated_date` TEXT NOT NULL, `id` INTEGER PRIMARY KEY)";
    }

    /**
     * Backquoted so that user is always parsed as an identifier in generated SQL, matching the
     * quoting in the CREATE and INSERT text.
     */
    @Override
    @NonNull
    public String getEscapedTableName()
    {
        return "`user`";
    }

    @Override
    @Nullable
    public String getEscapedTableAlias()
    {
        // The alias is wrapped in backquotes so it is used as an identifier, as the table name is
        // in getEscapedTableName().
        return alias != null ? '`' + alias + '`' : null;
    }

    /**
     * Adds an AS clause only when the alias is non-null; for an alias u the expression would give
     * `user` AS `u`.
     */
    @Override
    @NonNull
    public String getSelectFromTableClause()
    {
        return "`user`" + (alias != null ? " AS `" + alias + '`' : "");
    }

    /**
     * Returns the allColumns array itself rather than a copy, so callers must not write into it;
     * every query that uses the default columns shares it.
     */
    @NonNull
    @Override
    public String[] getDefaultResultColumns()
    {
        return allColumns;
    }

    /**
     * No CREATE INDEX statements are issued for this table, and the empty list returned is
     * immutable, so callers cannot add to it.
     */
    @Override
    @NonNull
    public List<String> getCreateIndexStatements()
    {
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public com.github.gfx.android.orma.ColumnDef<User, Integer> getPrimaryKey()
    {
        // id is the primary key in getCreateTableStatement(), and this returns its column.
        return idColumn;
    }

    /**
     * Ties this schema to the User model class it reads and writes.
     */
    @Override
    @NonNull
    public Class<User> getModelClass()
    {
        return User.class;
    }

    /**
     * Builds the INSERT text in three steps: the INSERT keyword, an optional OR clause chosen by
     * onConflict, then the column list and placeholders chosen by isModel. For example, onConflict
     * 4 with isModel true gives INSERT OR IGNORE INTO `user` with 19 columns and 19 placeholders.
     */
    @Override
    @NonNull
    public String getInsertStatement(@OnConflict int onConflict, boolean isModel)
    {
        final StringBuilder sb = new StringBuilder();

        // The keyword goes first so that the OR clause lands between INSERT and INTO, as SQLite's
        // grammar requires.
        sb.append("INSERT");
        // Codes 1 to 5 select SQLite's ROLLBACK, ABORT, FAIL, IGNORE and REPLACE conflict
        // resolutions, in that order.
        switch (onConflict) {
        case 1:
            sb.append(" OR ROLLBACK");
            break;
        case 2:
            sb.append(" OR ABORT");
            break;
        case 3:
            sb.append(" OR FAIL");
            break;
        case 4:
            sb.append(" OR IGNORE");
            break;
        case 5:
            sb.append(" OR REPLACE");
            break;
        // Code 0 appends nothing, giving a plain INSERT that uses SQLite's default ABORT
        // behaviour.
        case 0:
            break;
        default:
            // Any other code, such as 6 or -1, throws before any statement text is returned.
            throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }

        // With isModel the id column is left out, so SQLite assigns it because id is declared
        // INTEGER PRIMARY KEY. Otherwise the caller's id is written as the 20th value. The
        // placeholder count here must match the values bound in bindArgs() and the array length in convertToArgs().
        if (isModel) {
            sb.append(" INTO `user` (`user_id`,`point`,`hint`,`ticket`,`registration_id`,`push_settings`,`last_login`,`app_version`,`app_version_code`,`last_app_version`,`last_app_version_code`,`app_updated_date`,`device_version`,`device_model`,`language`,`country`,`email`,`invite_code`,`updated_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        } else {
            sb.append(" INTO `user` (`user_id`,`point`,`hint`,`ticket`,`registration_id`,`push_settings`,`last_login`,`app_version`,`app_version_code`,`last_app_version`,`last_app_version_code`,`app_updated_date`,`device_version`,`device_model`,`language`,`country`,`email`,`invite_code`,`updated_date`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        }

        return sb.toString();
    }

    /**
     * Binds the model's values into a statement compiled from getInsertStatement() with the same
     * isModel flag. Indexes are 1-based and follow allColumns order, so user_id is 1 and
     * updated_date is 19. Unlike convertToArgs(), this method checks none of the text values for
     * null before binding them.
     */
    @Override
    public void bindArgs(@NonNull OrmaConnection db, @NonNull SQLiteStatement stmt, @NonNull User model, boolean isModel)
    {
        stmt.bindString(1, model.getUuid());
        // int values are bound with bindLong, which widens each one to a long without changing its
        // value.
        stmt.bindLong(2, model.getPoint());
        stmt.bindLong(3, model.getHint());
        stmt.bindLong(4, model.getTicket());
        stmt.bindString(5, model.getRegistrationId());
        stmt.bindString(6, model.getNotification());
        stmt.bindString(7, model.getLastLogin());
        stmt.bindString(8, model.getAppVersion());
        stmt.bindLong(9, model.getAppVersionCode());
        stmt.bindString(10, model.getLastAppVersion());
        stmt.bindLong(11, model.getLastAppVersionCode());
        stmt.bindString(12, model.getAppUpdatedDate());
        stmt.bindString(13, model.getDeviceVersion());
        stmt.bindString(14, model.getDeviceModel());
        // language and country come from public fields, as they do in the column definitions.
        stmt.bindString(15, model.language);
        stmt.bindString(16, model.country);
        stmt.bindString(17, model.getEmail());
        stmt.bindString(18, model.getInviteCode());
        stmt.bindString(19, model.getUpdatedDate());

        // The id is bound only when getInsertStatement() was built with isModel false. Binding index 20 against the
        // 19-placeholder statement would not match it.
        if (!isModel) {
            // id goes to placeholder 20, after every other column, matching the id-last column
            // list in the INSERT.
            stmt.bindLong(20, model.getId());
        }
    }

    /**
     * Builds the same values as bindArgs() as an Object array, where slot k holds the value for
     * placeholder k+1. Text columns are checked in table order, and the first null one throws
     * IllegalArgumentException, so the caller never gets a partly filled array. int columns are
     * stored boxed, with no check.
     */
    @NonNull
    @Override
    public Object[] convertToArgs(@NonNull OrmaConnection db, @NonNull User model, boolean isModel)
    {
        // 19 slots when id is left to SQLite and 20 when the caller's id is written; with isModel
        // false, the indexes run from 0 to 19 and id sits at 19.
        final Object[] bindValues = new Object[isModel ? 19 : 20];

        // Each text getter is called twice, once for the check and once for the value, so both
        // calls must return the same value.
        if (model.getUuid() != null) {
            bindValues[0] = model.getUuid();
        } else {
            throw new IllegalArgumentException("User.uuid must not be null, or use @Nullable to declare it as NULL");
        }

        // point, hint and ticket are stored as boxed Integers without a null check.
        bindValues[1] = model.getPoint();

        bindValues[2] = model.getHint();

        bindValues[3] = model.getTicket();

        if (model.getRegistrationId() != null) {
            bindValues[4] = model.getRegistrationId();
        } else {
            throw new IllegalArgumentException("User.registrationId must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getNotification() != null) {
            bindValues[5] = model.getNotification();
        } else {
            throw new IllegalArgumentException("User.notification must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getLastLogin() != null) {
            bindValues[6] = model.getLastLogin();
        } else {
            throw new IllegalArgumentException("User.lastLogin must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getAppVersion() != null) {
            bindValues[7] = model.getAppVersion();
        } else {
            throw new IllegalArgumentException("User.appVersion must not be null, or use @Nullable to declare it as NULL");
        }

        bindValues[8] = model.getAppVersionCode();

        if (model.getLastAppVersion() != null) {
            bindValues[9] = model.getLastAppVersion();
        } else {
            throw new IllegalArgumentException("User.lastAppVersion must not be null, or use @Nullable to declare it as NULL");
        }

        bindValues[10] = model.getLastAppVersionCode();

        if (model.getAppUpdatedDate() != null) {
            bindValues[11] = model.getAppUpdatedDate();
        } else {
            throw new IllegalArgumentException("User.appUpdatedDate must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getDeviceVersion() != null) {
            bindValues[12] = model.getDeviceVersion();
        } else {
            throw new IllegalArgumentException("User.deviceVersion must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getDeviceModel() != null) {
            bindValues[13] = model.getDeviceModel();
        } else {
            throw new IllegalArgumentException("User.deviceModel must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.language != null) {
            bindValues[14] = model.language;
        } else {
            throw new IllegalArgumentException("User.language must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.country != null) {
            bindValues[15] = model.country;
        } else {
            throw new IllegalArgumentException("User.country must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getEmail() != null) {
            bindValues[16] = model.getEmail();
        } else {
            throw new IllegalArgumentException("User.email must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getInviteCode() != null) {
            bindValues[17] = model.getInviteCode();
        } else {
            throw new IllegalArgumentException("User.inviteCode must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getUpdatedDate() != null) {
            bindValues[18] = model.getUpdatedDate();
        } else {
            throw new IllegalArgumentException("User.updatedDate must not be null, or use @Nullable to declare it as NULL");
        }

        // Skipped when isModel is true, because the 19-slot array has no index 19 and writing
        // there would throw ArrayIndexOutOfBoundsException.
        if (!isModel) {
            bindValues[19] = model.getId();
        }

        return bindValues;
    }

    /**
     * Rebuilds a User from the row whose first column is at offset in the cursor, reading each
     * value at its allColumns position plus offset; with offset 3, id is read from cursor column
     * 22 and user_id from column 3. The cursor must already be on the row and must list the
     * columns in allColumns order.
     */
    @NonNull
    @Override
    public User newModelFromCursor(@NonNull OrmaConnection db, @NonNull Cursor cursor, int offset)
    {
        // The constructor takes the id first and last_login (column 6) after app_updated_date
        final User model = new User(
                cursor.getInt(offset + 19),
                cursor.getString(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getString(offset + 4),
                cursor.getString(offset + 5),
                cursor.getString(offset + 7),
                cursor.getInt(offset + 8),
                cursor.getString(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getString(offset + 11),
                cursor.getString(offset + 6),
                cursor.getString(offset + 12),
                cursor.getString(offset + 13),
                cursor.getString(offset + 14),
                cursor.getString(offset + 15),
                cursor.getString(offset + 16),
                cursor.getString(offset + 17),
                cursor.getString(offset + 18));
        // The model is returned as the constructor built it, with no setter called afterwards.
        return model;
    }
}
