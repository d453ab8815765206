package app.detection;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SequenceScheduler implements Runnable {
    public final Handler handler;
    public final Long[] delays;
    public final boolean repeat;
    public final Function1<SequenceScheduler, Unit> action;

    public int index = 0;
    public boolean running = false;

    public SequenceScheduler(Function1<? super SequenceScheduler, Unit> action, Long[] delays, boolean repeat) {
        this.action = (Function1<SequenceScheduler, Unit>) action;
        this.delays = delays;
        this.repeat = repeat;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Uses delays[index] before incrementing, so calling this with index at delays.length throws
     * ArrayIndexOutOfBoundsException; run() clamps first.
     */
    public final void scheduleNext() {
        long delay = delays[index];
        handler.postDelayed(this, delay);
        index++;
    }

    @Override
    public void run() {
        // Runs on the main looper; index has already moved past the delay that triggered this
        // call.
        if (index >= delays.length) {
            if (!repeat) {
                // The last delay has passed: the action runs once more, then any pending post is
                // cleared so a stopped sequence cannot fire again.
                action.invoke(this);
                handler.removeCallbacks(this);
                running = false;
                return;
            } else {
                // Past the end: keep re-posting with the last delay
                index = delays.length - 1;
            }
        }
        // The action runs before the next post, so it sees the current index.
        action.invoke(this);
        scheduleNext();
    }
}
