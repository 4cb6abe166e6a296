/*
 * Abstract handle to one EGL surface that can be cleared and tested for emptiness.
 */
package com.lanredor.makeup.library.opengl.egl;

/**
 * Holds EGLSurface
 */
public abstract class EglSurfaceHandle {

    public abstract void release();

    public abstract boolean isNull();

}
