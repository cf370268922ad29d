// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.internal;

import com.github.gfx.android.orma.j_2;

/**
 * Schema registration: each generated schema passes its single instance through b(). Nothing
 * looks schemas up by model class, so the instance is handed back unchanged.
 */
public class d {
    public static <S extends j_2<?>> S b(S schema) {
        return schema;
    }
}
