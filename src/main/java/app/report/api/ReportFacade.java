/*
 * Routes app events to one process-wide EventReporter held in static fields. init must run first,
 * and only once; it builds the reporter and then sets initialized. setBlackList and onOneEvent,
 * which onEvent calls, check that flag and a non-null reporter, and log an error instead of acting
 * when either is missing.
 */
package app.report.api;

import android.app.Application;
import android.text.TextUtils;

import app.eventlog.EventReporter;
import app.thread.DebugLog;

import java.util.List;

/**
 * ReportFacade is the provider for app events
 *
 */
public class ReportFacade {
    public static EventReporter reporter;
    /**
     * Set only by init and never cleared, so a second init in the same process is refused.
     */
    public static boolean initialized = false;
    public static boolean debugEnabled = false;

    public static void setBlackList(BlackListParser parser) {
        if (initialized && reporter != null) {
            // Stored in a static field of EventReporter, not on this instance; a call made before
            // init discards the parser.
            EventReporter.blackListConfig = parser;
        } else {
            DebugLog.logError("Please call BaseReport.init() in your Application before call onEvent !!!");
        }
    }

    /**
     * Event logger helper
     *
     * @param eventName
     * @param args
     */
    public static void onEvent(String eventName, List<String> args) {
        // Always uses the action "on".
        onOneEvent("on", eventName, args);
    }

    /**
     * Initialize report metrics
     *
     * @param application the application context
     * @param options     the report options
     * @param reportDelegate the report delegate for events reporting
     */
    public static void init(Application application, ReportOptions options, ReportParams reportDelegate) {

        if (initialized) {
            DebugLog.logError("Duplicate init is not allowed in same process, please check again!!!");
            return;
        } else {
            // appId is only checked when a delegate is given, so options may be null only if
            // reportDelegate is null too.
            if (reportDelegate != null && TextUtils.isEmpty(options.appId)) {
                throw new IllegalArgumentException("AppId is null, Please check again !!!");
            }
            reporter = EventReporter.initialize(application, options, reportDelegate);
            // Set after initialize returns, so if initialize throws, a later init can try again.
            initialized = true;
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void onOneEvent(String action, String eventName, List<String> args) {
        if (initialized && reporter != null) {
            try {
                // The last argument is always false on this path, and any Throwable is logged
                // rather than passed to the caller.
                reporter.recordEvent(action, eventName, args, false);
            } catch (Throwable t) {
                DebugLog.logException(t);
            }
        } else {
            DebugLog.logError("Please call BaseReport.init() in your Application before call onOneEvent !!!");
        }
    }

}
