package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the face options of the native AI engine (libMTAiInterface) under Robolectric:
 * records the face detection asked for on a run's options.
 */
@Implements(className = "com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption")
public class ShadowMTFaceOption {

    @Implementation
    protected static void nativeEnableDetectFace(long instance, long option) {
        ShadowMTAiEngineEnableOption.Options options = ShadowMTAiEngineEnableOption.get(instance);
        if (options != null) {
            options.face = option;
        }
    }

    @Implementation
    protected static void nativeSetMaxFaceNum(long instance, int maxFaceNum) {
        ShadowMTAiEngineEnableOption.Options options = ShadowMTAiEngineEnableOption.get(instance);
        if (options != null) {
            options.maxFaceNum = maxFaceNum;
        }
    }
}
