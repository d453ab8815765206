package com.hs.aichuxd;

/**
 * Holds raw Android view resource ids as constants, so they must match the ids in the generated R
 * class of this build.
 */
public final class ViewIds {
    public static final int aboutSecretLinkId;
    public static final int backButtonId;
    public static final int aboutVersionId;
    public static final int aboutTitleId;
    public static final int aboutToolbarId;
    public static final int aboutFooterId;
    public static final int aboutUserLinkId;
    static {
        aboutSecretLinkId = 2131362487;
        backButtonId = 2131361946;
        aboutVersionId = 2131362489;
        aboutTitleId = 2131362294;
        aboutToolbarId = 2131362507;
        aboutFooterId = 2131362544;
        aboutUserLinkId = 2131362488;
    }
}
