/*
 * Three fixed integer ids, inlined at compile time wherever they are referenced.
 */
package app.res.widget;

/**
 * Android resource id constants.
 */
public final class ButtonIdRes {

    public static final int firstId = 2131558987;

    public static final int secondId = 2131558409;

    public static final int thirdId = 2131558942;
}
