// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

/**
 * A table with row conditions: the generated relation makes its selector (g), deleter (n) and
 * upsert (i) from it.
 */
public abstract class d<M, R extends d<M, R>> extends com.github.gfx.android.orma.i<M, R> {

    public d(c connection) {
        super(connection);
    }

    public d(d<M, ?> other) {
        super(other);
    }

    public abstract e_2<M, ?> g();

    public abstract a_2<M, ?> n();

    @SuppressWarnings("rawtypes")
    public abstract e_2 t();

    /** Updates the model's row, or inserts it when there is none; returns the stored model. */
    public abstract M i(M model);

    /** i() in a transaction. */
    public M upsert(M model) {
        Object[] stored = new Object[1];
        c.L(() -> stored[0] = i(model));
        @SuppressWarnings("unchecked")
        M result = (M) stored[0];
        return result;
    }
}
