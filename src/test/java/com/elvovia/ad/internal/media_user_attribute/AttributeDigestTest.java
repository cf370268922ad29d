/*
 * Checks two properties of AttributeDigest over lists of UserAttribute key and value pairs. The
 * digest does not depend on the order of the list, and a value containing separator characters
 * must not hash like two separate pairs.
 */
package com.elvovia.ad.internal.media_user_attribute;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class AttributeDigestTest {

    private static byte[] digestOf(UserAttribute... attributes) {
        // Passes a resizable ArrayList instead of the fixed-size view returned by Arrays.asList.
        return new AttributeDigest(new ArrayList<>(Arrays.asList(attributes))).getDigest();
    }

    @Test
    public void sameAttributesInAnotherOrderGiveTheSameDigest() {
        byte[] first = digestOf(new UserAttribute("age", "20"), new UserAttribute("gender", "f"));
        byte[] second = digestOf(new UserAttribute("gender", "f"), new UserAttribute("age", "20"));
        assertArrayEquals(first, second);
    }

    @Test
    public void slashInAValueIsEncodedSoItCannotPoseAsTwoPairs() {
        // Read raw, "a" with value "1/b-2" could join into the same text as a=1 followed by b=2,
        // so different digests show the value is encoded first.
        byte[] slashInValue = digestOf(new UserAttribute("a", "1/b-2"));
        byte[] twoPairs = digestOf(new UserAttribute("a", "1"), new UserAttribute("b", "2"));
        assertFalse(Arrays.equals(slashInValue, twoPairs));
    }
}
