// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

import com.github.gfx.android.orma.internal.OrmaConditionBase;

/**
 * A table with row conditions, from which selectors, updaters and deleters are made.
 */
public abstract class Relation<M, R extends Relation<M, R>> extends OrmaConditionBase<M, R> {

    protected Relation(com.github.gfx.android.orma.rx.RxOrmaConnection connection) {
        super(connection);
    }

    protected Relation(Relation<M, ?> other) {
        super(other);
    }

    /** A copy of this relation. */
    @SuppressWarnings("rawtypes")
    public abstract Relation f();

    public int count() {
        return countRows();
    }
}
