// Stand-in for the Orma ORM runtime (not served by the registry): a small working replacement over android.database.sqlite.
package com.github.gfx.android.orma.internal;

/**
 * Tag handed to a schema's second constructor; it carries no table aliases here.
 */
public class a_2 {
}
