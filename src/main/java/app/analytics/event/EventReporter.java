package app.analytics.event;

import app.report.api.ReportFacade;

/**
 * The report facade under the name the privacy dialogs use.
 */
public final class EventReporter {

    public static void sendEventName(String eventName) {
        ReportFacade.onEvent(eventName, null);
    }

    public static void sendForeground() {
        ReportFacade.onEvent("foreground", null);
    }

    public static void sendHeartbeat() {
        ReportFacade.onEvent("heartbeat", null);
    }

    public static void sendStop() {
        ReportFacade.onEvent("stop", null);
    }
}
