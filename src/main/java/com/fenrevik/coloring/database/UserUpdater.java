/*
 * Builds an UPDATE on the user table through Orma's RxUpdater. It adds only a filter on the id
 * column, so column values come in through inherited calls such as putAll. Its schema is taken
 * from the relation or updater it is built from.
 */
package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.UserSchema;

public class UserUpdater extends com.github.gfx.android.orma.rx.RxUpdater<User, UserUpdater> {

    @NonNull
    final UserSchema schema;

    public UserUpdater(@NonNull UserUpdater other) {
        super(other);
        this.schema = other.getSchema();
    }

    @Override
    @NonNull
    public UserUpdater clone() {
        return new UserUpdater(this);
    }

    @Override
    @NonNull
    public UserSchema getSchema() {
        return schema;
    }

    /**
     * Restricts the update to the row with this id, the key UserRelation.upsertWithoutTransaction() checks before
     * inserting.
     */
    public UserUpdater whereId(int id) {
        return where(schema.idColumn, "=", id);
    }

    public UserUpdater(@NonNull UserRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }
}
