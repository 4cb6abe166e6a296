/*
 * Hands Runnable tasks to either a render thread or the main thread.
 */
package com.lanredor.makeup.library.arcorekit;

public interface TaskDispatcher {

    /**
     * 将任务丢到渲染线程去执行
     */
    void postToRenderThread(Runnable task);

    /**
     * 将任务放到主线程去运行
     */
    void postToMainThread(Runnable task);
}
