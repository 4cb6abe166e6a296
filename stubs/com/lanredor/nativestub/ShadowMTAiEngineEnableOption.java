package com.lanredor.nativestub;

import android.graphics.PointF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Stand-in for the run options of the native AI engine (libMTAiInterface) under Robolectric: an
 * option handle keeps what each detector was asked for, as the sub-options sync it in
 * (ShadowMTFaceOption, ShadowMTSkinOption, ShadowMTSegmentOption).
 */
@Implements(className = "com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption")
public class ShadowMTAiEngineEnableOption {

    static final class Options {
        long face;
        int maxFaceNum;
        long skin;
        long segment;
        int maskWidth;
        int maskHeight;
        ArrayList<PointF[]> facePoints;
    }

    static Options get(long handle) {
        return NativeObjects.get(handle, Options.class);
    }

    @Implementation
    protected static long nativeCreateInstance() {
        return NativeObjects.add(new Options());
    }

    @Implementation
    protected static void nativeDestroyInstance(long instance) {
        NativeObjects.remove(instance);
    }

    @Implementation
    protected static void nativeClearOption(long instance) {
        Options options = get(instance);
        if (options != null) {
            options.face = 0;
            options.skin = 0;
            options.segment = 0;
            options.facePoints = null;
        }
    }

    @Implementation
    protected static void nativeSetFacePointsList(long instance, ArrayList<PointF[]> faces) {
        Options options = get(instance);
        if (options != null) {
            options.facePoints = faces;
        }
    }
}
