/*
 * Combines thread status and task posting with EGL access. EglListener sinks can be set, removed
 * or cleared, and two getters return EglCore objects for context and surface.
 */
package com.lanredor.library.renderarch.arch.thread;

import com.lanredor.library.renderarch.arch.engine2.EglListener;
import com.lanredor.library.renderarch.gles.EglCore;

public interface RenderThread extends ThreadStatus, TaskQueue {
    void setSink(EglListener sink);
    void clearSinks();
    void removeSink(EglListener sink);
    EglCore getGlContext();
    EglCore getGlSurface();
    String getName();
}
