/*
 * Wraps an EGL14 surface handle so Egl14Core can pass surfaces through the shared EglSurface API.
 * EGL_NO_SURFACE marks an empty wrapper, after the no-arg constructor or clear().
 */
package com.lanredor.library.renderarch.gles.b;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

import com.lanredor.library.renderarch.gles.EglSurface;

public class Egl14Surface extends EglSurface {

    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public Egl14Surface() {

    }

    /**
     * Stores the handle as given. Egl14Core passes only handles it has already checked are not
     * EGL_NO_SURFACE.
     */
    public Egl14Surface(EGLSurface surface) {
        this.surface = surface;
    }

    @Override
    public void clear() {
        surface = EGL14.EGL_NO_SURFACE;
    }

    @Override
    public boolean isNoSurface() {
        return surface == EGL14.EGL_NO_SURFACE;
    }

    public EGLSurface getSurface() {
        return surface;
    }
}
