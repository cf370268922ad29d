/*
 * Orma rx deleter for User rows: clone runs the copy constructor, so the copy keeps the base state
 * and the same UserSchema object.
 */
package com.fenrevik.coloring.database;

import androidx.annotation.NonNull;

import app.db.UserSchema;

/**
 * Deleter over the user table. Both constructors copy the schema from their source, so derived
 * deleters read the same table.
 */
public class UserDeleter extends com.github.gfx.android.orma.rx.RxDeleter<User, UserDeleter> {

    /**
     * Final and set in both constructors, so getSchema returns one schema for a deleter's whole
     * life.
     */
    @NonNull
    final UserSchema schema;

    @Override
    @NonNull
    public UserDeleter clone() {
        return new UserDeleter(this);
    }

    @Override
    @NonNull
    public UserSchema getSchema() {
        return schema;
    }

    public UserDeleter(@NonNull UserRelation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    public UserDeleter(@NonNull UserDeleter other) {
        super(other);
        this.schema = other.getSchema();
    }
}
