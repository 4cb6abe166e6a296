/*
 * Abstract EGL core through which surfaces are created, made current and destroyed. EglCore10
 * implements these calls using EglSurfaceHolder10 handles.
 */
package com.lanredor.makeup.library.opengl.egl;

import com.lanredor.makeup.library.opengl.egl.core.EglCoreImpl;

/**
 * GLContext管理组件
 */
public abstract class EglCore {

    int eglVersion1 = 1;
    int eglVersion2 = 2;

    public abstract EglSurfaceHandle createSurface(int width, int height);

    public abstract void release();

    public abstract boolean makeCurrentSurface(EglSurfaceHandle theSurfaceHolder);

    public abstract boolean destroyEglSurface(EglSurfaceHandle surface);

    /**
     * Collects the context to share and the version, and each build call passes both to a new
     * EglCoreImpl; values never set stay null and 0.
     */
    public static class Builder {
        private EglContextBase context;
        private int version;

        public Builder setContext(EglContextBase context) {
            this.context = context;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public EglCore build() {
            return new EglCoreImpl(context, version);
        }
    }
}
