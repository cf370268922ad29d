package com.fenrevik;

/**
 * Holds the XML resource id. Like the other resource classes here, it is never instantiated.
 */
public final class R$xml
{

    /**
     * This is 0x7f150004, so 2132082688 plus 4.
     */
    public static final int xml_7f150004 = 2132082692;

    private R$xml()
    {
    }
}
