/*
 * Runs tasks either on Android's main thread or on a shared background pool.
 */
package cc.brilavel.silvertape;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Run {
    /**
     * With no core threads and a SynchronousQueue, each task goes straight to an idle thread or to
     * a newly started one, never waiting in a queue; threads that stay idle for 30 minutes end.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30, TimeUnit.MINUTES, new SynchronousQueue<Runnable>());

    /**
     * Posts to the main looper's queue, so the task runs later even when this is called from the
     * main thread.
     */
    public static void onMainThread(Runnable task) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(task);
    }

    public static void inBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}
