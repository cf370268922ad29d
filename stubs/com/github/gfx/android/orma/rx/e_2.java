// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.rx;

/**
 * Selector made from a relation or copied from another selector.
 */
public abstract class e_2<M, S extends e_2<M, S>> extends com.github.gfx.android.orma.Selector<M, S> {

    public e_2(d<M, ?> relation) {
        super(relation);
    }

    public e_2(e_2<M, ?> other) {
        super(other);
    }
}
