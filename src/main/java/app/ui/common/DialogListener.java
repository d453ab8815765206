package app.ui.common;

/**
 * Callbacks of the privacy dialogs to the host app.
 */
public interface DialogListener {

    void onDismissed();

    /** The consent dialog's user-agreement text was tapped (consent is only its agree button). */
    void onAccepted();

    /** The consent dialog's privacy-policy text was tapped. */
    void onRejected();

    void onCancelled();

    boolean isBypassed();

    void onResult(boolean allowed);

    void onShown();
}
