package com.lanredor.library.renderarch.gles;

import android.opengl.EGL14;

/**
 * An EGL surface on a core: offscreen (a pbuffer of a given size) or, in SurfaceRenderer, on a
 * window. Drawing goes to it while it is current.
 */
public class GlesSurface {
    protected final EglCore eglCore;
    protected EglSurface eglSurface;
    private int width = -1;
    private int height = -1;

    protected GlesSurface(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public GlesSurface(EglCore eglCore, int width, int height) {
        this(eglCore);
        this.eglSurface = eglCore.createPbufferSurface(width, height);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width < 0 ? eglCore.querySurface(eglSurface, EGL14.EGL_WIDTH) : width;
    }

    public int getHeight() {
        return height < 0 ? eglCore.querySurface(eglSurface, EGL14.EGL_HEIGHT) : height;
    }

    public boolean makeCurrent() {
        return eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }

    /** The presentation time, in nanoseconds, of the frame swapped next (for encoders). */
    public void setPresentationTime(long nsecs) {
        eglCore.setPresentationTime(eglSurface, nsecs);
    }

    public void release() {
        if (eglSurface != null) {
            eglCore.destroySurface(eglSurface);
            eglSurface.clear();
        }
        width = height = -1;
    }
}
