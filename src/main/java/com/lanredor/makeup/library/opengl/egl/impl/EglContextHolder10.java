/*
 * Holds the EGL10 context of an EglCore10. EGL_NO_CONTEXT marks it empty, both at the start and
 * after clearContext, and EglCore10 reads the context when making surfaces current and when
 * releasing.
 */
package com.lanredor.makeup.library.opengl.egl.impl;

import com.lanredor.makeup.library.opengl.egl.EglContextBase;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public class EglContextHolder10 extends EglContextBase {
    private EGLContext context = EGL10.EGL_NO_CONTEXT;

    public EGLContext getContext() {
        return context;
    }

    public void setContext(EGLContext context) {
        this.context = context;
    }

    public boolean isEmpty() {
        return context == EGL10.EGL_NO_CONTEXT;
    }

    public void clearContext() {
        this.context = EGL10.EGL_NO_CONTEXT;
    }
}
