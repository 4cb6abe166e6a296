/*
 * Runs one frame's detection through the processors of a NodeGraph and returns the outcome in a
 * pooled DetectResult. While paused, detect hands back an empty pooled result. Otherwise it resets
 * the graph's AbstractNode processors and calls runDetection, which keeps only ready nodes (or an
 * override list) and runs the enabled ones. With two or more enabled nodes each runs on ThreadPool
 * while the calling thread waits on a shared CyclicBarrier; otherwise they run in order on the
 * caller. Results return to the pool through releaseResult, which empties their map first.
 */
package com.lanredor.library.renderarch.arch.detect;

import com.lanredor.library.camera.graph.AbstractNode;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.graph.NodeProcessor;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.MethodTimeUtils;
import com.lanredor.library.camera.util.ObjectPool;
import com.lanredor.library.camera.util.TraceUtils;
import com.lanredor.library.camera.util.thread.NamedRunnable;
import com.lanredor.library.camera.util.thread.ThreadPool;
import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.data.TimeController;
import com.lanredor.library.renderarch.arch.data.model.FrameState;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class DetectionRunner implements Detector {

    private NodeGraph provider;
    /**
     * Enabled nodes picked by prepareBarrier for the parallel path; rebuilt on every runDetection
     * call.
     */
    private ArrayList<NodeProcessor> pendingNodes = new ArrayList<>();
    /**
     * When non-null, collectNodes returns this list as is instead of filtering the provider's
     * processors by readiness.
     */
    private List<NodeProcessor> overrideNodes;
    /**
     * Reused across frames while the enabled-node count stays the same; barrierCount records the
     * count it was built for.
     */
    private CyclicBarrier barrier;
    private int barrierCount;
    private volatile boolean paused = false;
    /**
     * Reused by collectNodes on every call, so the list it returns is only valid until the next
     * call.
     */
    private final List<NodeProcessor> filteredNodes = new ArrayList<>();

    /**
     * Static, so a result released by any runner can be handed out again by any other.
     */
    private static ObjectPool<DetectResult> pool = new ObjectPool<>(4);

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void setProvider(NodeGraph provider) {
        this.provider = provider;
    }

    private DetectResult runPrimaryDetection(FrameState frameState) {
        DetectResult result = obtainResult();
        TimeController tracer = frameState.timer;

        TraceUtils.beginTrace("primary_all_required_detections");

        if (tracer != null) {
            tracer.startProcess("primary_all_required_detections");
        }

        // A null list yields the freshly obtained, empty result; both this path and the normal one
        // close the trace and timer sections opened above, keeping begin and end paired.
        ArrayList<NodeProcessor> list = provider.getProcessors();
        if (list == null) {
            CameraLogger.logInfo("Detector", "run detect but nodesProviders is null");
            if (tracer != null) {
                tracer.endProcess("primary_all_required_detections");
            }
            TraceUtils.endTrace();
            return result;
        }

        // Nodes are reset before collectNodes checks isReady, so readiness is judged after the
        // reset.
        for (int i = 0; i < list.size(); i++) {
            NodeProcessor processor = list.get(i);
            if (processor instanceof AbstractNode) {
                ((AbstractNode) processor).reset();
            }
        }

        runDetection(frameState, result);

        if (tracer != null) {
            tracer.endProcess("primary_all_required_detections");
        }
        TraceUtils.endTrace();

        return result;
    }

    /**
     * Returns true when the caller should run sequentially. Example: three enabled nodes out of
     * five give a pendingNodes of three and a barrier of four parties; a later frame with three
     * enabled reuses it, while one with two enabled rebuilds it with three.
     */
    private boolean prepareBarrier(List<NodeProcessor> nodes) {
        int size = nodes.size();
        pendingNodes.clear();
        int count = 0;

        for (int i = 0; i < size; i++) {
            if (nodes.get(i).isEnabled()) {
                count++;
                pendingNodes.add(nodes.get(i));
            }
        }

        if (count <= 1) {
            // Zero or one enabled node runs sequentially without a barrier.
            return true;
        }

        if (barrier == null || count != barrierCount) {
            // One party per worker plus the calling thread.
            barrier = new CyclicBarrier(count + 1);
            barrierCount = count;
        }

        return false;
    }


    /**
     * A pool miss creates a result whose payload is a DetectionResult, the type releaseResult
     * casts to.
     */
    private DetectResult obtainResult() {
        DetectResult result = pool.acquire();
        if (result == null) {
            result = new DetectResult();
            result.result = new DetectionResult();
        }
        return result;
    }

    /**
     * Both exceptions are printed and the method returns, so a thread does not stay blocked here
     * after an interruption or a broken barrier.
     */
    private void awaitBarrier() {
        if (barrier == null) {
            return;
        }
        try {
            barrier.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (BrokenBarrierException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parallel branch iterates pendingNodes, while the sequential branch iterates the full
     * collected list and checks isEnabled itself.
     */
    public void runDetection(FrameState frameState, DetectResult result) {
        List<NodeProcessor> list = collectNodes();
        boolean disabled = prepareBarrier(list);

        if (!disabled && isParallel()) {
            int size = pendingNodes.size();
            for (int i = 0; i < size; i++) {
                final NodeProcessor processor = pendingNodes.get(i);
                String taskName = processor.getName() + "_Count_" + size;

                NamedRunnable runnable = new NamedRunnable(taskName) {
                    @Override
                    public void runTask() {
                        try {
                            // isEnabled is checked again because it may change between scheduling
                            // and running; the await in finally runs either way, so the barrier
                            // gets one arrival per scheduled task even if process throws.
                            if (processor.isEnabled()) {
                                processNode(frameState, result, processor);
                            }
                        } finally {
                            awaitBarrier();
                        }
                    }
                };

                ThreadPool.execute(runnable);

            }

            // The caller is the extra party and passes only after every worker has awaited; reset
            // then readies the barrier for the next frame.
            awaitBarrier();
            barrier.reset();
            return;
        }

        int size = list.size();

        for (int i = 0; i < size; i++) {
            NodeProcessor processor = list.get(i);
            if (processor.isEnabled()) {
                processNode(frameState, result, processor);
            }
        }

    }

    /**
     * Wraps one processor call in a trace section and a timer section named after the processor;
     * when MethodTimeUtils timing is on, the elapsed milliseconds are logged.
     */
    private void processNode(FrameState frameState, DetectResult result, NodeProcessor processor) {
        String taskName = processor.getName();
        TimeController tracer = frameState.timer;

        TraceUtils.beginTrace(taskName);
        if (tracer != null) {
            tracer.startProcess(taskName);
        }

        long startTime = 0;
        if (MethodTimeUtils.isTimingEnabled()) {
            startTime = System.currentTimeMillis();
        }
        processor.process(frameState, result);
        if (MethodTimeUtils.isTimingEnabled()) {
            MethodTimeUtils.logMethodTime(processor, "process", startTime);
        }

        if (tracer != null) {
            tracer.endProcess(taskName);
        }
        TraceUtils.endTrace();
    }

    private List<NodeProcessor> collectNodes() {
        if (overrideNodes == null) {
            List<NodeProcessor> nodes = provider.getProcessors();
            filteredNodes.clear();
            List<NodeProcessor> list = filteredNodes;
            int nodeCount = nodes.size();
            for (int i = 0; i < nodeCount; i++) {
                // Processors that are not AbstractNodes are kept unconditionally; AbstractNodes
                // only when isReady.
                if ((!(nodes.get(i) instanceof AbstractNode)) || ((AbstractNode) nodes.get(i)).isReady()) {
                    list.add(nodes.get(i));
                }
            }
            return list;
        }

        return overrideNodes;
    }

    /**
     * Clears the map before pooling so the next obtainResult starts empty; result.result must be a
     * DetectionResult, as obtainResult creates.
     */
    public void releaseResult(DetectResult result) {
        if (result != null) {
            ((DetectionResult) result.result).results.clear();
            pool.release(result);
        }
    }

    public void setOverrideNodes(List<NodeProcessor> overrideNodes) {
        this.overrideNodes = overrideNodes;
    }

    private boolean isParallel() {
        return true;
    }

    @Override
    public DetectResult detect(FrameState frameState) {
        if (paused) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("Detector", "Stop Detection after onPause() is called.");
            }
            return obtainResult();
        }
        return runPrimaryDetection(frameState);
    }

    @Override
    public int getDetectFlags() {
        // ORs every processor's priority into one bit set; a null list gives 0.
        ArrayList<NodeProcessor> nodesProviders = provider.getProcessors();
        int flags = 0;
        if (nodesProviders != null) {
            for (NodeProcessor processor : nodesProviders) {
                flags |= processor.getPriority();
            }
        }
        return flags;

    }

    public void clearPendingNodes() {
        pendingNodes.clear();
    }


    /**
     * The map is concurrent because, in the parallel path, processors on different pool threads
     * receive the same DetectResult at once.
     */
    public static class DetectionResult {
        public final Map<String, Object> results =
                new ConcurrentHashMap<>(8);
    }
}
