/*
 * Declares the listener interface that receives rendering lifecycle events, face state and
 * detection results, index and toggle changes, and the bitmaps and landmark arrays produced during
 * capture.
 */
package com.lanredor.makeupsenior;

import android.graphics.Bitmap;

import com.lanredor.makeupfacedetector.FaceDetectionResult;

public class CaptureCallbacks {

    public interface CaptureListener {

        void onRenderFinished();

        void onRenderInitialized();

        void onRenderFailed();

        void onMaterialsReady();

        void onPrepare();

        void onFinish();

        void onFaceStateChanged(boolean hasFace, long id);

        void onIndexChanged(int index);

        void onLandmarksDetected(Bitmap bitmap, float[] landmarks);

        void onFaceDetected(FaceDetectionResult rect);

        void onImageReady(Bitmap bitmap);

        /**
         * Both bitmaps arrive in a single call, so an implementer gets the original and the filled
         * image together rather than in separate callbacks.
         */
        void onBitmapsReady(Bitmap originalBitmap, Bitmap filledBitmap);

        void onToggleChanged(boolean isOn, long id);
    }

}
