/*
 * Holds a fixed group of sixteen atom classes in a hash set, filled once at construction, so
 * callers can test an atom's type with contains.
 */
package com.elvovia.ad.internal.movie.partialcache;

import java.util.HashSet;

/**
 * 固定のアトム型を集めたセット。
 */
public final class AtomTypeSet extends HashSet<Class<?  extends MovieAtoms.Atom>> {
    /**
     * Lookups match exact Class objects, so a subclass of a listed kind is not found, and the set
     * can still be changed after construction.
     */
    public AtomTypeSet() {
        add(MovieAtoms.AtomKindU0.class);
        add(MovieAtoms.AtomKindF1.class);
        add(MovieAtoms.AtomKindK.class);
        add(MovieAtoms.AtomKindZ0.class);
        add(MovieAtoms.AtomKindX0.class);
        add(MovieAtoms.AtomKindJ.class);
        add(MovieAtoms.AtomKindI.class);
        add(MovieAtoms.AtomKindH.class);
        add(MovieAtoms.AtomKindE1.class);
        add(MovieAtoms.AtomKindB1.class);
        add(MovieAtoms.AtomKindQ0.class);
        add(MovieAtoms.AtomKindR.class);
        add(MovieAtoms.AtomKindT0.class);
        add(MovieAtoms.AtomKindA1.class);
        add(MovieAtoms.AtomKindW0.class);
        add(MovieAtoms.AtomKindD1.class);
    }
}
