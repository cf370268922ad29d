// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

/**
 * Deleter made from a relation or copied from another deleter.
 */
public abstract class RxDeleter<M, D extends RxDeleter<M, D>> extends com.github.gfx.android.orma.internal.OrmaConditionBase<M, D> {

    public RxDeleter(RxRelation<M, ?> relation) {
        super(relation);
    }

    public RxDeleter(RxDeleter<M, ?> other) {
        super(other);
    }
}
