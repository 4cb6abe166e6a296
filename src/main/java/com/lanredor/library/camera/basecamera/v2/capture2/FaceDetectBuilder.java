/*
 * Adds the simple face-detect statistics mode to the parent's request, but only when Build.MODEL
 * exactly matches one fixed model string. On any other device it builds exactly like its parent.
 */
package com.lanredor.library.camera.basecamera.v2.capture2;

import android.hardware.camera2.CaptureRequest;
import android.os.Build;

public class FaceDetectBuilder extends CaptureRequestBuilder {
    private static boolean isMi8Model = Build.MODEL.contentEquals("MI 8");

    public FaceDetectBuilder(CaptureRequestBuilder parent) {
        super(parent);
    }

    @Override
    protected void configureBuilder(CaptureRequest.Builder builder) {
        super.configureBuilder(builder);
        if (isMi8Model) {
            builder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
        }
    }
}
