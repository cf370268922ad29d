package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.campaign.UserSchema;

/**
 * Query filter over the user table. Its only condition is an exact match on the id column.
 */
public class UserFilter extends com.github.gfx.android.orma.rx.RxSelector<User, UserFilter> {

    @NonNull
    final UserSchema schema;

    @Override
    @NonNull
    public UserFilter clone() {
        return new UserFilter(this);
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
    public UserFilter whereId(int id) {
        return where(schema.idColumn, "=", id);
    }

    public UserFilter(@NonNull UserRelation r) {
        super(r);
        this.schema = r.getSchema();
    }

    public UserFilter(@NonNull UserFilter other) {
        super(other);
        this.schema = other.getSchema();
    }
}
