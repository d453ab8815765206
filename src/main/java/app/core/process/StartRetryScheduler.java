package app.core.process;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Runs a start attempt on the main looper and tries again after 5 s, 30 s and 2 min until one
 * returns true.
 */
public final class StartRetryScheduler {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final long[] DELAYS = {0L, 5000L, 30000L, 120000L};

    public static void schedule(Function0<Boolean> attempt) {
        post(attempt, 0);
    }

    private static void post(Function0<Boolean> attempt, int index) {
        handler.postDelayed(() -> {
            if (!attempt.invoke() && index + 1 < DELAYS.length) {
                post(attempt, index + 1);
            }
        }, DELAYS[index]);
    }
}
