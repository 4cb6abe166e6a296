package com.lanredor.library.renderarch.arch.consumer;

import com.lanredor.library.renderarch.gles.fbo.Fbo;

/**
 * Where an output stage that kept a frame texture (the video encoder, drawing on its own thread)
 * hands it back: the consumer that owns the texture cache.
 */
public interface OutputTarget {
    void recycleFbo(Fbo fbo);

    void clearCache();
}
