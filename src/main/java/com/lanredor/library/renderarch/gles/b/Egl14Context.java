/*
 * Mutable holder for an EGL14 context handle. Egl14Core fills it when it creates a context and
 * clears it on release. EGL_NO_CONTEXT means no context.
 */
package com.lanredor.library.renderarch.gles.b;

import android.opengl.EGL14;
import android.opengl.EGLContext;

import com.lanredor.library.renderarch.gles.EglContext;

public class Egl14Context extends EglContext {

    private EGLContext context = EGL14.EGL_NO_CONTEXT;

    public EGLContext getContext() {
        return context;
    }

    public void setContext(EGLContext context) {
        this.context = context;
    }

    public void clear() {
        context = EGL14.EGL_NO_CONTEXT;
    }

    /**
     * This is an identity comparison against the EGL14 sentinel object.
     */
    public boolean isNoContext() {
        return context == EGL14.EGL_NO_CONTEXT;
    }
}
