/*
 * Groups the callback types used when frames are delivered. It has a completion callback and a
 * frame listener that reports readiness and takes either a Bitmap or camera components with an
 * extra object. It also has an adapter class with empty handlers.
 */
package com.lanredor.library.renderarch.arch.input;

import android.graphics.Bitmap;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.detect.DetectionRunner;

public abstract class InputCallbacks {
    public interface Callback {
        void onComplete();
    }

    public interface FrameListener {
        boolean isReady();

        void onFrame(Bitmap bitmap, Object data);

        void onFrame(MTCamera.CameraComponents frame, Object data);
    }

    /**
     * Every handler has an empty body, so a subclass overrides only the texture or bitmap
     * handlers, sync or async, that it needs.
     */
    public abstract static class SimpleFrameListener {
        public void handleTexture(MTCamera.CameraComponents texture, int rotation, DetectionRunner.DetectionResult result) {
        }

        public void handleBitmap(Bitmap bitmap, int rotation, DetectionRunner.DetectionResult result) {
        }

        public void handleTextureAsync(MTCamera.CameraComponents texture, int rotation, DetectionRunner.DetectionResult result) {
        }

        public void handleBitmapAsync(Bitmap bitmap, int rotation, DetectionRunner.DetectionResult result) {
        }
    }
}
