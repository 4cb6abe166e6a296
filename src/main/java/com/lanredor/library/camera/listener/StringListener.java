package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives small string payloads.
 */

public interface StringListener extends BaseListener {
    /** Receive string payload A. */
    void onStringA(String value);
    /** Receive string payload B. */
    void onStringB(String value);
}
