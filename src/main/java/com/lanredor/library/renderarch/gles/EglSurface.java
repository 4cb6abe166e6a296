package com.lanredor.library.renderarch.gles;

/**
 * An EGL surface handle of whichever EGL binding made it (EGL14 or EGL10).
 */
public abstract class EglSurface {
    public abstract void clear();

    public abstract boolean isNoSurface();
}
