/*
 * Contract for drawing one frame, given a cache to obtain FBOs from.
 */
package com.lanredor.library.renderarch.arch.consumer;

import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.gles.fbo.cache.FboCache;

public interface TextureDrawer {
    void drawTexture(FrameRecord frame, FboCache cache);
}
