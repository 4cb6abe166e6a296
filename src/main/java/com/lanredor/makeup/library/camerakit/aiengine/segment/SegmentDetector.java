/*
 * Keeps a segmentation module registered on the secondary engine and decides for each frame
 * whether segmentation runs. onStart asks for registration, shouldDetect gathers bits from
 * callbacks and SegmentListener sources into the frame's segment option, onDetected passes results
 * on, and onStop unregisters. Both the posted registration and onStop lock on option, so a
 * registration that runs after a stop does nothing.
 */
package com.lanredor.makeup.library.camerakit.aiengine.segment;

import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineConsumer;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineDetector;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineModuleBase;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentOption;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentResult;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SegmentDetector extends AiEngineModuleBase implements AiEngineDetector {

    /**
     * True only between a finished posted registration and the next request or onStop.
     */
    private AtomicBoolean registered = new AtomicBoolean();
    private volatile long optionBits;

    private MTSegmentOption option = new MTSegmentOption();

    /**
     * While true, onStart skips registration.
     */
    private boolean enabled;

    private List<SegmentCallback> callbacks;

    public interface SegmentCallback {
        void onSegmentResult(MTAiEngineFrame frame, MTSegmentResult result);

        long computeOption(MTAiEngineFrame frame);
    }

    public SegmentDetector(int mode, long optionBits) {
        this.option.mode = mode;
        this.optionBits = optionBits;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Start to detect
     */
    @Override
    public void onStart() {
        if (enabled) {
            return;
        }
        registerWithEngine();
    }

    /**
     * When set, onStart skips registering the module.
     */
    public void setEnabled(boolean start) {
        enabled = start;
    }



    @Override
    public void onDetected(MTAiEngineFrame aiEngineFrame, MTAiEngineResult result) {
        // A null engine result becomes a null segment result; callbacks are told before listener
        // sources.
        MTSegmentResult segmentResult = result == null ? null : result.segmentResult;
        if (callbacks != null) {
            for (SegmentCallback callback : callbacks) {
                callback.onSegmentResult(aiEngineFrame, segmentResult);
            }
        }
        forEachListener(new AiEngineConsumer<SegmentListener>() {
            @Override
            public void accept(SegmentListener listener) {
                listener.onSegmentResult(aiEngineFrame, segmentResult);
            }
        });
    }

    @Override
    public boolean shouldDetect(final MTAiEngineFrame aiEngineFrame, MTAiEngineEnableOption mtAiEngineEnableOption) {
        // One-element array so the anonymous consumer can add to it; it hides the optionBits
        // field, which registerWithEngine still reads.
        final long[] optionBits = new long[1];
        if (this.callbacks != null) {
            for (SegmentCallback callback : callbacks) {
                optionBits[0] |= callback.computeOption(aiEngineFrame);
            }
        }
        forEachListener(new AiEngineConsumer<SegmentListener>() {
            @Override
            public void accept(SegmentListener listener) {
                optionBits[0] |= listener.computeSegmentOption(aiEngineFrame);
            }
        });
        boolean isSegment = optionBits[0] != 0;
        // Registration is tried only when already registered or when some requester asks for bits;
        // with neither, the engine is left alone.
        if (registered.get() || isSegment) {
            registerWithEngine();
        }
        if (registered.get()) {
            // The bits gathered for this frame, not the field bits, go into the frame's segment
            // option.
            mtAiEngineEnableOption.segmentOption.option = optionBits[0];
        } else {
            // Zeroed so that no segment bits are set while registration is pending.
            mtAiEngineEnableOption.segmentOption.option = 0;
            return false;
        }

        // Registered but with no bits asked for, this still returns false.
        return isSegment;
    }

    @Override
    public void onStop() {
        // Shares the lock with the posted registration, so the two cannot interleave.
        synchronized (option) {
            getSecondaryEngine().unregisterModule(this.option.detectorType());
            // Resetting to 0 lets the next registerWithEngine see nonzero optionBits as a change
            // and register again.
            option.option = 0;
            registered.set(false);
        }
        CameraLogger.log("AiEngineSegmentDetector", "unregister module");
    }

    private void forEachListener(AiEngineConsumer<SegmentListener> consumer) {
        List<SourceNode> nodes = getPipeline().getSources();
        if (nodes != null) {
            for (SourceNode node : nodes) {
                if (node instanceof SegmentListener) {
                    consumer.accept((SegmentListener) node);
                }
            }
        }
    }


    private void registerWithEngine() {
        MeituAiEngine engine = getSecondaryEngine();
        if (engine == null || optionBits == option.option) {
            return;
        }
        registered.set(false);
        option.option = optionBits;
        // Cleared before the option is registered again.
        option.isFstFrameInit = false;
        getRenderContext().post(new Runnable() {
            @Override
            public void run() {
                synchronized (option) {
                    // If onStop ran between posting and running, option is 0 and this late
                    // registration is dropped.
                    if (option.option == 0) {
                        return;
                    }
                    getSecondaryEngine().registerModule(option.detectorType(), option);
                    CameraLogger.log("AiEngineSegmentDetector", "register module");
                    registered.set(true);
                }
            }
        });
    }

}
