/*
 * Declares what a renderer offers: drawing a frame into a viewport, taking face updates and
 * detection results, preparing a texture and reporting whether it is on. It also inherits every
 * ResultCallback member.
 */
package com.lanredor.makeup.library.arcorekit.renderer;

import com.lanredor.makeup.library.arcorekit.ResultCallback;
import com.lanredor.makeup.library.arcorekit.face.FaceDetectResult;

public interface Renderer extends ResultCallback {

    int drawFrame(int viewportWidth, int viewportHeight, int aspectRatioWidth,
                  int aspectRatioHeight, int textureId, int mediaAspectRatio);

    void updateFace(int sourceFlags, int viewportWidth, int viewportHeight);

    void setFaceFrame(FaceDetectResult frame);

    void prepareTexture(int textureId, int width, int height);

    boolean isEnabled();

}
