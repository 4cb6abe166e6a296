/*
 * Empty abstract base type that BaseEglSurface extends.
 */
package com.lanredor.makeup.library.opengl.egl;

public abstract class EglResource {

}
