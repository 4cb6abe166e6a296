/*
 * Base graph node that skips frames until a countdown runs out. It then computes a value from the
 * frame and the shared detection result map, stores that value under its output key, and passes
 * the frame on to its child nodes through a DetectionRunner that is created on first need.
 * Children are pushed into the attached graph on every timestamp callback. start and stop resume
 * or pause the child runner only once it exists.
 */
package com.lanredor.library.camera.graph;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.TimestampListener;
import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.data.model.FrameState;
import com.lanredor.library.renderarch.arch.detect.DetectionRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractNode implements TimestampListener, NodeProcessor {
    private int initialCount;// 初始检测到计数
    private int remainingCount;// 计数
    private DetectionRunner stage;
    private NodeGraph graph;
    private List<NodeProcessor> children = new ArrayList<>();

    /**
     * 重置帧计数
     */
    public final void reset() {
        remainingCount = initialCount;
    }

    @Override
    public void onTimestamp(MTCamera camera, long timeStamp) {
        // 将子节点注册到图中
        if (children.size() > 0 && graph != null) {
            // Each child is added to the graph and then given the graph reference again, even if
            // an earlier timestamp already did this.
            for (int i = 0, l = children.size(); i < l; i++) {
                graph.addNode(children.get(i));
                children.get(i).attachGraph(graph);
            }
        }
    }

    @Override
    public void attachGraph(NodeGraph graph) {
        this.graph = graph;
    }

    @Override
    public final void process(FrameState frameState, DetectResult detectResult) {
        synchronized (this) {
            // Once the count reaches zero it keeps falling, so every later frame is processed
            // until reset restores it. For example, with a start value of 3, the third call is the
            // first to run.
            if (--remainingCount <= 0) {
                // The cast requires the detect result to wrap a DetectionRunner result. The
                // computed value is written into that same map, so the children run below see it.
                Map<String, Object> resultMap = ((DetectionRunner.DetectionResult) detectResult.result).results;
                Object value = computeValue(frameState, resultMap);
                if (null != value) {
                    resultMap.put(getOutputKey(), value);
                }

                // The child runner is created only on a processing frame that finds children
                // present; a node without children never gets one, and then start and stop do
                // nothing.
                if (null == stage) {
                    if (children.size() > 0) {
                        stage = new DetectionRunner();
                        stage.setOverrideNodes(children);
                    }
                }

                if (null != stage) {
                    stage.runDetection(frameState, detectResult);
                }
            }
        }
    }

    public abstract Object computeValue(FrameState frameState, Map<String, Object> midResult);

    public final void start() {
        if (stage != null) {
            stage.resume();
        }
    }

    public final void stop() {
        if (stage != null) {
            stage.pause();
        }
    }


    public boolean isReady() {
        return initialCount <= 0;
    }

}
