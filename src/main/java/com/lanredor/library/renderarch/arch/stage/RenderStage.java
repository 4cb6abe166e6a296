/*
 * Base for one GL render step: setup with an EglCore, then process per frame with the texture
 * programs, frame record and dirty flags, plus readiness, activity and completion queries and
 * release.
 */
package com.lanredor.library.renderarch.arch.stage;

import com.lanredor.library.renderarch.arch.RenderTexturePrograms;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.gles.EglCore;

public abstract class RenderStage {
    public abstract void setup(EglCore core);
    public abstract boolean isReady();

    public abstract boolean process(RenderTexturePrograms renderer, FrameRecord frame, int dirtyFlags);

    public abstract String getName();
    public abstract boolean isActive();
    public abstract boolean isFinished();
    public abstract void release();
}
