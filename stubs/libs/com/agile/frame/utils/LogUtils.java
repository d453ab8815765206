// Stands in for LogUtils of the private "agile frame" framework (not served): writes to logcat.
package com.agile.frame.utils;

import android.util.Log;

public final class LogUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }
    }
}
