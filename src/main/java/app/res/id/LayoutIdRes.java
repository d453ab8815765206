package app.res.id;

/**
 * Android resource id constant.
 */
public final class LayoutIdRes {

    /**
     * This is a fixed resource id value, so it must match the packaged resources.
     */
    public static final int resId = 2131558896;
}
