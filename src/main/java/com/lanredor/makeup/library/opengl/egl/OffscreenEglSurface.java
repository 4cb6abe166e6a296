/*
 * Offscreen surface that creates its EGL surface of the given size inside the constructor, so
 * makeCurrent can follow directly.
 */
package com.lanredor.makeup.library.opengl.egl;

import com.lanredor.makeup.library.opengl.util.GlLog;

public class OffscreenEglSurface extends BaseEglSurface {

    /**
     * OffscreenSurface
     * <p>
     * 创建Pbuffer类型的EGLSurface
     */
    public OffscreenEglSurface(EglCore eglCore, int width, int height) {
        super(eglCore);
        createSurface(width, height);
    }

    /**
     * Logs the release when GlLog is enabled, then frees the surface through
     * BaseEglSurface.release.
     */
    public void releaseOffscreen() {
        if (GlLog.isEnabled()) {
            GlLog.warn("BaseEglSurface", "[EGLLifecycle] Surface OffscreenSurface release:" + this);
        }
        release();
    }
}
