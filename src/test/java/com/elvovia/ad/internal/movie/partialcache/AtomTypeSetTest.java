/*
 * Checks that a new AtomTypeSet holds exactly sixteen atom classes, MovieAtoms.AtomKindK among
 * them, and nothing outside that fixed group.
 */
package com.elvovia.ad.internal.movie.partialcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AtomTypeSetTest {

    /**
     * Declared only in this test, so it cannot be one of the fixed kinds.
     */
    private static final class OtherAtom extends MovieAtoms.Atom {
    }

    @Test
    public void holdsTheSixteenFixedKindsOnly() {
        AtomTypeSet set = new AtomTypeSet();
        assertEquals(16, set.size());
        assertTrue(set.contains(MovieAtoms.AtomKindK.class));
        assertFalse(set.contains(OtherAtom.class));
    }
}
