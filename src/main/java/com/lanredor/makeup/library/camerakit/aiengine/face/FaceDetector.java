/*
 * Keeps the engine's face module registered with the wanted option bits. For each frame it adds
 * the extra bits asked for by callbacks and by pipeline sources that implement FaceListener.
 * Registration is posted to the render context, so prepareFrame turns frames down until that task
 * has run. onResult hands the face part of the engine result, or null, to the callbacks first and
 * then to the listener sources.
 */
package com.lanredor.makeup.library.camerakit.aiengine.face;

import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.engine2.EngineThread;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineConsumer;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineDetectProvider;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineModuleBase;
import com.lanredor.makeup.library.camerakit.media.BackgroundExecutor;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FaceDetector extends AiEngineModuleBase {
    /**
     * Face count copied into each frame's option; setMaxFaceNum keeps it within 1 to 5.
     */
    private volatile int maxFaceNum = 5;
    /**
     * Set false when a new registration is asked for and true once the posted task has registered
     * the module; prepareFrame checks it.
     */
    private AtomicBoolean registered = new AtomicBoolean();
    /**
     * Option handed to the engine; its option field holds the bits last written, which
     * registerWithEngine compares against optionBits.
     */
    private MTFaceOption option = new MTFaceOption();
    private volatile long optionBits;

    private List<FaceCallback> callbacks;

    public interface FaceCallback {
        void onFaceResult(MTAiEngineFrame frame, MTFaceResult result);

        long computeOption(MTAiEngineFrame frame);
    }

    /**
     * Asks for no extra bits and moves result handling onto a BackgroundExecutor owned by each
     * adapter instance, so onFaceResult returns once the task is queued.
     */
    public static abstract class FaceCallbackAdapter implements FaceCallback {

        private BackgroundExecutor runner = new BackgroundExecutor();

      @Override
      public long computeOption(MTAiEngineFrame frame) {
        return 0;
      }

      @Override
        public void onFaceResult(final MTAiEngineFrame frame, final MTFaceResult result) {
            runner.execute(new Runnable() {
                @Override
                public void run() {
                    processFace(frame, result);
                }
            });
        }

        public abstract void processFace(MTAiEngineFrame frame, MTFaceResult result);
    }

    public FaceDetector(int mode, long optionBits) {
        this.option.mode = mode;
        this.optionBits = optionBits;
    }

    /**
     * Visits pipeline sources that implement FaceListener, in source order; a null source list
     * visits none.
     */
    private void forEachListener(AiEngineConsumer<FaceListener> consumer) {
        List<SourceNode> nodes = getPipeline().getSources();
        if (nodes != null) {
            for (SourceNode node : nodes) {
                if (node instanceof FaceListener) {
                    consumer.accept((FaceListener) node);
                }
            }
        }
    }

    /**
     * Returns early when no engine is attached yet or the wanted bits already equal those written
     * to option, so calling it every frame costs little. Otherwise it stores the bits and posts
     * the registration, and registered stays false until that task runs.
     */
    private void registerWithEngine() {
        final MeituAiEngine engine = getDetectEngine();
        if (engine == null || optionBits == option.option) {
            return;
        }
        registered.set(false);
        option.option = optionBits;
        getRenderContext().post(new Runnable() {
            @Override
            public void run() {
                getDetectEngine().registerModule(option.detectorType(), option);
                CameraLogger.log("AiEngineFaceDetector", "register module");
                registered.set(true);
            }
        });
    }

    /**
     * Clamps to 1..5: 0 becomes 1, 8 becomes 5, 3 stays 3.
     */
    public void setMaxFaceNum(int num) {
        if (num < 1) {
            maxFaceNum = 1;
        } else if (num > 5) {
            maxFaceNum = 5;
        } else {
            maxFaceNum = num;
        }
    }

    public void setOptionBits(long bits) {
        this.optionBits = bits;
        registerWithEngine();
    }

    @Override
    public void attach(AiEngineDetectProvider provider, EngineThread engineThread) {
        // The engine can only be reached once attached, so registration is tried again here.
        super.attach(provider, engineThread);
        registerWithEngine();
    }

    public void addCallback(FaceCallback callback) {
        // Created on first add; a callback added twice is called twice.
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    @Override
    public void onResult(final MTAiEngineFrame aiFrame, MTAiEngineResult result) {
        super.onResult(aiFrame, result);
        // A null engine result is passed on as a null face result rather than skipped.
        final MTFaceResult faceResult = result == null ? null :  result.faceResult;
        if (callbacks != null) {
            for (FaceCallback callback : callbacks) {
                callback.onFaceResult(aiFrame, faceResult);
            }
        }
        forEachListener(new AiEngineConsumer<FaceListener>() {
            @Override
            public void accept(FaceListener listener) {
                listener.onFaceResult(aiFrame, faceResult);
            }
        });
    }

    @Override
    public boolean prepareFrame(MTAiEngineFrame aiFrame, MTAiEngineEnableOption mtAiEngineEnableOption) {
        super.prepareFrame(aiFrame, mtAiEngineEnableOption);
        // Picks up bits changed since the last frame, and skips the frame while a posted
        // registration is still pending.
        registerWithEngine();
        if(!registered.get()){
            return false;
        }

        MTFaceOption faceOption = mtAiEngineEnableOption.faceOption;
        if (callbacks != null) {
            for (FaceCallback callback : callbacks) {
                // Bits are only ORed in, so callbacks returning 0x1 and 0x4 give 0x5 on top of any
                // bits already set.
                faceOption.option |= callback.computeOption(aiFrame);
            }
        }

        forEachListener(new AiEngineConsumer<FaceListener>() {
            @Override
            public void accept(FaceListener listener) {
                faceOption.option |= listener.computeOption(aiFrame);
            }
        });

        // Only bit 0x80000 is tested, and a clear bit leaves faceActionIndependent as it was.
        if((faceOption.option & 0x80000L) != 0){
            faceOption.faceActionIndependent = true;
        }
        faceOption.maxFaceNum = maxFaceNum;

        // True when any bit is requested for this frame.
        return faceOption.option != 0;
    }

    public void addOptionBits(long bits) {
        // Adds to the current bits rather than replacing them: 0x1 plus 0x2 gives 0x3, which is
        // then registered.
        setOptionBits(bits | getOptionBits());
    }

    @Override
    public void release() {
        super.release();
        // With no engine nothing can be unregistered.
        if (getDetectEngine() == null) {
            return;
        }
        getDetectEngine().unregisterModule(option.detectorType());
        CameraLogger.log("AiEngineFaceDetector",
                "unregister module");
    }

    public long getOptionBits() {
        return optionBits;
    }

}
