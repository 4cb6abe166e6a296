/*
 * Pipeline source nodes implementing this are found by the face detector, asked for option bits
 * each frame and handed its results.
 */
package com.lanredor.makeup.library.camerakit.aiengine.face;

import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

public interface FaceListener extends SourceNode {
    void onFaceResult(MTAiEngineFrame frame, MTFaceResult result);

    long computeOption(MTAiEngineFrame frame);

}
