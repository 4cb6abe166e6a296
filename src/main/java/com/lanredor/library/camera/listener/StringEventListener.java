package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives string events.
 */

public interface StringEventListener extends BaseListener {
    /** Receive the updated name. */
    void onNameChanged(String name);
    /** Receive an informational message. */
    void onMessage(String msg);
    /** Receive a warning message. */
    void onWarning(String msg);
}
