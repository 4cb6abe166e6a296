package com.lanredor.makeup.library.opengl.egl;

/**
 * Holds EGLContext
 */
public abstract class EglContextBase {

}
