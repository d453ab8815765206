package app.res.values;

/**
 * Android resource id constant.
 */
public final class DimenRes {

    /**
     * This is a fixed resource id value, so it must match the packaged resources.
     */
    public static final int resId = 2131165349;
}
