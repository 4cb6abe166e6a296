/*
 * Wraps a CameraRenderInput that carries camera frames to a frame listener. It is built with
 * intensity 1.0 and the given FpsManager and is registered as a camera component. The setters
 * forward intensity, mirroring and filter changes to that one input. BitmapCaptureCallback is a
 * frame listener that lets its superclass handle each bitmap first, then passes it through a
 * BackgroundExecutor to hooks a subclass can override.
 */
package com.lanredor.makeup.library.camerakit.components;

import android.graphics.Bitmap;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.renderarch.arch.detect.DetectionRunner;
import com.lanredor.library.renderarch.arch.input.InputCallbacks;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraRenderInput;
import com.lanredor.library.renderarch.arch.input.camerainput.FpsManager;
import com.lanredor.makeup.library.camerakit.media.BackgroundExecutor;

public class PhotoCaptureHolder {
    private final CameraRenderInput captureInput;

    public PhotoCaptureHolder(MTCamera.Builder camera, InputCallbacks.SimpleFrameListener callback, FpsManager fpsManager) {
        captureInput = new CameraRenderInput.CameraRenderInputBuilder()
                .setFrameListener(callback)
                .setIntensity(1.0F)
                .setFpsManager(fpsManager)
                .build();

        camera.addComponent(captureInput);
    }

    public CameraRenderInput getCaptureInput() {
        return captureInput;
    }

    public void setIntensity(float intensity) {
        captureInput.setIntensity(intensity);
    }

    /**
     * Mirroring alone keeps forceI420 false; use setMirror to force that output as well.
     */
    public void setMirrored(boolean mirrored) {
        setMirror(mirrored, false);
    }

    public void setMirror(boolean mirrored, boolean forceI420) {
        // The other two output flags are always passed as true; only forceI420 and mirrored vary.
        captureInput.setOutputOptions(forceI420, true, mirrored, true);
    }

    /**
     * Varargs, so a call with no arguments passes an empty array to the input.
     */
    public void setFilters(RenderConsumer.Renderer... filters) {
        captureInput.setFilters(filters);
    }

    public MTCamera.Size getResolution() {
        return captureInput.getResolution();
    }

    public static class BitmapCaptureCallback extends InputCallbacks.SimpleFrameListener {
        /**
         * Each callback instance owns its own executor.
         */
        private BackgroundExecutor executor = new BackgroundExecutor();

        @Override
        public void handleBitmap(final Bitmap bitmap, final int orientation, final DetectionRunner.DetectionResult processResult) {
            // The superclass runs first and synchronously, so the hook is only queued after the
            // base handling finishes.
            super.handleBitmap(bitmap, orientation, processResult);

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    onBitmapReady(bitmap, orientation, processResult);
                }
            });
        }

        @Override
        public void handleBitmapAsync(final Bitmap bitmap, final int orientation, final DetectionRunner.DetectionResult processResult) {
            super.handleBitmapAsync(bitmap, orientation, processResult);

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Bitmaps from the async path reach onBitmapSaved, not onBitmapReady.
                    onBitmapSaved(bitmap, orientation, processResult);
                }
            });
        }

        /**
         * Empty by default; override it to receive bitmaps from the synchronous path.
         */
        public void onBitmapReady(Bitmap bitmap, int orientation, DetectionRunner.DetectionResult processResult) {

        }

        public void onBitmapSaved(Bitmap bitmap, int orientation, DetectionRunner.DetectionResult processResult) {

        }
    }
}
