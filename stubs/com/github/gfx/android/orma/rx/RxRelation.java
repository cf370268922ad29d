// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

/**
 * A table with row conditions: the generated relation makes its selector, deleter and upsert from
 * it.
 */
public abstract class RxRelation<M, R extends RxRelation<M, R>> extends com.github.gfx.android.orma.Relation<M, R> {

    public RxRelation(RxOrmaConnection connection) {
        super(connection);
    }

    public RxRelation(RxRelation<M, ?> other) {
        super(other);
    }

    public abstract RxSelector<M, ?> selector();

    public abstract RxDeleter<M, ?> deleter();

    @SuppressWarnings("rawtypes")
    public abstract RxSelector t();

    /** Updates the model's row, or inserts it when there is none; returns the stored model. */
    public abstract M upsertWithoutTransaction(M model);

    /** upsertWithoutTransaction() in a transaction. */
    public M upsert(M model) {
        Object[] stored = new Object[1];
        conn.transactionSync(() -> stored[0] = upsertWithoutTransaction(model));
        @SuppressWarnings("unchecked")
        M result = (M) stored[0];
        return result;
    }
}
