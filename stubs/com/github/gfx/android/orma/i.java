// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

/**
 * A table with row conditions, from which selectors, updaters and deleters are made.
 */
public abstract class i<M, R extends i<M, R>> extends OrmaConditionBase<M, R> {

    protected i(com.github.gfx.android.orma.rx.c connection) {
        super(connection);
    }

    protected i(i<M, ?> other) {
        super(other);
    }

    /** A copy of this relation. */
    @SuppressWarnings("rawtypes")
    public abstract i f();

    public int count() {
        return countRows();
    }
}
