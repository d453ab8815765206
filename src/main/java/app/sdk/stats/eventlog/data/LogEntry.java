package app.sdk.stats.eventlog.data;

/**
 * One queued event: its type, its Base64 message and the md5 of its JSON.
 */
public class LogEntry {
    /**
     * Immutable once built. ReportUtils finds and deletes table_log rows by md5.
     */
    public final int type;
    public final String msg;
    public final String md5;

    public LogEntry(int type, String msg, String md5) {
        this.type = type;
        this.msg = msg;
        this.md5 = md5;
    }
}
