/*
 * Per-face test for FaceResultDispatcher; any face that no filter accepts triggers the next skin
 * request.
 */
package com.lanredor.makeup.library.camerakit.components.skin;

import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

public interface FaceFilter {
    boolean accept(MTFaceResult faceResult, MTFace face);
}
