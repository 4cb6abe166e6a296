/*
 * Gives access to an engine's GL, render and primary threads, and to whether the thread is alive.
 */
package com.lanredor.library.renderarch.arch.engine2;

import com.lanredor.library.renderarch.arch.thread.RenderThread;

public interface RenderHost {
    RenderThread getGlThread();

    RenderThread getRenderThread();

    RenderThread getPrimaryThread();

    boolean isThreadAlive();
}
