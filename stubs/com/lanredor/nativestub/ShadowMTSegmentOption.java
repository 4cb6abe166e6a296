package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the segmentation options of the native AI engine (libMTAiInterface) under
 * Robolectric: records the masks, and their size, asked for on a run's options.
 */
@Implements(className = "com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentOption")
public class ShadowMTSegmentOption {

    @Implementation
    protected static void nativeEnableDetectSegment(long instance, long option) {
        ShadowMTAiEngineEnableOption.Options options = ShadowMTAiEngineEnableOption.get(instance);
        if (options != null) {
            options.segment = option;
        }
    }

    @Implementation
    protected static void nativeSetMaskSize(long instance, int width, int height) {
        ShadowMTAiEngineEnableOption.Options options = ShadowMTAiEngineEnableOption.get(instance);
        if (options != null) {
            options.maskWidth = width;
            options.maskHeight = height;
        }
    }
}
