package com.lanredor.library.renderarch.gles;

/**
 * An EGL context handle of whichever EGL binding made it (EGL14 or EGL10).
 */
public abstract class EglContext {
    public abstract void clear();

    public abstract boolean isNoContext();
}
