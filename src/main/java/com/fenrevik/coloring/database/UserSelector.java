package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.campaign.UserSchema;

/**
 * Selector over the user table. Both constructors copy the schema from their source, so derived
 * selectors read the same table.
 */
public class UserSelector extends com.github.gfx.android.orma.rx.RxDeleter<User, UserSelector> {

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

    public UserSelector(@NonNull UserRelation r) {
        super(r);
        this.schema = r.getSchema();
    }

    public UserSelector(@NonNull UserSelector other) {
        super(other);
        this.schema = other.getSchema();
    }
}
