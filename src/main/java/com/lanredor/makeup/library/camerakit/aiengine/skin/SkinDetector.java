/*
 * Keeps the engine's skin module registered with the wanted option bits. For each frame it adds
 * the extra bits asked for by callbacks and SkinListener sources, and it skips frames until the
 * registration posted to the render context has run. onResult hands the skin part of the engine
 * result, or null, to the callbacks first and then to the listener sources.
 */
package com.lanredor.makeup.library.camerakit.aiengine.skin;

import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.engine2.EngineThread;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineConsumer;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineDetectProvider;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineModuleBase;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinOption;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinResult;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SkinDetector extends AiEngineModuleBase {

    /**
     * Cleared when a new registration is asked for and set once the posted task has registered the
     * module.
     */
    private AtomicBoolean registered = new AtomicBoolean();
    private volatile long optionBits;
    /**
     * Its option field holds the bits last written, and registerWithEngine compares it with
     * optionBits.
     */
    private MTSkinOption option = new MTSkinOption();
    private List<SkinCallback> callbacks;

    public interface SkinCallback {
        void onSkinResult(MTAiEngineFrame frame, MTSkinResult result);

        long computeOption(MTAiEngineFrame frame);
    }

    public SkinDetector(long optionBits) {
        this.optionBits = optionBits;
    }

    /**
     * Visits pipeline sources that implement SkinListener; a null source list visits none.
     */
    private void forEachListener(AiEngineConsumer<SkinListener> consumer) {
        List<SourceNode> nodes = getPipeline().getSources();
        if (nodes != null) {
            for (SourceNode node : nodes) {
                if (node instanceof SkinListener) {
                    consumer.accept((SkinListener) node);
                }
            }
        }
    }

    /**
     * Returns early without an engine or when the bits are unchanged, so calling it every frame is
     * cheap; otherwise it posts the registration and keeps registered false until that runs.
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
                CameraLogger.log("AiEngineSkinDetector", "register module");
                registered.set(true);
            }
        });
    }

    public void setOptionBits(long bits) {
        this.optionBits = bits;
        registerWithEngine();
    }

    public void addCallback(SkinCallback callback) {
        // Created on first add; duplicates are kept and each gets called.
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    @Override
    public void attach(AiEngineDetectProvider provider, EngineThread engineThread) {
        super.attach(provider, engineThread);
        // Tried again here because the engine becomes reachable only after attaching.
        registerWithEngine();
    }

    @Override
    public void onResult(final MTAiEngineFrame aiFrame, MTAiEngineResult result) {
        super.onResult(aiFrame, result);
        // A null engine result is passed on as a null skin result.
        final MTSkinResult skinResult = result == null ? null :  result.skinResult;
        if (callbacks != null) {
            for (SkinCallback callback : callbacks) {
                callback.onSkinResult(aiFrame, skinResult);
            }
        }
        forEachListener(new AiEngineConsumer<SkinListener>() {
            @Override
            public void accept(SkinListener listener) {
                listener.onSkinResult(aiFrame, skinResult);
            }
        });
    }

    @Override
    public boolean prepareFrame(MTAiEngineFrame aiFrame, MTAiEngineEnableOption mtAiEngineEnableOption) {
        super.prepareFrame(aiFrame, mtAiEngineEnableOption);
        // Picks up changed bits and skips the frame while registration is still pending.
        registerWithEngine();
        if (!registered.get()) {
            return false;
        }

        MTSkinOption skinOption = mtAiEngineEnableOption.skinOption;
        if (callbacks != null) {
            for (SkinCallback callback : callbacks) {
                // Bits are only ORed in: callbacks returning 0x2 and 0x8 give 0xA on top of any
                // bits already set.
                skinOption.option |= callback.computeOption(aiFrame);
            }
        }

        forEachListener(new AiEngineConsumer<SkinListener>() {
            @Override
            public void accept(SkinListener listener) {
                skinOption.option |= listener.computeOption(aiFrame);
            }
        });

        // True when any bit is requested for this frame.
        return skinOption.option != 0;
    }

  public void addOptionBits(long bits) {
        // 0x1 plus 0x4 gives 0x5, which is then registered.
        setOptionBits(bits | getOptionBits());
  }

  @Override
  public void release() {
    super.release();
    final MeituAiEngine engine = getDetectEngine();
    // Without an engine there is nothing to unregister.
    if (engine == null) {
      return;
    }
    engine.unregisterModule(option.detectorType());
    CameraLogger.log("AiEngineSkinDetector",
        "unregister module");
  }

  public long getOptionBits() {
    return optionBits;
  }
}
