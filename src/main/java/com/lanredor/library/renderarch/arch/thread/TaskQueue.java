/*
 * Work queue for a thread: post a task, post it delayed or run it now, check whether the queue is
 * empty and get the Android Handler behind it.
 */
package com.lanredor.library.renderarch.arch.thread;

import android.os.Handler;

public interface TaskQueue {
    boolean isEmpty();
    boolean postTask(Runnable runnable);
    void postDelayed(Runnable runnable);
    void runNow(Runnable runnable);
    Handler getHandler();
}
