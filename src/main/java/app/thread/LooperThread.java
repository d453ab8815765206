package app.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * Thread that sets up a Looper and passes it to the subclass through the
 * {@link #onLooperPrepared(Looper)} method.
 */
public class LooperThread extends Thread {

    public int priority = 0;
    public Looper looper;

    /**
     * Starts a new looper thread with an optional name and returns a Handler
     * bound to its Looper.
     */
    public static Handler createHandler(String name, Handler.Callback callback) {
        return createHandlerOnThread(name, null, callback);
    }

    public static Handler createHandlerOnThread(String name, Runnable onStart, Handler.Callback callback) {
        // One-element array so the anonymous thread can hand the Handler back; it is also the
        // monitor both threads synchronize on.
        final Handler[] result = new Handler[1];
        Thread thread = new LooperThread() {
            @Override
            public void onLooperPrepared(Looper looper) {
                synchronized (result) {
                    result[0] = new Handler(looper, callback);
                    result.notifyAll();
                }
            }

            @Override
            public void run() {
                // onStart runs on the new thread before its Looper is prepared.
                if (onStart != null) onStart.run();
                super.run();
            }
        };

        // The lock is taken before start(), so notifyAll() in onLooperPrepared cannot fire before
        // this thread is waiting.
        synchronized (result) {
            try {
                if (name != null) {
                    thread.setName(name);
                }
                thread.start();
                // Waits again after a spurious wakeup, until the Handler is set.
                while (result[0] == null) {
                    result.wait();
                }
            } catch (Throwable e) {

            }
        }
        return result[0];
    }

    /**
     * Called when the Looper has been successfully prepared; subclasses must override it.
     */
    public void onLooperPrepared(Looper looper) {
        // The base class has no handler for the prepared Looper; any subclass started without
        // overriding this fails here and the exception is swallowed in run().
        throw new NullPointerException();
    }

    @Override
    public void run() {
        try {
            Process.myTid();
            Looper.prepare();
            // Publishes the Looper under this thread's monitor so callers waiting on the thread
            // object see it set.
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }
            // Priority is applied after prepare, so the Looper is created at the inherited
            // priority.
            Process.setThreadPriority(priority);
            onLooperPrepared(looper);
            // Blocks until the Looper quits; any Throwable ends the thread silently.
            Looper.loop();
        } catch (Throwable e) {

        }
    }
}
