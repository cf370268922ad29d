// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int as a conflict algorithm: 0 none, 1 rollback, 2 abort, 3 fail, 4 ignore, 5 replace
 * (the values of SQLiteDatabase.CONFLICT_*).
 */
@Retention(RetentionPolicy.CLASS)
public @interface OnConflict {
}
