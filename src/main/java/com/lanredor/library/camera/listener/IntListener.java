package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Simple callback to receive an int value.
 */

public interface IntListener extends BaseListener {
    /** Receive the integer payload. */
    void onIntValue(int value);
}
