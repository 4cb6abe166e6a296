package com.lanredor.library.renderarch.arch.frame.notifier;

import com.lanredor.library.renderarch.arch.consumer.TextureDrawer;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.gles.fbo.cache.FboCache;

/**
 * A drawer that draws nothing itself: it hands each frame to its listener before the drawers
 * after it.
 */
public class FrameNotifier implements TextureDrawer {
    private Listener listener;

    public interface Listener {
        void onFrameRecord(FrameRecord record);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void drawTexture(FrameRecord frame, FboCache cache) {
        if (listener != null) {
            listener.onFrameRecord(frame);
        }
    }
}
