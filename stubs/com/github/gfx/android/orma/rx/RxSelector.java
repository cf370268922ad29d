// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

/**
 * Selector made from a relation or copied from another selector.
 */
public abstract class RxSelector<M, S extends RxSelector<M, S>> extends com.github.gfx.android.orma.Selector<M, S> {

    public RxSelector(RxRelation<M, ?> relation) {
        super(relation);
    }

    public RxSelector(RxSelector<M, ?> other) {
        super(other);
    }
}
