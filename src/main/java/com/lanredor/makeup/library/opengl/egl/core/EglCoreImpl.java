/*
 * Picks one EGL core in the constructor and keeps it for the object's whole life. Because of that,
 * every surface handle this object creates is later made current and destroyed by the same core
 * that made it.
 */
package com.lanredor.makeup.library.opengl.egl.core;

import android.os.Build;

import com.lanredor.makeup.library.opengl.egl.EglContextBase;
import com.lanredor.makeup.library.opengl.egl.EglCore;
import com.lanredor.makeup.library.opengl.egl.EglSurfaceHandle;
import com.lanredor.makeup.library.opengl.egl.egl14.EglCore14;
import com.lanredor.makeup.library.opengl.egl.impl.EglCore10;

/**
 * Uses the EGL14 core where the system has it (API 17 on) and the EGL10 core below, and forwards
 * every call to it.
 */
public class EglCoreImpl extends EglCore {
    /**
     * Final and set only in the constructor; each of the four overrides delegates to it and adds
     * no logic of its own.
     */
    private final EglCore core;

    /**
     * sharedContext and flags are passed unchanged to whichever core is built.
     */
    public EglCoreImpl(EglContextBase sharedContext, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            core = new EglCore14(sharedContext, flags);
        } else {
            core = new EglCore10(sharedContext, flags);
        }
    }

    @Override
    public EglSurfaceHandle createSurface(int width, int height) {
        return core.createSurface(width, height);
    }

    @Override
    public void release() {
        core.release();
    }

    @Override
    public boolean makeCurrentSurface(EglSurfaceHandle surface) {
        // The boolean is the wrapped core's own success report, passed back as it is.
        return core.makeCurrentSurface(surface);
    }

    @Override
    public boolean destroyEglSurface(EglSurfaceHandle surface) {
        return core.destroyEglSurface(surface);
    }
}
