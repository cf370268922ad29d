// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma;

/**
 * Whether database access on the main thread is checked; NONE allows it.
 */
public enum AccessThreadConstraint {
    NONE
}
