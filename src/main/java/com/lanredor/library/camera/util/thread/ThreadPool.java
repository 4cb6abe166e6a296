/*
 * Runs NamedRunnable tasks on a single process-wide cached thread pool whose threads are all named
 * "Thread-CameraSDK". execute gets the pool from getExecutor, which builds it on first use and
 * ignores null tasks.
 */
package com.lanredor.library.camera.util.thread;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private static final String TAG = "b";

    private static volatile ThreadPoolExecutor executor = null;

    /**
     * Double-checked locking on the volatile field builds the pool only once, even when several
     * threads call execute at the same time.
     */
    private static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ThreadPool.class) {
                if (executor == null) {
                    // With zero core threads and a SynchronousQueue, each task goes straight to an
                    // idle thread or starts a new one. Threads idle for 60 seconds exit, so an
                    // unused pool holds no threads.
                    executor = new ThreadPoolExecutor(
                            0, Integer.MAX_VALUE,
                            60L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "Thread-CameraSDK");
                        }
                    });
                }
            }
        }
        return executor;
    }

    public static void execute(NamedRunnable runnable) {
        if (runnable == null) {
            return;
        }
        ThreadPoolExecutor executor = getExecutor();
        executor.execute(runnable);
    }
}
