/*
 * Abstracts the EGL calls the render stages need behind one type. Callers get an instance only
 * through Builder, whose build always constructs an Egl14Core from the shared context and config
 * flags it was given.
 */
package com.lanredor.library.renderarch.gles;

import com.lanredor.library.renderarch.gles.b.Egl14Core;

/**
 * An EGL display and context, and the surfaces made on them. Builder makes the EGL14 one.
 */
public abstract class EglCore {

    public abstract int getError();

    public abstract int querySurface(EglSurface surface, int what);

    public abstract EglSurface createPbufferSurface(int width, int height);

    public abstract EglSurface createWindowSurface(Object surface);

    public abstract void setPresentationTime(EglSurface surface, long nsecs);

    public abstract boolean makeCurrent(EglSurface surface);

    public abstract boolean swapBuffers(EglSurface surface);

    public abstract boolean destroySurface(EglSurface surface);

    public abstract EglContext getContext();

    public abstract void release();

    public static class Builder {
        private EglConfig config;
        private EglContext sharedContext;

        public Builder setConfig(EglConfig config) {
            this.config = config;
            return this;
        }

        /** A context whose textures the new one shares. */
        public Builder setSharedContext(EglContext sharedContext) {
            this.sharedContext = sharedContext;
            return this;
        }

        public EglCore build() {
            // Without setConfig the flags are 0, so neither FLAG_RECORDABLE nor FLAG_TRY_GLES3 is
            // requested, and a null shared context is passed through as it is.
            return new Egl14Core(sharedContext, config == null ? 0 : config.flags);
        }
    }
}
