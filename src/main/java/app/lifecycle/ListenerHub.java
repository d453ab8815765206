package app.lifecycle;

/**
 * Tells the host app what the privacy dialogs decided.
 */
public class ListenerHub {

    private static final ListenerHub instance = new ListenerHub();

    /** Runs when the user has agreed. */
    public Runnable readyListener;
    public boolean enabled;

    public static ListenerHub getInstance() {
        return instance;
    }

    public void postReady() {
        // Without a listener the ready signal is dropped. It is not kept for a listener set later.
        if (readyListener != null) {
            readyListener.run();
        }
    }

    public void postEnabled(boolean enabled) {
        // The value is only stored here. Nobody is notified.
        this.enabled = enabled;
    }
}
