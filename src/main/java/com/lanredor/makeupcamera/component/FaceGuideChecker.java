/*
 * Checks whether a detected face suits capture and reports the result to one FaceStateListener.
 * onFaceDetected tests, in this order, frontal pose, face width against screen width, whether the
 * first rectangle lies inside the screen and, on request, how level two landmark pairs are. Each
 * outcome is posted as a message code to a handler, which turns it into a listener callback on its
 * looper thread. cancel drops queued codes that have not yet been delivered.
 */
package com.lanredor.makeupcamera.component;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupfacedetector.FaceDetectionResult;

import java.lang.ref.WeakReference;
import java.util.List;

public class FaceGuideChecker {

    /**
     * Screen size taken once at construction; used as the reference for face width and bounds.
     */
    private int screenHeight;
    private int screenWidth;

    private FaceStateHandler handler;

    private FaceStateListener exposureController;

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the checker weakly, so queued codes do not keep it alive; it runs on the looper of the
     * thread that built the checker.
     */
    private static class FaceStateHandler extends Handler {
        private WeakReference<FaceGuideChecker> controller;

        private FaceStateHandler(FaceGuideChecker exposureController) {
            this.controller = new WeakReference<>(exposureController);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FaceGuideChecker exposureController = controller.get();
            if (exposureController == null) {
                return;
            }
            // Codes 1 and 5 give the same callback; 2 and 3 both set the second argument and
            // differ in the third; 4 and 6 report correct, and 6 also sets trans.
            switch (msg.what) {
                case 1:
                    exposureController.notifyListener(false, false, null, null);
                    break;
                case 2:
                    exposureController.notifyListener(false, true, true, null);
                    break;
                case 3:
                    exposureController.notifyListener(false, true, false, null);
                    break;
                case 4:
                    exposureController.notifyListener(true, null, null, null);
                    break;
                case 5:
                    exposureController.notifyListener(false, false, null, null);
                    break;
                case 6:
                    exposureController.notifyListener(true, null, null, true);
                    break;
                default:
                    break;
            }
        }
    }

    public FaceGuideChecker(Context context) {
        this.screenWidth = DensityUtil.getScreenWidth(context);
        this.screenHeight = DensityUtil.getScreenHeight(context);
        handler = new FaceStateHandler(this);
    }

    public void setExposureController(FaceStateListener exposureController) {
        this.exposureController = exposureController;
    }

    /**
     * A null result, an empty list or a null first rectangle posts nothing, so the listener keeps
     * whatever state it last received.
     */
    public void onFaceDetected(FaceDetectionResult detectionResult, List<RectF> rectFList, boolean checkLandMarks) {
        if (detectionResult == null) {
            return;
        }
        // A result with no faces also fails the frontal test and posts code 1.
        if (!isFaceFrontal(detectionResult)) {
            handler.obtainMessage(1).sendToTarget();
            return;
        } else {
            if (rectFList == null || rectFList.size() <= 0) {
                // 无脸
                return;
            }
            RectF rectF = rectFList.get(0);
            if (rectF == null) {
                return;
            }
            // Worked example: a 540-pixel-wide face on a 1080-pixel screen gives 0.5, inside the
            // 0.45 to 0.8 band, so the bounds check runs next.
            float scale = rectF.width() * 1f / screenWidth;
            if (scale < 0.45f) {
                handler.obtainMessage(3).sendToTarget();
            } else if (scale > 0.8f) {
                handler.obtainMessage(2).sendToTarget();
            } else {
                // A face that touches or crosses a screen edge posts 5, which the listener sees
                // the same way as a non-frontal face.
                if (!isFaceInBounds(rectFList)) {
                    handler.obtainMessage(5).sendToTarget();
                } else {
                    if (checkLandMarks && isLandmarkLevel(detectionResult, 0)) {
                        handler.obtainMessage(6).sendToTarget();
                    } else {
                        handler.obtainMessage(4).sendToTarget();
                    }
                }
            }
        }

    }

    private void notifyListener(boolean correct, Boolean tooFar, Boolean tooClose, Boolean trans) {
        if (exposureController != null) {
            exposureController.onStateChanged(correct, tooFar, tooClose, trans);
        }
    }

    /**
     * Both limits are inclusive: pitch 15 with yaw -20 passes, while pitch -11 or yaw 21 fails.
     */
    private boolean isFaceFrontal(final FaceDetectionResult detectionResult) {
        if (detectionResult == null) {
            return false;
        }
        if (detectionResult.getFaceCount() <= 0) {
            return false;
        }

        final FaceDetectionResult.Face face = detectionResult.getFaces()[0];

        final float pitch = face.getPitch();
        if (pitch < -10 || pitch > 15) {
            return false;
        }
        final float yaw = face.getYaw();
        return !(yaw < -20) && !(yaw > 20);

    }

    /**
     * index is only checked against the face count. The landmark array must reach index 67 for the
     * reads below to work.
     */
    private boolean isLandmarkLevel(FaceDetectionResult results, int index) {
        if (results.getFaces() != null) {
            final int faceCount = results.getFaceCount();
            if (faceCount <= 0) {
                return false;
            }
            if (index < faceCount) {
                // landmarks are always taken from the first face
                final FaceDetectionResult.Face face = results.getFaces()[0];
                PointF[] ps = face.getLandmarks();
                float y35 = ps[57].y;
                float y39 = ps[53].y;
                float x37 = ps[55].x;
                float x37r = ps[51].x;
                float y37 = ps[67].y;
                float y8716 = ps[63].y;
                float x38 = ps[65].x;
                float x108 = ps[61].x;
                // Absolute slope of each point pair; for example, a rise of 10 over a run of 50
                // gives 0.2, under the 0.25 limit. Equal x values give infinity or NaN, and either
                // fails the test.
                float f = Math.abs((y35 - y39) / (x37 - x37r));
                float s = Math.abs((y37 - y8716) / (x38 - x108));
                if (f < 0.25f && s < 0.25f) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Edges are exclusive, so a rectangle with left equal to 0 counts as out of bounds.
     */
    private boolean isFaceInBounds(List<RectF> rectFList) {
        if (rectFList == null || rectFList.isEmpty()) {
            return false;
        }
        RectF rectF = rectFList.get(0);
        if (rectF.left > 0 && rectF.right < screenWidth &&
                rectF.top > 0 && rectF.bottom < screenHeight) {
            return true;
        }
        return false;
    }

    /**
     * Called on the handler's looper thread, once for each code delivered.
     */
    public interface FaceStateListener {
        /**
         * 有脸或无脸状态
         *
         * @param correct  符合拍摄要求
         * @param tooFar   人脸大小不合适
         * @param tooClose 过近
         */
        void onStateChanged(boolean correct, Boolean tooFar, Boolean tooClose, Boolean trans);
    }

}
