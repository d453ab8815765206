package app.ui.common;

/**
 * Callbacks of the privacy dialogs to the host app.
 */
public interface DialogListener {

    void onDismissed();

    void onAccepted();

    void onRejected();

    void onCancelled();

    boolean isBypassed();

    void onResult(boolean allowed);

    void onShown();
}
