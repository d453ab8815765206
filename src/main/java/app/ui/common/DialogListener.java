package app.ui.common;

/**
 * Callbacks of the privacy dialogs to the host app.
 */
public interface DialogListener {

    /** A dialog's content, outside its texts and buttons, was tapped. */
    void onContentClicked();

    /** Tapping the user-agreement text is no consent: only the agree button is. */
    void onUserAgreementClicked();

    /**
     * As with the user agreement, tapping the policy text is no consent.
     */
    void onPrivacyPolicyClicked();

    /** The consent dialog was closed. */
    void onDismissed();

    /** Whether the app goes on when the user disagrees again in the "really disagree?" dialog. */
    boolean isDisagreeAllowed();

    void onDisagreed(boolean allowed);

    /** The user agreed in the "really disagree?" dialog. */
    void onAgreedAfterRefusal();
}
