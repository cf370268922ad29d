// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.internal;

/**
 * Table aliases; a schema's second constructor takes a ColumnPath, which carries no aliases here.
 */
public class Aliases {
    public static class ColumnPath {
    }
}
