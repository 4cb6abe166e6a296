/*
 * Pool of framebuffers: acquire one by size, hand it back with recycle, and empty the pool with
 * clear.
 */
package com.lanredor.library.renderarch.gles.fbo.cache;

import com.lanredor.library.renderarch.gles.fbo.Fbo;

public interface FboCache {
    Fbo acquire(int width, int height);
    void clear();
    void recycle(Fbo fbo);
}
