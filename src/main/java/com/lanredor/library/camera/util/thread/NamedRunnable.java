/*
 * Wraps a task so that, while it runs, the thread's name gets a suffix. For example, a pool thread
 * "Thread-CameraSDK" running a task named "decode" shows as "Thread-CameraSDK-decode".
 */
package com.lanredor.library.camera.util.thread;

public abstract class NamedRunnable implements Runnable {
    private static final String TAG = "a";
    private String threadName = null;

    public NamedRunnable(String name) {
            this.threadName = name;
    }
    public abstract void runTask();
    @Override
    public final void run() {
        System.currentTimeMillis();
        String currentThName = Thread.currentThread().getName();
        Thread.currentThread().setName(currentThName + "-" + threadName);
        try {
            runTask();
        } finally {
            // This runs in finally, so a task that throws still leaves the pooled thread with its
            // old name.
            Thread.currentThread().setName(currentThName);
        }
    }
}
