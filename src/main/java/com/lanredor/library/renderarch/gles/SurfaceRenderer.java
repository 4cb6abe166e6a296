package com.lanredor.library.renderarch.gles;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * A GlesSurface on a window: a Surface, SurfaceHolder or SurfaceTexture. With releaseSurface the
 * Surface is released along with the EGL surface.
 */
public class SurfaceRenderer extends GlesSurface {
    private Surface surface;
    private final boolean releaseSurface;

    public SurfaceRenderer(EglCore eglCore, Object surface, boolean releaseSurface) {
        super(eglCore);
        if (surface instanceof Surface) {
            this.surface = (Surface) surface;
        }
        this.releaseSurface = releaseSurface;
        this.eglSurface = eglCore.createWindowSurface(surface instanceof SurfaceTexture || surface instanceof Surface ? surface : ((android.view.SurfaceHolder) surface).getSurface());
    }

    @Override
    public void release() {
        super.release();
        if (surface != null && releaseSurface) {
            surface.release();
        }
        surface = null;
    }

    public void destroy() {
        release();
    }
}
