/*
 * Non-instantiable namespace of atom types: every kind is an empty final class under the abstract
 * Atom, so parsed atoms can be stored and passed around as Atom.
 */
package com.elvovia.ad.internal.movie.partialcache;

/**
 * The kinds of atom (box) read from a cached movie's container.
 */
public final class MovieAtoms {
    private MovieAtoms() {
    }

    /**
     * Abstract with no members, and no subclass adds state, so a kind is told apart only by its
     * class, for example with instanceof.
     */
    public abstract static class Atom {
    }

    public static final class AtomKindA1 extends Atom {
    }

    public static final class AtomKindB1 extends Atom {
    }

    public static final class AtomKindD1 extends Atom {
    }

    public static final class AtomKindE1 extends Atom {
    }

    public static final class AtomKindF1 extends Atom {
    }

    public static final class AtomKindH extends Atom {
    }

    public static final class AtomKindI extends Atom {
    }

    public static final class AtomKindJ extends Atom {
    }

    public static final class AtomKindK extends Atom {
    }

    public static final class AtomKindQ0 extends Atom {
    }

    public static final class AtomKindR extends Atom {
    }

    public static final class AtomKindT0 extends Atom {
    }

    public static final class AtomKindU0 extends Atom {
    }

    public static final class AtomKindW0 extends Atom {
    }

    public static final class AtomKindX0 extends Atom {
    }

    public static final class AtomKindZ0 extends Atom {
    }
}
