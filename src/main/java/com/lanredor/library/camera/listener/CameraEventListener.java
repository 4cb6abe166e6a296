package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives typed size events.
 */

public interface CameraEventListener extends BaseListener {
    /** Receive a picture size. */
    void onPictureSize(MTCamera.PictureSize size);

    /** Receive a preview size. */
    void onPreviewSize(MTCamera.PreviewSize size);

    /** Receive a dimension. */
    void onDimension(MTCamera.Size size);
}
