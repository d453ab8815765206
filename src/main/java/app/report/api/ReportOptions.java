package app.report.api;

/**
 * Defaults are empty strings, not null, so isEmpty checks treat unset and blank alike.
 */
public class ReportOptions {
    public boolean debugMode = false;
    public String appKey = "";
    public String channel = "";
    public String appId = "";
    public String userId = "";
    public int priority = -1;
    /** Base URL of the event upload, set by the system property aichuxd.report.url (else aichuxd.api.url). */
    public String baseUrl = System.getProperty("aichuxd.report.url", System.getProperty("aichuxd.api.url", "https://api.example/"));

    public ReportOptions() {

    }
}
