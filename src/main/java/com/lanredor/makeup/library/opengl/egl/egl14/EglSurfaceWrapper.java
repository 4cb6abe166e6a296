/*
 * Carries an EGL14 surface handle behind the EglSurfaceHandle type for EglCore14 to unwrap;
 * EGL_NO_SURFACE marks empty, and release clears the handle without destroying the EGL surface.
 */
package com.lanredor.makeup.library.opengl.egl.egl14;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

import com.lanredor.makeup.library.opengl.egl.EglSurfaceHandle;

public class EglSurfaceWrapper extends EglSurfaceHandle {

  private EGLSurface surface;

  public EglSurfaceWrapper(){
    this.surface = EGL14.EGL_NO_SURFACE;
  }

   public EglSurfaceWrapper(EGLSurface surface){
     this.surface = EGL14.EGL_NO_SURFACE;
    this.surface = surface;
  }

  @Override
  public void release() {
    this.surface = EGL14.EGL_NO_SURFACE;
  }

  @Override
  public boolean isNull(){
    return this.surface  == EGL14.EGL_NO_SURFACE;
  }

  public EGLSurface getSurface(){
    return surface;
  }
}
