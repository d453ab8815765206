package com.hs.aichuxd;

/**
 * Holds raw Android view resource ids as constants, so they must match the ids in the generated R
 * class of this build.
 */
public final class ViewIds {
    public static final int titleViewId;
    public static final int backButtonId;
    public static final int listViewId;
    public static final int searchViewId;
    public static final int actionButtonId;
    public static final int footerViewId;
    public static final int headerViewId;
    static {
        titleViewId = 2131362487;
        backButtonId = 2131361946;
        listViewId = 2131362489;
        searchViewId = 2131362294;
        actionButtonId = 2131362507;
        footerViewId = 2131362544;
        headerViewId = 2131362488;
    }
}
