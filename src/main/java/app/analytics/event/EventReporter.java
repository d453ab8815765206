package app.analytics.event;

import app.report.api.ReportFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * The report facade under the name the privacy dialogs use. The facade starts only once the user
 * agreed, so the dialogs' own events are held until then and handed on by {@link #sendPending()}.
 */
public final class EventReporter {

    /**
     * Holds events sent before ReportFacade.initialized is true. It is guarded by the class lock.
     */
    private static final List<String> pending = new ArrayList<>();

    public static void sendEventName(String eventName) {
        send(eventName);
    }

    public static void sendForeground() {
        send("foreground");
    }

    public static void sendHeartbeat() {
        send("heartbeat");
    }

    public static void sendStop() {
        send("stop");
    }

    /**
     * Uses the same lock as sendPending, so the list never changes while it is flushed.
     */
    private static synchronized void send(String eventName) {
        if (ReportFacade.initialized) {
            ReportFacade.onEvent(eventName, null);
        } else {
            pending.add(eventName);
        }
    }

    /**
     * Called by the start right after ReportFacade.init; a user who never agrees sends nothing.
     */
    public static synchronized void sendPending() {
        // Held events go out in the order they were queued.
        for (String eventName : pending) {
            ReportFacade.onEvent(eventName, null);
        }
        pending.clear();
    }
}
