package app.res.widget;

/**
 * Android resource id constants.
 */
public final class WidgetColorRes {

    /**
     * These are fixed color resource ids, and each must match the packaged resources.
     */
    public static final int primaryColor = 2131099774;

    public static final int accentColor = 2131099929;
}
