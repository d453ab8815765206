/*
 * Checked exception pairing a numeric code with a message; report() sends both to the shared event
 * reporter.
 */
package app.detection;

import app.events.EventReporter;

public final class CodedException extends Exception {
    public final int code;
    public final String message;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * The code is sent as its decimal string, with the fixed tag "af".
     */
    public final void report(int severity) {
        EventReporter.instance
                .reportEventDefault("af", severity, String.valueOf(code), message);
    }
}
