package app.core.process;

import app.detection.SequenceScheduler;

import kotlin.Unit;

/**
 * Runs an action once after each of the given delays, one after another on the main looper.
 */
public final class DelayedRunner {

    public static void runDelayed(Runnable action, long... delaysMs) {
        // SequenceScheduler takes boxed Longs, so the primitive delays are copied one by one.
        Long[] delays = new Long[delaysMs.length];
        for (int i = 0; i < delaysMs.length; i++) {
            delays[i] = delaysMs[i];
        }
        new SequenceScheduler(scheduler -> {
            action.run();
            return Unit.INSTANCE;
        }, delays, false).scheduleNext();
    }
}
