/*
 * Decorator that forwards acquire and clear to another cache but lets fbos back into it on recycle
 * only when their size is registered. Sizes are added with addSize and dropped with clearSizes,
 * which leaves fbos already pooled alone.
 */
package com.lanredor.library.renderarch.gles.fbo.cache;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.gles.fbo.Fbo;

import java.util.HashSet;

public class FboSizeCacheWrap implements SizedFboCache {

    private FboCache cache;
    private final HashSet<IntSize> sizes = new HashSet<>();
    /**
     * Reused as the lookup key in recycle, so no IntSize is allocated per call.
     */
    private final IntSize tempKey = new IntSize();

    public FboSizeCacheWrap(FboCache cache) {
        this.cache = cache;
    }

    @Override
    public Fbo acquire(int width, int height) {
        return cache.acquire(width, height);
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public void recycle(Fbo fbo) {
        if (fbo == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTFboSizeCacheWrap", "recycle fbo is null!");
            }
            return;
        }

        IntSize key = tempKey;
        key.width = fbo.getWidth();
        key.height = fbo.getHeight();
        // An unregistered size is destroyed rather than pooled: with only 1080x1920 added,
        // recycling a 720x1280 fbo deletes its texture and its framebuffer.
        if (!sizes.contains(key)) {
            // 不在size里面，回收
            fbo.getTexture().release();
            fbo.detachTexture();
            fbo.release();
            return;
        }

        cache.recycle(fbo);
    }

    public void clearSizes() {
        sizes.clear();
    }

    public void addSize(int width, int height) {
        // 重复add没有关系
        sizes.add(new IntSize(width, height));
    }
}
