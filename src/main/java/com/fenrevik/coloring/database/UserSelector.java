package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.UserSchema;

/**
 * Selector over the user table. Its only condition is an exact match on the id column.
 */
public class UserSelector extends com.github.gfx.android.orma.rx.RxSelector<User, UserSelector> {

    @NonNull
    final UserSchema schema;

    @Override
    @NonNull
    public UserSelector clone() {
        return new UserSelector(this);
    }

    @Override
    @NonNull
    public UserSchema getSchema() {
        return schema;
    }

    /**
     * Matches the id column exactly. The id 0 is never looked up by UserRelation.upsertWithoutTransaction().
     */
    @NonNull
    public UserSelector whereId(int id) {
        return where(schema.idColumn, "=", id);
    }

    public UserSelector(@NonNull UserRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    public UserSelector(@NonNull UserSelector other) {
        super(other);
        this.schema = other.getSchema();
    }
}
