package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Signals readiness.
 */

public interface ResumeListener extends BaseListener {
    /** Called when ready. */
    void onReady();
}
