/*
 * Writes a message to logcat at debug level under the tag DebugLog.
 */
package app.util;

import android.util.Log;

public class DebugLog {

    public static void logDebug(String msg) {
        Log.d("DebugLog", msg);
    }
}
