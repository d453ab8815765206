/*
 * Eleven fixed integer item ids, itemIdA through itemIdK, with no ordering between letter and
 * value. As compile-time constants they are inlined into callers, so changing one requires
 * recompiling those callers.
 */
package app.res.widget;

/**
 * Android resource id constants.
 */
public final class ItemIdRes {

    public static final int itemIdA = 2131362613;

    public static final int itemIdB = 2131362355;

    public static final int itemIdC = 2131362099;

    public static final int itemIdD = 2131362682;

    public static final int itemIdE = 2131361933;

    public static final int itemIdF = 2131362101;

    public static final int itemIdG = 2131362098;

    public static final int itemIdH = 2131362128;

    public static final int itemIdI = 2131362344;

    public static final int itemIdJ = 2131362100;

    public static final int itemIdK = 2131362348;
}
