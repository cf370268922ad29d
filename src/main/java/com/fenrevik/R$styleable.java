package com.fenrevik;

public final class R$styleable
{

    /**
     * Each array lists attribute ids. The matching _N constant is a position in that array, used
     * to read the result of obtainStyledAttributes.
     */
    public static final int styleable_7f040088[] = {
        0x7f040088
    };
    public static final int styleable_7f040088_0 = 0;
    public static final int styleable_1010120[] = {
        0x1010120
    };
    public static final int styleable_1010120_0 = 0;
    /**
     * This array has the same content as the one above, but it is a separate object. Each index
     * constant belongs to its own array.
     */
    public static final int styleable_1010120_second[] = {
        0x1010120
    };
    public static final int styleable_1010120_second_0 = 0;
    /**
     * The entries are kept in ascending id order. Indexes 0, 1 and 2 below point to these
     * positions, so reordering them changes which attribute each index reads.
     */
    public static final int styleable_7f040080[] = {
        0x7f040080, 0x7f04014f, 0x7f0403ba
    };
    public static final int styleable_7f040080_0 = 0;
    public static final int styleable_7f040080_1 = 1;
    public static final int styleable_7f040080_2 = 2;

    private R$styleable()
    {
    }
}
