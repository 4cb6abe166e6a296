package com.lanredor.makeup.library.camerakit.aiengine;

import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

/**
 * Only active detectors get onStart, onStop and the texture pass. The provider reads isActive
 * again on each of these calls.
 */
public interface AiEngineDetector extends AiEngineModule {
    /**
     * whether this detector takes part in the texture based detection.
     */
    boolean isActive();

    /**
     * called once the EGL core is created and the GPU environment has been registered.
     */
    void onStart();

    /**
     * Return true to request the track engine run, and add the needed options to the option, which
     * is cleared for every frame.
     */
    boolean shouldDetect(MTAiEngineFrame frame, MTAiEngineEnableOption option);
    /**
     * receives the texture based detection result, null when no detector asked for a run.
     */
    void onDetected(MTAiEngineFrame frame, MTAiEngineResult result);

    /**
     * called before the GPU environment is unregistered.
     */
    void onStop();
}
