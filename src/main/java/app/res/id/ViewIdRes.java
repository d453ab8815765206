/*
 * Five fixed view ids as compile-time constants, valid only while the packaged resources keep
 * these same ids.
 */
package app.res.id;

/**
 * Android resource id constants.
 */
public final class ViewIdRes {

    public static final int contentViewId = 2131362364;

    public static final int headerViewId = 2131362362;

    public static final int bodyViewId = 2131362366;

    public static final int footerViewId = 2131362363;

    public static final int titleViewId = 2131362365;
}
