package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the frame object of the native AI engine (libMTAiInterface) under Robolectric: a
 * frame handle keeps the handle of its colour image.
 */
@Implements(className = "com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame")
public class ShadowMTAiEngineFrame {

    static final class Frame {
        long colorImage;
    }

    static Frame get(long handle) {
        return NativeObjects.get(handle, Frame.class);
    }

    @Implementation
    protected static long nativeCreateInstance() {
        return NativeObjects.add(new Frame());
    }

    @Implementation
    protected static void nativeDestroyInstance(long instance) {
        NativeObjects.remove(instance);
    }

    @Implementation
    protected static void nativeClearFrame(long instance) {
        Frame frame = get(instance);
        if (frame != null) {
            frame.colorImage = 0;
        }
    }

    @Implementation
    protected static void nativeSetColorImage(long instance, long image) {
        Frame frame = get(instance);
        if (frame != null) {
            frame.colorImage = image;
        }
    }
}
