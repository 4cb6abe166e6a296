/*
 * Contract for passing a rendered frame, with its texture programs and target id, to an output.
 */
package com.lanredor.library.renderarch.arch.consumer;

import com.lanredor.library.renderarch.arch.RenderTexturePrograms;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;

public interface FrameReceiver {
    void outputTexture(RenderTexturePrograms textureProgram, FrameRecord frame, int targetId);
}
