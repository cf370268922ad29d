// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.internal;

import com.github.gfx.android.orma.Schema;

/**
 * Schema registration: each generated schema passes its single instance through register(). Nothing
 * looks schemas up by model class, so the instance is handed back unchanged.
 */
public class Schemas {
    public static <S extends Schema<?>> S register(S schema) {
        return schema;
    }
}
