/*
 * Produces an order-independent SHA-256 fingerprint of a list of user attributes. Each attribute
 * becomes an encoded "key-value" string. The strings are sorted, each is prefixed with "/", and
 * they are concatenated before the bytes are hashed. The result is cached after the first
 * successful computation.
 */
package com.elvovia.ad.internal.media_user_attribute;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.internal.UrlEncoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AttributeDigest {
    @NonNull
    public final List<UserAttribute> attributes;
    /**
     * Set by the first successful getDigest and returned unchanged afterwards, even if the stored
     * attribute list is later modified.
     */
    @Nullable
    public byte[] digestCache = null;

    // SHA-256 over the sorted "/key-value" pairs, computed once and cached.
    @Nullable
    public final byte[] getDigest() {
        byte[] digest = this.digestCache;
        if (digest != null) {
            return digest;
        }
        ArrayList<String> entries = new ArrayList<>();
        for (UserAttribute userAttribute : this.attributes) {
            StringBuilder sb = new StringBuilder();
            sb.append(UrlEncoder.encode(userAttribute.key));
            sb.append("-");
            sb.append(UrlEncoder.encode(userAttribute.value));
            entries.add(sb.toString());
        }
        // Sorting makes the digest independent of the attribute order, so attributes b=2 and a=1
        // in either order both join to "/a-1/b-2".
        Collections.sort(entries);
        StringBuilder joined = new StringBuilder();
        Iterator<String> it = entries.iterator();
        while (it.hasNext()) {
            String entry = it.next();
            joined.append("/");
            joined.append(entry);
        }
        String joinedString = joined.toString();
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            // String.getBytes() without an argument encodes with the platform default charset.
            sha256.update(joinedString.getBytes());
            digest = sha256.digest();
            this.digestCache = digest;
        } catch (NoSuchAlgorithmException | IllegalArgumentException e) {
            return null;
        }
        return digest;
    }

    public AttributeDigest(@NonNull ArrayList<UserAttribute> attributes) {
        this.attributes = attributes;
    }
}
