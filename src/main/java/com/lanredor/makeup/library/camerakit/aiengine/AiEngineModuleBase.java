/*
 * No-op base for modules: attach keeps the provider's detect and track engines plus the register
 * thread for subclasses, and attachGraph keeps the graph. Because prepareFrame returns false, a
 * subclass that does not override it never causes a detect engine run.
 */
package com.lanredor.makeup.library.camerakit.aiengine;

import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.renderarch.arch.engine2.EngineThread;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

public class AiEngineModuleBase implements AiEngineModule {
    private NodeGraph pipeline;

    private MeituAiEngine detectEngine;
    /**
     * The provider's track engine, which is null when no active detector module existed at engine
     * creation.
     */
    private MeituAiEngine secondaryEngine;

    private EngineThread renderContext;

    protected EngineThread getRenderContext() {
        return renderContext;
    }

    protected MeituAiEngine getDetectEngine() {
        return detectEngine;
    }

    public NodeGraph getPipeline() {
        return pipeline;
    }

    protected MeituAiEngine getSecondaryEngine() {
        return secondaryEngine;
    }

    @Override
    public void attachGraph(NodeGraph converger) {
        pipeline = converger;
    }

    @Override
    public void attach(AiEngineDetectProvider input, EngineThread thread) {
        // Copies the references as they are at call time; the provider calls this only after
        // creating its engines.
        detectEngine = input.getDetectEngine();
        secondaryEngine = input.getTrackEngine();
        renderContext = thread;
    }

    @Override
    public void release() {

    }

    @Override
    public boolean prepareFrame(MTAiEngineFrame detectFrame, MTAiEngineEnableOption options) {
        return false;
    }

    @Override
    public void onResult(MTAiEngineFrame frame, MTAiEngineResult result) {

    }
}
