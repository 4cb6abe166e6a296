/*
 * Builds one FpsManager from the analysis and debug flags plus an output listener, keeps it for
 * the holder's lifetime, and forwards statistics maps to it, while getInput hands that same
 * instance to other parts such as PhotoCaptureHolder.
 */
package com.lanredor.makeup.library.camerakit.components;

import com.lanredor.library.renderarch.arch.input.camerainput.FpsManager;
import com.lanredor.library.renderarch.arch.input.camerainput.FpsSampler;

import java.util.Map;

public class CameraInputHolder {
    /**
     * Final and built once in the constructor, so every getInput call returns the same manager.
     */
    private final FpsManager cameraInput;

    public CameraInputHolder(boolean analysisEnabled, boolean debugEnabled, FpsManager.FpsListener listener) {
        FpsManager.FpsManagerBuilder builder = new FpsManager.FpsManagerBuilder();
        cameraInput = builder
                .setAnalysisEnabled(analysisEnabled)
                .setDebugEnabled(debugEnabled)
                .setOutputListener(listener)
                .build();
    }

    public FpsManager getInput() {
        return cameraInput;
    }

    public void analyze(Map<String, FpsSampler.AnalysisEntity> statistics) {
        cameraInput.reportOutputAnalysis(statistics);
    }
}
