// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

import android.content.Context;

/**
 * Database builder: the file name and the main-thread access rules.
 */
public abstract class OrmaDatabaseBuilderBase<T extends OrmaDatabaseBuilderBase<T>> {
    public final Context context;
    public String name;
    public AccessThreadConstraint readOnMainThread = AccessThreadConstraint.NONE;
    public AccessThreadConstraint writeOnMainThread = AccessThreadConstraint.NONE;

    public OrmaDatabaseBuilderBase(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Hash of the schemas the database is built from. */
    protected abstract String getSchemaHash();

    /** Fills what was left unset: the file name defaults to the package's. */
    @SuppressWarnings("unchecked")
    protected T fillDefaults() {
        if (name == null) {
            name = context.getPackageName() + ".orma.db";
        }
        return (T) this;
    }

    /** Database file name. */
    @SuppressWarnings("unchecked")
    public T name(String name) {
        this.name = name;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T readOnMainThread(AccessThreadConstraint constraint) {
        this.readOnMainThread = constraint;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T writeOnMainThread(AccessThreadConstraint constraint) {
        this.writeOnMainThread = constraint;
        return (T) this;
    }
}
