/*
 * Owns a foreground-priority HandlerThread and a handler bound to its looper. Calls must go
 * createThread, then start, then quit. start builds the handler only once the thread runs, because
 * getLooper blocks until then. quit drops queued work, quits the looper safely and clears both
 * references. Messages reach onMessage, which does nothing here.
 */
package com.lanredor.makeup.library.opengl.engine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

public class WorkerThread {
  private HandlerThread thread = null;
  private WorkerHandler engine;

  private final String name;

  public WorkerThread(String name) {
    this.name = name;
  }

  class WorkerHandler extends Handler {
    final WorkerThread owner;
    public WorkerHandler(Looper looper) {
      super(looper);
      owner = WorkerThread.this;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      owner.onMessage(msg);
    }
  }

  public void onMessage(Message msg) {

  }

  public boolean isCurrentThread() {
    return Thread.currentThread() == thread;
  }

  public void createThread(){
    thread  = new HandlerThread(name, Process.THREAD_PRIORITY_FOREGROUND);
  }

  public void quit() {
    engine.removeCallbacksAndMessages(null);
    thread.quitSafely();
    engine = null;
    thread = null;
  }

  public void start(){
    thread.start();
    this.engine = new WorkerHandler(thread.getLooper());
  }

  public WorkerHandler getEngine(){
    return engine;
  }
}
