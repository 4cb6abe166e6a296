/*
 * Wraps an EGL10 surface handle for the shared EglSurface type. EGL_NO_SURFACE marks an empty
 * wrapper, which is the state after the no-arg constructor and after clear().
 */
package com.lanredor.library.renderarch.gles.a;

import com.lanredor.library.renderarch.gles.EglSurface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;

public class Egl10Surface extends EglSurface {

    private EGLSurface surface = EGL10.EGL_NO_SURFACE;

    public Egl10Surface() {

    }

    /**
     * Stores the handle as given. If null is passed, isNoSurface() returns false.
     */
    public Egl10Surface(EGLSurface surface) {
        this.surface = surface;
    }

    @Override
    public void clear() {
        surface = EGL10.EGL_NO_SURFACE;
    }

    @Override
    public boolean isNoSurface() {
        return surface == EGL10.EGL_NO_SURFACE;
    }

    public EGLSurface getSurface() {
        return surface;
    }
}
