/*
 * Declares posting of Runnable tasks onto the render thread or the main thread.
 */
package com.lanredor.makeup.library.arcorekit;

public interface TaskScheduler {

    /**
     * 将任务放到渲染线程执行
     */
    void postToRenderThread(Runnable task);

    /**
     * 将任务放到主线程运行
     */
    void postToMainThread(Runnable task);
}
