/*
 * Wraps the EGL10 surface that EglCore10 creates, with EGL_NO_SURFACE meaning the handle is empty.
 */
package com.lanredor.makeup.library.opengl.egl.impl;

import com.lanredor.makeup.library.opengl.egl.EglSurfaceHandle;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;

public class EglSurfaceHolder10 extends EglSurfaceHandle {
    private EGLSurface surface = EGL10.EGL_NO_SURFACE;

    public EglSurfaceHolder10() {
    }

    public EglSurfaceHolder10(EGLSurface surface) {
        this.surface = surface;
    }

    /**
     * Only forgets the reference; the EGL surface itself is destroyed by
     * EglCore10.destroyEglSurface, which BaseEglSurface.release calls first.
     */
    @Override
    public void release() {
        surface = EGL10.EGL_NO_SURFACE;
    }

    @Override
    public boolean isNull() {
        return surface == EGL10.EGL_NO_SURFACE;
    }

    public EGLSurface getSurface() {
        return surface;
    }
}
