// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

import android.content.Context;

/**
 * Database builder: the file name and the main-thread access rules.
 */
public abstract class h_2<T extends h_2<T>> {
    public final Context context;
    public String name;
    public AccessThreadConstraint readOnMainThread = AccessThreadConstraint.NONE;
    public AccessThreadConstraint writeOnMainThread = AccessThreadConstraint.NONE;

    public h_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Hash of the schemas the database is built from. */
    protected abstract String d();

    /** Fills what was left unset: the file name defaults to the package's. */
    @SuppressWarnings("unchecked")
    protected T b() {
        if (name == null) {
            name = context.getPackageName() + ".orma.db";
        }
        return (T) this;
    }

    /** Database file name. */
    @SuppressWarnings("unchecked")
    public T e(String name) {
        this.name = name;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T g(AccessThreadConstraint constraint) {
        this.readOnMainThread = constraint;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T h(AccessThreadConstraint constraint) {
        this.writeOnMainThread = constraint;
        return (T) this;
    }
}
