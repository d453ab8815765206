package app.core.process;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each retry on the main looper after a delay that doubles from 2 s up to 1 min.
 */
public final class RetryScheduler {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 1 s so that the first schedule waits 2 s.
     */
    private static long delayMs = 1000L;

    public interface Task {
        void run();
    }

    public static synchronized void schedule(Runnable action) {
        // Doubled before posting: 2, 4, 8, 16, 32 s, then capped at 60 s. All callers share this
        // delay, and it never goes back down.
        delayMs = Math.min(delayMs * 2, 60000L);
        handler.postDelayed(action, delayMs);
    }
}
