/*
 * Pipeline source nodes implementing this are found by the segment detector, asked for segment
 * bits each frame and handed its results.
 */
package com.lanredor.makeup.library.camerakit.aiengine.segment;

import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

public interface SegmentListener extends SourceNode {
    void onSegmentResult(MTAiEngineFrame frame, MTSegmentResult result);

    long computeSegmentOption(MTAiEngineFrame frame);

}
