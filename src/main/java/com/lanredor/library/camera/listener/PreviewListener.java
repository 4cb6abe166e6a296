package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseFrameListener;

/**
 * Receives preview start/stop callbacks.
 */

public interface PreviewListener extends BaseFrameListener {
    /** Whether the listener is ready. */
    boolean isReady();

    /** Called on start. */
    void onStart();

    /** Called on stop. */
    void onStop();
}
