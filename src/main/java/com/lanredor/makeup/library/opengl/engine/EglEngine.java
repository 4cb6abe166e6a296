/*
 * Runs an EGL context on its own HandlerThread and lets listeners set up and tear down GL state
 * there. start creates the thread, posts the EGL setup to it and blocks the caller on a two-party
 * barrier. The worker meanwhile builds the core and a 1x1 offscreen surface, makes it current and
 * notifies listeners. State moves THREAD_QUITED, THREAD_RUNNING, GL_CREATED through changeState,
 * which writes the volatile field on the worker thread. release posts a task that tears GL down,
 * quits the thread and then calls back.
 */
package com.lanredor.makeup.library.opengl.engine;

import android.os.Handler;
import android.os.Looper;

import com.lanredor.makeup.library.opengl.egl.EglCore;
import com.lanredor.makeup.library.opengl.egl.OffscreenEglSurface;
import com.lanredor.makeup.library.opengl.util.GlLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class EglEngine {

  public Handler getHandler() {
    return handler;
  }

  /**
   * Both are null before start and after quitThread; isCurrentThread, post and runOnThread depend
   * on them.
   */
  private WorkerThread workerThread = null;
  private Handler handler = null;

  private EglCore eglCore;
  private OffscreenEglSurface offscreenSurface;

  /**
   * volatile because start reads it on the caller thread while changeState writes it on the worker
   * thread.
   */
  private volatile EglEngineState state = EglEngineState.THREAD_QUITED;
  private ErrorCallback errorCallback = null;
  private final String name;

  /**
   * Two parties, the thread calling start and the posted setup task; each await returns only when
   * both have arrived.
   */
  private final CyclicBarrier startBarrier = new CyclicBarrier(2);


  private List<EglEngineListener> listeners = new ArrayList<>();

  public EglEngine(String name) {
    this.name = name;
  }

  /**
   * The task runs on the worker thread. pauseGl tears down GL and returns to THREAD_RUNNING,
   * quitThread stops the looper, then the callback fires. With no handler the task is dropped and
   * the callback never runs.
   */
  public void release(final ReleaseCallback callback) {
    runOnThread(new Runnable() {
      @Override
      public void run() {
        pauseGl();
        quitThread();
        if(callback != null){
          callback.onRelease();
        }
      }
    });
  }

  /**
   * Drops the runnable without notice when no handler exists, as before start or after release.
   */
  public void post(Runnable runnable) {
    if (getHandler() != null) {
      getHandler().post(runnable);
    }
  }

  /**
   * Prefers the worker thread's own check and falls back to comparing loopers when only a handler
   * is present.
   */
  public boolean isCurrentThread() {
    if (workerThread != null) {
      return workerThread.isCurrentThread();
    } else if (handler != null) {
      return handler.getLooper() == Looper.myLooper();
    }else {
      return false;
    }
  }

  /**
   * A new thread is created only from THREAD_QUITED; otherwise start logs and reuses the existing
   * handler. The THREAD_RUNNING change posted by startThread runs before the setup task, since
   * both go through the same queue.
   */
  public void start() {

    if (state.equals(EglEngineState.THREAD_QUITED)) {
      workerThread = new WorkerThread(name);
      workerThread.createThread();
      startThread();
      if (GlLog.isEnabled()) {
        GlLog.debug(getTag(), "[LifeCycle]thread started");
      }
    } else {
      GlLog.error(getTag(), "[LifeCycle]onCreate,but state is "+state);
    }

    post(new Runnable() {
      @Override
      public void run() {
        // Skips setup when GL already exists but still reaches the barrier, so the waiting caller
        // is released either way.
        if(!state.equals(EglEngineState.GL_CREATED)){
          prepareListeners();
          boolean createFailed = false;
          try {
            try {
              // An exception here is logged and recorded in createFailed; the task still
              // dispatches onEglCoreCreated and moves to GL_CREATED afterward.
              eglCore = new EglCore.Builder().build();
              offscreenSurface = new OffscreenEglSurface(eglCore, 1, 1);
              offscreenSurface.makeCurrent();
            } catch (Exception e) {
              if(GlLog.isEnabled()){
                GlLog.error(getTag(), "[LifeCycle]create egl core fail", e);
              }
              createFailed = true;
            }
          } catch (Throwable t) {
            // Publish the state and release the waiting caller before rethrowing.
            if(GlLog.isEnabled()){
              GlLog.debug(getTag(), "[LifeCycle]create eglCore success");
            }
            dispatchCoreCreated(eglCore);
            changeState(EglEngineState.GL_CREATED);
            try {
              getStartBarrier().await();
            } catch (InterruptedException | BrokenBarrierException e) {
              GlLog.error(getTag(), e);
            }
            throw t;
          }
          // onError runs on the worker thread, before listeners hear that the core exists.
          if (createFailed && getErrorCallback() != null) {
            getErrorCallback().onError();
          }
          if(GlLog.isEnabled()){
            GlLog.debug(getTag(), "[LifeCycle]create eglCore success");
          }
          dispatchCoreCreated(eglCore);
          changeState(EglEngineState.GL_CREATED);

        }else{
          GlLog.error(getTag(), "try to prepare but state is GL_CREATED");
        }
        try {
          getStartBarrier().await();
        } catch (InterruptedException | BrokenBarrierException e) {
          GlLog.error(getTag(), e);
        }
      }
    });

    // Blocks until the setup task reaches its barrier; an interrupt or broken barrier is only
    // logged, and start returns without waiting further.
    try {
      startBarrier.await();
    } catch (InterruptedException | BrokenBarrierException e) {
      GlLog.error(getTag(), e);
    }

  }

  /**
   * onPrepare runs on the worker thread before the EGL core is built.
   */
  private void prepareListeners(){
    List<EglEngineListener> listeners = this.listeners;
    int len = listeners.size();
    for(int i=0;i<len;i++){
      EglEngineListener listener = listeners.get(i);
      listener.onPrepare();
    }
  }

  private void dispatchCoreCreated(EglCore eglCore){
    List<EglEngineListener> listeners = this.listeners;
    int len = listeners.size();
    for(int i=0;i<len;i++){
      EglEngineListener listener = listeners.get(i);
      listener.onEglCoreCreated(eglCore);
    }
  }
  /**
   * Acts only in GL_CREATED: listeners get onRelease before the offscreen surface and the core are
   * released, then state drops back to THREAD_RUNNING.
   */
  private void pauseGl() {
    if(GlLog.isEnabled()){
      GlLog.debug(getTag(), "[LifeCycle]release");
    }
    if (!state.equals(EglEngineState.GL_CREATED)) {
      GlLog.error(getTag(), "[LifeCycle]the curr state is "+state.getName()+", try pause error!");
      return;
    }
    List<EglEngineListener> listeners = this.listeners;
    int len = listeners.size();
    for(int i=0;i<len;i++){
      EglEngineListener listener = listeners.get(i);
      listener.onRelease();
    }

    if (offscreenSurface != null) {
      offscreenSurface.releaseOffscreen();
      offscreenSurface = null;
    }
    if (eglCore != null) {
      eglCore.release();
    }

    changeState(EglEngineState.THREAD_RUNNING);
  }

  /**
   * Writes on the worker thread, directly when already there and otherwise through post, so the
   * write is lost when no handler exists.
   */
  private void changeState(final EglEngineState state) {
    final EglEngine self = this;
    runOnThread(new Runnable() {
      @Override
      public void run() {
        GlLog.warn(getTag(), "[LifeCycle]engine state change to " + state + " from " + self.state.getName());
        self.state = state;
      }
    });
  }

  /**
   * WorkerThread.start waits in getLooper until the looper exists, so the handler can be used as
   * soon as it is read here.
   */
  private void startThread() {

    workerThread.start();

    handler = workerThread.getEngine();

    changeState(EglEngineState.THREAD_RUNNING);
  }

  /**
   * Logs and continues when state is not THREAD_RUNNING. The state change comes first, while the
   * handler is still set; then queued work is removed, the looper quits and both references are
   * cleared.
   */
  private void quitThread() {
    if(!EglEngineState.THREAD_RUNNING.equals(state)){
      if(GlLog.isEnabled()) {
        GlLog.error(getTag(), "try release egl thread error, current state is " + state);
      }
    }
    changeState(EglEngineState.THREAD_QUITED);
    if (workerThread != null) {
      workerThread.quit();
      workerThread = null;
    }
    handler = null;
  }

  /**
   * Runs inline on the worker thread to keep order with the current task; otherwise it queues the
   * runnable, or drops it when no handler exists.
   */
  public void runOnThread(Runnable runnable) {
    if (isCurrentThread()) {
      runnable.run();
    } else {
      post(runnable);
    }
  }

  private ErrorCallback getErrorCallback() {
    return errorCallback;
  }

  private String getTag() {
    return name;
  }

  public interface ErrorCallback {
    void onError();
  }

  public interface ReleaseCallback {
    void onRelease();
  }

  private CyclicBarrier getStartBarrier() {
    return startBarrier;
  }
}
