package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Signals a close event.
 */

public interface CloseListener extends BaseListener {
    /** Called when closed. */
    void onClosed();
}
