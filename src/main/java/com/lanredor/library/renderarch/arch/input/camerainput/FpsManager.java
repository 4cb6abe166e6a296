/*
 * Samples the input and output frame rates with two FpsSampler objects and reports each sample on
 * the main thread to a separate list of FpsListeners. Listeners from the builder are added before
 * the samplers exist; initSamplers then creates the samplers, attaches one SampleListener per list
 * and enables both only when debug was on. Each SampleListener is created once, on the first
 * attach with a non-empty list, and sends each sample to the whole list. With analysis on, logging
 * listeners join both lists, and the output one hands each analysis map back to the output sampler
 * through reportOutputAnalysis.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import android.os.Handler;
import android.os.Looper;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.data.TimeController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Manages FPS tracking, Sampling and Analysis for input/output render process.
 **/
public class FpsManager {

    private final List<FpsListener> inputListeners = new ArrayList<>();
    private final List<FpsListener> outputListeners = new ArrayList<>();
    private FpsSampler outputFpsSampler;
    private FpsSampler inputFpsSampler;
    /**
     * Bound to the main looper, so samples taken on any thread reach listeners on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FpsSampler.SampleListener inputSampleListener;
    private FpsSampler.SampleListener outputSampleListener;
    private boolean debugEnabled;
    /**
     * Copied from the builder, which starts it at -1; no shown code changes it.
     */
    private int sampleCount;

    public static final class FpsManagerBuilder {

        private FpsListener outputListener;
        private FpsListener inputListener;
        private boolean analysisEnabled = false;
        /**
         * Package-visible and read directly by the manager constructor, while the other fields go
         * through the static accessors.
         */
        boolean debugEnabled = false;
        private int sampleCount = -1;

        static int getSampleCount(FpsManagerBuilder builder) {
            return builder.sampleCount;
        }

        static FpsListener getInputListener(FpsManagerBuilder builder) {
            return builder.inputListener;
        }

        static FpsListener getOutputListener(FpsManagerBuilder builder) {
            return builder.outputListener;
        }

        static boolean isAnalysisEnabled(FpsManagerBuilder builder) {
            return builder.analysisEnabled;
        }

        public FpsManagerBuilder setOutputListener(FpsListener outputListener) {
            this.outputListener = outputListener;
            return this;
        }

        /**
         * Whether the FPS samplers are enabled; also sets {@link TimeController#enabled}.
         */
        public FpsManagerBuilder setDebugEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            // Written to the static TimeController.enabled at call time, so it takes effect as
            // soon as this is called, even if build never runs.
            TimeController.enabled = enabled;
            return this;
        }

        /**
         * Adds listeners that log the FPS and report the output analysis.
         */
        public FpsManagerBuilder setAnalysisEnabled(boolean analysisEnabled) {
            this.analysisEnabled = analysisEnabled;
            return this;
        }

        public FpsManager build() {
            return new FpsManager(this);
        }

    }

    private FpsManager(FpsManagerBuilder builder) {
        this.sampleCount = FpsManagerBuilder.getSampleCount(builder);
        this.debugEnabled = builder.debugEnabled;
        if (FpsManagerBuilder.getInputListener(builder) != null) {
            addInputListener(FpsManagerBuilder.getInputListener(builder));
        }
        if (FpsManagerBuilder.getOutputListener(builder) != null) {
            addOutputListener(FpsManagerBuilder.getOutputListener(builder));
        }
        if (FpsManagerBuilder.isAnalysisEnabled(builder)) {
            // The logging listeners are added after the builder's listeners, so on each update the
            // builder's listeners run first.
            addInputListener(new FpsListener() {
                @Override
                public void onFpsUpdate(long fps, Map<String, FpsSampler.AnalysisEntity> input) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo("MTRenderFpsManager", "input updateFps:" + fps + " currTime:" + System.currentTimeMillis());
                    }
                }
            });
            addOutputListener(new FpsListener() {
                @Override
                public void onFpsUpdate(long fps, Map<String, FpsSampler.AnalysisEntity> output) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo("MTRenderFpsManager", "outFps updateFps:" + fps + " currTime:" + System.currentTimeMillis());
                    }
                    if (output != null) {
                        // Each non-null output analysis goes back to the output sampler on the
                        // main thread after logging.
                        reportOutputAnalysis(output);
                    }
                }
            });
        }


        initSamplers();
    }


    private void initSamplers() {
        outputFpsSampler = new FpsSampler("OutputFps");
        inputFpsSampler = new FpsSampler("InputFps");

        // The samplers exist by this point. The attach calls made while the builder's listeners
        // were added skipped setListener, because the samplers were still null then. If a list is
        // empty, its sampler gets a null listener until addInputListener or addOutputListener
        // creates one.
        attachOutputListener();

        attachInputListener();
        outputFpsSampler.setEnabled(debugEnabled);
        inputFpsSampler.setEnabled(debugEnabled);
    }

    /**
     * Creates the input sample listener once and attaches it to the input sampler.
     */
    private void attachInputListener() {
        if (inputSampleListener == null && inputListeners.size() > 0) {
            inputSampleListener = new FpsSampler.SampleListener() {
                @Override
                public void onSample(final long fps, final Map<String, FpsSampler.AnalysisEntity> analysis) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is read when the posted task runs, not when the sample was
                            // taken, so a listener added or removed in between is counted or
                            // skipped as of that moment. Input listeners always receive a null
                            // analysis, whatever the sampler passed.
                            for (int i = 0; i < inputListeners.size(); i++) {
                                FpsListener listener = inputListeners.get(i);
                                if (listener != null) {
                                    listener.onFpsUpdate(fps, null);
                                }
                            }

                        }
                    });
                }
            };
        }
        if (inputFpsSampler != null) {
            inputFpsSampler.setListener(inputSampleListener);
        }
    }

    /**
     * Same with {@link #attachInputListener()}, for the output sampler.
     */
    private void attachOutputListener() {
        if (outputSampleListener == null && outputListeners.size() > 0) {
            outputSampleListener = new FpsSampler.SampleListener() {
                @Override
                public void onSample(final long fps, final Map<String, FpsSampler.AnalysisEntity> analysis) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < outputListeners.size(); i++) {
                                FpsListener listener = outputListeners.get(i);
                                if (listener != null) {
                                    // Output listeners receive the sampler's analysis map as
                                    // given.
                                    listener.onFpsUpdate(fps, analysis);
                                }
                            }

                        }
                    });
                }
            };
        }
        if (outputFpsSampler != null) {
            outputFpsSampler.setListener(outputSampleListener);
        }
    }

    void flushInput() {
        // Samples an input frame with no timing map and no name.
        inputFpsSampler.sampleFrame(null, null);
    }

    void addInputListener(FpsListener listener) {
        // A listener already in the list by equals is not added twice; once the sample listener
        // exists, attaching again only sets that same object again.
        if (!inputListeners.contains(listener)) {
            inputListeners.add(listener);
        }
        attachInputListener();
    }

    void removeInputListener(FpsListener listener) {
        // Removing does not detach the sample listener; later samples go to the remaining
        // listeners, or to none.
        inputListeners.remove(listener);
    }

    /**
     * Passes the analysis map to the output sampler together with the output listener count.
     */
    public void reportOutputAnalysis(Map<String, FpsSampler.AnalysisEntity> errors) {

        if (errors != null) {
            // The map is passed with the current number of output listeners; null maps are
            // ignored.
            outputFpsSampler.releaseMap(outputListeners.size(), errors);
        }
    }

    public void reportCounter(Map<String, Long> runTimeMap, String fullName) {
        outputFpsSampler.sampleFrame(runTimeMap, fullName);
    }

    void resetInput() {
        inputFpsSampler.reset();
    }

    public void addOutputListener(FpsListener listener) {
        if (!outputListeners.contains(listener)) {
            outputListeners.add(listener);
        }
        attachOutputListener();
    }

    public void resetOutput() {
        outputFpsSampler.reset();
    }

    public void release() {
    }

    int getSampleCount() {
        return this.sampleCount;
    }

    public interface FpsListener {

        /**
         * Called on the main thread with the sampled fps.
         *
         * @param analysis the analysis results; null for input samples.
         */
        void onFpsUpdate(long fps, Map<String, FpsSampler.AnalysisEntity> analysis);
    }
}
