// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

/**
 * Deleter made from a relation or copied from another deleter.
 */
public abstract class a_2<M, D extends a_2<M, D>> extends com.github.gfx.android.orma.OrmaConditionBase<M, D> {

    public a_2(d<M, ?> relation) {
        super(relation);
    }

    public a_2(a_2<M, ?> other) {
        super(other);
    }
}
