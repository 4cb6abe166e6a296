/*
 * Wraps one EGL surface obtained from an EglCore and remembers its size. createSurface must run
 * before makeCurrent, and release asks the core to destroy the surface before clearing the handle,
 * after which a new surface may be created.
 */
package com.lanredor.makeup.library.opengl.egl;

/**
 * Surface 管理类
 */
public class BaseEglSurface extends EglResource {
    protected EglCore eglCore;
    private EglSurfaceHandle surface;
    //宽高信息
    private int width = -1;
    private int height = -1;

    //构造器
    protected BaseEglSurface(EglCore core) {
        eglCore = core;
    }

    /**
     * 释放资源
     * <p>
     * 销毁并回收EglSurface
     */
    public void release() {
        eglCore.destroyEglSurface(surface);
        if (surface != null) {
            surface.release();
        }
        height = -1;
        width = -1;
    }

    /**
     * 按宽高创建Egl Surface
     */
    public void createSurface(int width, int height) {
        if (surface != null && !surface.isNull()) {
            throw new IllegalStateException("surface already created");
        }
        surface = eglCore.createSurface(width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * 当前surface置为 currentEglSurface
     * currentEglSurface为当前GLContext使用的EglSurface
     */
    public boolean makeCurrent() {
        return eglCore.makeCurrentSurface(surface);
    }
}
