/*
 * Runs messages on one named HandlerThread and calls overridable hooks before and after each
 * dispatch and after handleMessage. createThread must come before startThread, which starts the
 * thread and builds the handler on its looper. quitThread drops queued work and both references.
 */
package com.lanredor.library.renderarch.arch.engine2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class EngineThread {
    private volatile ThreadHandler handler;
    private HandlerThread thread = null;
    private final String threadName;

    public EngineThread(String name) {
        this.threadName = name;
    }

    public void onPreDispatch(Message msg) {
    }

    public void onPostDispatch(Message msg) {
    }

    public void onPostHandle(Message msg) {
    }

    public void createThread() {
        // Priority -2 is Android's foreground thread priority.
        this.thread = new HandlerThread(this.threadName, -2);
    }

    public void startThread() {
        this.thread.start();
        // getLooper blocks until the started thread has prepared its looper.
        this.handler = new ThreadHandler(this.thread.getLooper());
    }

    public ThreadHandler getHandler() {
        return this.handler;
    }

    public void quitThread() {
        this.handler.removeCallbacksAndMessages(null);
        this.thread.quitSafely();
        this.handler = null;
        this.thread = null;
    }

    public boolean isCurrentThread() {
        return Thread.currentThread() == this.thread;
    }

    /**
     * Posts are dropped silently before startThread or after quitThread.
     */
    public void post(Runnable runnable) {
        ThreadHandler h = this.handler;
        if (h != null) {
            h.post(runnable);
        }
    }

    class ThreadHandler extends Handler {
        public ThreadHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void dispatchMessage(Message msg) {
            EngineThread.this.onPreDispatch(msg);
            super.dispatchMessage(msg);
            EngineThread.this.onPostDispatch(msg);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EngineThread.this.onPostHandle(msg);
        }
    }
}
