/*
 * Turns device-SDK statistics into ReportFacade events. Numbers and flags become strings with
 * String.valueOf before they are sent.
 */
package app.core.stat;

import app.report.api.ReportFacade;

import java.util.Arrays;
import java.util.List;

/**
 * Statistics of the device SDK, sent as events through the report facade.
 */
public final class StatReporter {

    public static void report(String event, String sub, List<String> params) {
        // sub and params are passed through unchanged to onOneEvent, while the other methods use
        // onEvent with a fixed event name.
        ReportFacade.onOneEvent(event, sub, params);
    }

    public static void reportStartApp(int code, String msg) {
        ReportFacade.onEvent("start_app", Arrays.asList(String.valueOf(code), msg));
    }

    public static void reportQidChange(String oldQid, String newQid, int source) {
        ReportFacade.onEvent("qid_change", Arrays.asList(oldQid, newQid, String.valueOf(source)));
    }

    public static void reportAnchorChange(int pullState, int lastAnchor, int newAnchor, boolean isChange) {
        // Parameters keep the order pullState, lastAnchor, newAnchor, isChange, e.g. 1, 3, 5, true
        // becomes ["1", "3", "5", "true"].
        ReportFacade.onEvent("anchor_change", Arrays.asList(String.valueOf(pullState), String.valueOf(lastAnchor),
                String.valueOf(newAnchor), String.valueOf(isChange)));
    }
}
