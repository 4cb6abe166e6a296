package com.lanredor.library.camera.listener.base;

/**
 * Base listener for listeners that receive per-frame data.
 */

public interface BaseFrameListener extends BaseListener {
}
