/*
 * Wraps one EGL14 context handle so code typed against EglContextBase can carry it; EGL_NO_CONTEXT
 * marks the empty state, which construction and reset set and isEmpty tests for.
 */
package com.lanredor.makeup.library.opengl.egl.egl14;

import android.opengl.EGL14;
import android.opengl.EGLContext;

import com.lanredor.makeup.library.opengl.egl.EglContextBase;

public class EglContextHolder extends EglContextBase {
  private EGLContext context;

  public EglContextHolder() {
    this.context = EGL14.EGL_NO_CONTEXT;
  }

  public EGLContext getContext() {
    return context;
  }

  public void setContext(EGLContext context) {
    this.context = context;
  }

  public void reset(){
    this.context = EGL14.EGL_NO_CONTEXT;
  }

  public boolean isEmpty(){
    return context == EGL14.EGL_NO_CONTEXT;
  }
}
