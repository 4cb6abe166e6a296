/*
 * Takes one still frame from the camera pipeline in original form, effect form or both, and hands
 * it to one client listener. A CaptureHost supplies the frame id and preview size, sets the mirror
 * flag and runs the capture, calling back the per-capture FrameListeners built in captureOneFrame.
 * Those listeners rotate and scale bitmaps and pass every result through wrapperCallback.
 * wrapperCallback clears the capturing flag on each delivery before forwarding, so the flag is
 * true from the start of a capture until its first result arrives.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import android.graphics.Bitmap;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.CameraUtils;
import com.lanredor.library.camera.util.MediaActionSoundHelper;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.detect.DetectionRunner;
import com.lanredor.library.renderarch.arch.input.InputCallbacks.FrameListener;
import com.lanredor.library.renderarch.arch.input.InputCallbacks.SimpleFrameListener;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public class CameraCapturer {

    /**
     * Runs the capture; it is never null-checked, so it must be non-null.
     */
    private final CaptureHost host;

    /**
     * Set true by captureOneFrame once at least one kind of frame is requested, and set false by
     * every wrapperCallback delivery; when both kinds are requested, the first of the two results
     * clears it.
     */
    private AtomicBoolean capturing = new AtomicBoolean(false);
    /**
     * Client listener; when null, results only reach the superclass handling in wrapperCallback.
     */
    private SimpleFrameListener callback;

    public CameraCapturer(CaptureHost host, SimpleFrameListener callback) {
        this.callback = callback;
        this.host = host;
    }

    /**
     * startCapture receives the two listeners, either of which may be null, and getFrameId is read
     * once per capture.
     */
    public interface CaptureHost {

        MTCamera.PreviewSize getPreviewSize();

        void setMirror(boolean mirror);

        boolean isPreviewSizeFixed();

        void onFrameCaptured();

        void startCapture(FrameListener frameListener, FrameListener listener2, int rotateDegree, IntSize captureSize,boolean manualCaptureInPlace);

        int getFrameId();
    }

    /**
     * Each override runs the superclass handling, clears capturing, then forwards the same
     * arguments to callback when one is set. The synchronous handlers carry the original frame and
     * the Async ones the effect frame.
     */
    private SimpleFrameListener wrapperCallback = new SimpleFrameListener() {


        @Override
        public void handleBitmap(Bitmap bitmap, int frameId, DetectionRunner.DetectionResult detectionResult) {
            super.handleBitmap(bitmap, frameId, detectionResult);
            capturing.set(false);
            if (callback != null) {
                callback.handleBitmap(bitmap, frameId, detectionResult);
            }
        }

        @Override
        public void handleTexture(MTCamera.CameraComponents texture, int frameId, DetectionRunner.DetectionResult detectionResult) {
            super.handleTexture(texture, frameId, detectionResult);
            capturing.set(false);
            if (callback != null) {
                callback.handleTexture(texture, frameId, detectionResult);
            }
        }

        @Override
        public void handleBitmapAsync(Bitmap bitmap, int frameId, DetectionRunner.DetectionResult detectionResult) {
            super.handleBitmapAsync(bitmap, frameId, detectionResult);
            capturing.set(false);
            if (callback != null) {
                callback.handleBitmapAsync(bitmap, frameId, detectionResult);
            }
        }

        @Override
        public void handleTextureAsync(MTCamera.CameraComponents texture, int frameId, DetectionRunner.DetectionResult detectionResult) {
            super.handleTextureAsync(texture, frameId, detectionResult);
            capturing.set(false);
            if (callback != null) {
                callback.handleTextureAsync(texture, frameId, detectionResult);
            }
        }
    };

    private void playCaptureSound() {
        MediaActionSoundHelper.getInstance().playCaptureSound();
    }

    /**
     * Captures one frame: the original frame, the effect frame or both.
     *
     * @param maxWidth  width passed to the bitmap scaling
     * @param maxHeight height passed to the bitmap scaling
     */
    public void captureOneFrame(final boolean captureOriginal, final boolean captureEffect, boolean playSound, boolean willAddPhotoWatermark, final boolean isGLESRender, boolean manualCaptureInPlace, final int maxWidth, final int maxHeight, int rotateDegree) {
        // Counted on every call, including calls that request nothing and return at once.
        StatsRegistry.getInstance().getStatsListener().onCounter("before_capture_ext", 1);
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("CameraCapturer", "captureOneFrame " + "captureOriginal: " + captureOriginal + " captureEffect:" + captureEffect
                    + " playSound:" + playSound + " mirror:" + willAddPhotoWatermark + " isFBO:" + isGLESRender
                    + " width:" + maxWidth + " height:" + maxHeight);

        }

        // With neither kind requested, nothing is captured, the flag stays as it was and no
        // listener is called.
        if (!(captureOriginal || captureEffect)) {
            return;
        }
        capturing.set(true);
        StatsRegistry.getInstance().getStatsListener().onCounter("fbo_capture", isGLESRender ? 1 : 0);
        // Bit mask of the requested kinds: original is 1 and effect is 2, so a capture of both
        // reports 3.
        StatsRegistry.getInstance().getStatsListener().onCounter("capture_types", (captureOriginal ? 1 : 0) | (captureEffect ? 2 : 0));
        // Read once and held by the listeners below, so the original and effect results carry the
        // same frame id.
        final int frameId = this.host.getFrameId();
        if (playSound) {
            playCaptureSound();
        }
        // A real capture happens only with a fixed preview size; otherwise the else branch answers
        // at once with null frames.
        if (host.isPreviewSizeFixed()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("CameraCapturer", "Set preview size scale to 1.0 before capture frame.");
            }
            MTCamera.PreviewSize previewSize = this.host.getPreviewSize();
            // The capture size equals the preview size, or is null when the host reports no
            // preview size.
            IntSize captureSize = previewSize != null ? new IntSize(previewSize.width, previewSize.height) : null;

            this.host.setMirror(willAddPhotoWatermark);
            FrameListener originalCallback = null;

            // The original listener notifies the host only when no effect frame is requested; with
            // both, the effect listener does it, so onFrameCaptured runs once per capture as long
            // as each listener fires once.
            if (captureOriginal) {
                originalCallback = new FrameListener() {

                    @Override
                    public void onFrame(Bitmap bitmap, Object payload) {
                        if (!captureEffect) {
                            if (CameraLogger.isEnabled()) {
                                CameraLogger.log("CameraCapturer", " after capture frame.");
                            }
                            host.onFrameCaptured();

                        }
                        // Bitmaps go through rotateBitmap with 0 degrees, then scaleBitmap with
                        // the caller's maxWidth and maxHeight, before delivery; textures are
                        // passed on unchanged.
                        bitmap = CameraUtils.rotateBitmap(bitmap, 0.0F, true);

                        Bitmap scaled = CameraUtils.scaleBitmap(bitmap, maxWidth, maxHeight, true);

                        // The payload must be a DetectionResult or null, or the cast throws.
                        wrapperCallback.handleBitmap(scaled, frameId, (DetectionRunner.DetectionResult) payload);
                    }

                    @Override
                    public void onFrame(MTCamera.CameraComponents texture, Object payload) {
                        if (!captureEffect) {
                            host.onFrameCaptured();
                        }
                        wrapperCallback.handleTexture(texture, frameId, (DetectionRunner.DetectionResult) payload);


                    }

                    @Override
                    public boolean isReady() {
                        // The listeners report ready only when isGLESRender was passed as true.
                        return isGLESRender;
                    }
                };
            }

            FrameListener effectCallback = captureEffect ? new FrameListener() {
                @Override
                public void onFrame(Bitmap bitmap, Object payload) {

                    host.onFrameCaptured();
                    bitmap = CameraUtils.rotateBitmap(bitmap, 0, true);
                    Bitmap scaled = CameraUtils.scaleBitmap(bitmap, maxWidth, maxHeight, true);
                    wrapperCallback.handleBitmapAsync(scaled, frameId, (DetectionRunner.DetectionResult) payload);
                }

                @Override
                public void onFrame(MTCamera.CameraComponents texture, Object payload) {
                    host.onFrameCaptured();
                    wrapperCallback.handleTextureAsync(texture, frameId, (DetectionRunner.DetectionResult) payload);
                }

                @Override
                public boolean isReady() {
                    return isGLESRender;
                }
            } : null;

            // rotateDegree and manualCaptureInPlace are passed through unchanged.
            this.host.startCapture(originalCallback, effectCallback, rotateDegree, captureSize, manualCaptureInPlace);
        } else {
            // No frame is taken here. Each requested kind is answered with null data, a null
            // detection result and the same frame id, through the texture handlers for GLES
            // rendering and the bitmap handlers otherwise. This still clears capturing and reaches
            // callback, so the client must accept null frames.
            if (captureOriginal) {
                if (isGLESRender) {
                    wrapperCallback.handleTexture(null, frameId, null);
                } else {
                    wrapperCallback.handleBitmap(null, frameId, null);
                }
            }

            if (captureEffect) {
                if (isGLESRender) {
                    wrapperCallback.handleTextureAsync(null, frameId, null);
                } else {
                    wrapperCallback.handleBitmapAsync(null, frameId, null);
                }
            }
        }

    }

}
