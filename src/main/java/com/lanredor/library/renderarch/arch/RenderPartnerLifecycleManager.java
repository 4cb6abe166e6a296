/*
 * Owns three stages of a camera render pipeline and drives them together: the supplied input, an
 * MtCameraProducer on the controller's thread, and a CameraConsumer on its render thread. prepare
 * brings the stages up from the input to the consumer. stop first closes the camera listeners and
 * then tears the stages down in reverse order. Frame stats are passed to all three stages.
 */
package com.lanredor.library.renderarch.arch;

import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraActionListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.consumer.CameraConsumer;
import com.lanredor.library.renderarch.arch.consumer.OutputTarget;
import com.lanredor.library.renderarch.arch.detect.MtCameraProducer;
import com.lanredor.library.renderarch.arch.engine2.RenderController;
import com.lanredor.library.renderarch.arch.input.InputBase;
import com.lanredor.library.renderarch.arch.input.camerainput.AbstractCameraInput;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;

import java.util.ArrayList;

public abstract class RenderPartnerLifecycleManager {
    protected final InputBase input;
    protected final MtCameraProducer renderer;
    protected final CameraConsumer engine;
    protected RenderController renderContext;
    protected AbstractCameraInput cameraInput;
    /**
     * The producer receives this value only at construction, so setEnabled later changes just this
     * field.
     */
    private boolean enabled;
    private NodeGraph cameraListeners;

    public RenderPartnerLifecycleManager(RenderController renderContext, AbstractCameraInput cameraInput, boolean enabled, InputBase input) {
        this.renderContext = renderContext;
        this.cameraInput = cameraInput;
        this.enabled = enabled;
        this.input = input;

        renderer = new MtCameraProducer(renderContext.getThread(), this.enabled, 2, 0);
        engine = new CameraConsumer(renderContext.getRenderThread());
    }

    /**
     * Only outputs of the graph that implement CameraActionListener get onClose, and nothing
     * happens when no graph is set.
     */
    private void notifyCameraListeners() {
        if (cameraListeners != null) {
            ArrayList<BaseListener> listeners = cameraListeners.getOutputs();
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof CameraActionListener) {
                    ((CameraActionListener) listeners.get(i)).onClose();
                }
            }
        }
    }

    public void prepare() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("BaseRenderPartnerLifecycleManager", "[LifeCycle]--------------RenderPartner prepare star-----------------");
        }
        // Detection resumes before anything else; the stages then prepare with the input first and
        // the consumer last.
        renderer.resumeDetect();
        input.prepare();
        renderer.prepare();
        engine.prepare();
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("BaseRenderPartnerLifecycleManager", "prepare end...");
        }
    }

    public void setFrameStats(StatsReporter fpsStats) {
        input.setFrameStats(fpsStats);
        renderer.setFrameStats(fpsStats);

        engine.setFrameStats(fpsStats);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 顺序依次调用 三步stop逻辑
     */
    public void stop() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("BaseRenderPartnerLifecycleManager", "[LifeCycle]--------------RenderPartner stop star-----------------");
        }

        notifyCameraListeners();

        // All three stages are flagged as stopping before any stop call runs, so each stage is
        // already flagged when the first stop begins.
        engine.markStopping();
        renderer.markStopping();
        input.markStopping();

        // Teardown runs the consumer first and the input last, the reverse of prepare.
        engine.stop();
        renderer.stop();
        input.stop();
    }

    public void setCameraListeners(NodeGraph graph) {
        this.cameraListeners = graph;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public InputBase getInput() {
        return input;
    }

    public MtCameraProducer getRenderer() {
        return renderer;
    }

    public CameraConsumer getEngine() {
        return engine;
    }

    /**
     * Returns the same object as getEngine, seen through its OutputTarget type.
     */
    public OutputTarget getOutputTarget() {
        return engine;
    }
}
