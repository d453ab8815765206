/*
 * Exposes four fixed integer values as one public static array, filled when the class loads.
 */
package com.hs.aichuxd;

public final class StyleableAttrs {
    public static final int[] attrIds;
    static {
        attrIds = new int[]{
                2130968908,
                2130968909,
                2130968910,
                2130968911
        };
    }
}
