/*
 * Serves as the entry point for the user table and implements an upsert keyed on the numeric id.
 * The upsert maps User fields into ContentValues. It skips the update entirely when the model's id
 * is 0; otherwise it updates by id and, if a row changed, re-reads that row through a selector. In
 * every other case it inserts the values and loads the new row by rowid.
 */
package com.fenrevik.coloring.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import app.db.UserSchema;

/**
 * Entry point for user queries. selector(), deleter() and updater() each return a new selector, deleter or
 * updater bound to this schema.
 */
public class UserRelation extends com.github.gfx.android.orma.rx.RxRelation<User, UserRelation> {

    /**
     * Schema read by the selectors and updaters this relation creates.
     */
    @NonNull
    final UserSchema schema;

    public UserRelation(@NonNull com.github.gfx.android.orma.rx.RxOrmaConnection connection, @NonNull UserSchema schema) {
        super(connection);
        this.schema = schema;
    }

    @Override
    public com.github.gfx.android.orma.Relation f() {
        return clone();
    }

    @Override
    @NonNull
    public com.github.gfx.android.orma.rx.RxSelector t() {
        return selector();
    }

    @Override
    @NonNull
    public UserRelation clone() {
        return new UserRelation(this);
    }

    @Override
    @NonNull
    public UserDeleter deleter() {
        return new UserDeleter(this);
    }

    @Override
    @NonNull
    public UserSchema getSchema() {
        return schema;
    }

    @Override
    @NonNull
    public UserSelector selector() {
        return new UserSelector(this);
    }

    @NonNull
    public UserUpdater updater() {
        return new UserUpdater(this);
    }

    // Updates the row with this id if the user has one and it exists, otherwise inserts a new row.
    @Override
    @NonNull
    public User upsertWithoutTransaction(@NonNull User model) {
        ContentValues values = new ContentValues();
        // The user_id column takes getUuid(). The id column is not in the values, so an update
        // leaves id alone and an insert does not take the model's id.
        values.put("`user_id`", model.getUuid());
        values.put("`point`", model.getPoint());
        values.put("`hint`", model.getHint());
        values.put("`ticket`", model.getTicket());
        values.put("`registration_id`", model.getRegistrationId());
        values.put("`push_settings`", model.getNotification());
        values.put("`last_login`", model.getLastLogin());
        values.put("`app_version`", model.getAppVersion());
        values.put("`app_version_code`", model.getAppVersionCode());
        values.put("`last_app_version`", model.getLastAppVersion());
        values.put("`last_app_version_code`", model.getLastAppVersionCode());
        values.put("`app_updated_date`", model.getAppUpdatedDate());
        values.put("`device_version`", model.getDeviceVersion());
        values.put("`device_model`", model.getDeviceModel());
        // language and country are read as fields, not through getters like the other columns.
        values.put("`language`", model.language);
        values.put("`country`", model.country);
        values.put("`email`", model.getEmail());
        values.put("`invite_code`", model.getInviteCode());
        values.put("`updated_date`", model.getUpdatedDate());
        // An id of 0 skips the update. For example, a model with id 0 goes straight to insert. A
        // model with id 7 is updated if row 7 exists, and is inserted as a new row if it does not.
        if (model.getId() != 0) {
            int updatedCount = updater().whereId(model.getId()).putAll(values).execute();
            if (updatedCount != 0) {
                // Reads the updated row back, so the result reflects the table rather than the
                // argument.
                return selector().whereId(model.getId()).value();
            }
        }
        // Reached when the id is 0 or no row matched. The rowid it returns locates the inserted
        // row for the read-back.
        long insertedId = conn.insert(schema, values, 0);
        return conn.findByRowId(schema, insertedId);
    }

    /**
     * Copy constructor behind clone(); it takes the schema from the source relation.
     */
    public UserRelation(@NonNull UserRelation other) {
        super(other);
        this.schema = other.getSchema();
    }
}
