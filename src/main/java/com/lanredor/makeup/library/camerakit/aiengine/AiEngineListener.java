/*
 * Contract for graph source nodes served by AiEngineDetectProvider: attach delivers the engines
 * and register thread, prepareFrame enables options and votes for a run, onResult gets each
 * frame's output, and release is called on destroy.
 */
package com.lanredor.makeup.library.camerakit.aiengine;

import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.library.renderarch.arch.engine2.EngineThread;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

public interface AiEngineListener extends SourceNode {
    boolean prepareFrame(MTAiEngineFrame frame, MTAiEngineEnableOption option);
    void onResult(MTAiEngineFrame frame, MTAiEngineResult result);
    void attach(AiEngineDetectProvider provider, EngineThread renderContext);
    void release();
}
