package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseFrameListener;

/**
 * Receives frame data as raw bytes.
 */

public interface FrameDataListener extends BaseFrameListener {
    /** Invoked when a new frame buffer is available. */
    void onFrameBytes(byte[] data, int width, int height);

    /** Returns true if the listener currently has frame data available. */
    boolean hasFrame();

    /** Clears the current frame data. */
    void clearFrame();
}
