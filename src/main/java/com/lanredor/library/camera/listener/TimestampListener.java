package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives timestamp notifications.
 */

public interface TimestampListener extends BaseListener {
    /** Receive the latest timestamp (ms). */
    void onTimestamp(MTCamera camera, long ms);
}
