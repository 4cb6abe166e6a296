package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * High-level camera action callbacks.
 */

public interface CameraActionListener extends BaseListener {
    /** Invoked after the camera has opened. */
    void onOpen();
    /** Invoked after the camera has closed. */
    void onClose();
    /** Invoked when a camera error occurs. */
    void onError();
    /** Invoked when preview streaming starts. */
    void onPreviewStart();
    /** Invoked when preview streaming stops. */
    void onPreviewStop();
}
