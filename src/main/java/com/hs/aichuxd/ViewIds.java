package com.hs.aichuxd;

/**
 * Holds Android view resource ids as constants; backButtonId is a raw number, so it must match the
 * ids in the generated R class of this build.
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
        aboutSecretLinkId = R.id.about_secret_link;
        backButtonId = 2131361946;
        aboutVersionId = R.id.about_version;
        aboutTitleId = R.id.about_title;
        aboutToolbarId = R.id.about_toolbar;
        aboutFooterId = R.id.about_footer;
        aboutUserLinkId = R.id.about_user_link;
    }
}
