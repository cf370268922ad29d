package com.fenrevik;

/**
 * Holds the style resource ids as compile-time constants, so callers inline the values.
 */
public final class R$style
{

    /**
     * The four mbridge_ styles are consecutive, from 0x7f13037e (2131952510) to 0x7f130381
     * (2131952513).
     */
    public static final int mbridge_common_activity_style = 2131952510;
    public static final int mbridge_reward_theme = 2131952511;
    public static final int mbridge_transparent_common_activity_style = 2131952512;
    public static final int mbridge_transparent_theme = 2131952513;
    /**
     * The value matches the hex in the name: 0x7f130002 is 2131951618.
     */
    public static final int style_7f130002 = 2131951618;

    private R$style()
    {
    }
}
