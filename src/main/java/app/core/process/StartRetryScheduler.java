package app.core.process;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Runs a start attempt later, on the main looper.
 */
public final class StartRetryScheduler {

    public static void schedule(Function0<Boolean> attempt) {
        // Posted without delay, so the attempt runs after the current main-thread work. Its
        // Boolean result is dropped.
        new Handler(Looper.getMainLooper()).post(attempt::invoke);
    }
}
