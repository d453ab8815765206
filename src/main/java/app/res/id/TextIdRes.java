package app.res.id;

/**
 * Android resource id constants.
 */
public final class TextIdRes {

    /**
     * These are fixed resource ids, and each must match the packaged resources.
     */
    public static final int primaryTextId = 2131166031;

    public static final int secondaryTextId = 2131166032;
}
