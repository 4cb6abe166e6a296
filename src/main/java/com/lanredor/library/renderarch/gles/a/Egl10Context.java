/*
 * Holds an EGL10 context handle for the shared EglContext type. EGL_NO_CONTEXT stands for "no
 * context", both at the start and after clear().
 */
package com.lanredor.library.renderarch.gles.a;

import com.lanredor.library.renderarch.gles.EglContext;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public class Egl10Context extends EglContext {

    private EGLContext context = EGL10.EGL_NO_CONTEXT;

    public EGLContext getContext() { return context; }

    public void setContext(EGLContext context) { this.context = context; }

    /**
     * Compares by identity against the EGL10 sentinel, so only that exact object counts as no
     * context.
     */
    public boolean isNoContext() { return context == EGL10.EGL_NO_CONTEXT; }

    public void clear() {
        context = EGL10.EGL_NO_CONTEXT;
    }
}
