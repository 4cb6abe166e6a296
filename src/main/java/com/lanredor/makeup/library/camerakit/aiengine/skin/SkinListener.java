/*
 * Pipeline source nodes implementing this are found by the skin detector, asked for option bits
 * each frame and handed its results.
 */
package com.lanredor.makeup.library.camerakit.aiengine.skin;

import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

public interface SkinListener extends SourceNode {
    void onSkinResult(MTAiEngineFrame frame, MTSkinResult result);

    long computeOption(MTAiEngineFrame frame);

}
