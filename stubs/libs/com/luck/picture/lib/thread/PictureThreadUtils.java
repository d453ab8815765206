// Stands in for PictureSelector v2's com.luck.picture.lib.thread.PictureThreadUtils (not served here).
package com.luck.picture.lib.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the task at once on the main thread, else posts it there.
 */
public final class PictureThreadUtils {
    private PictureThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
