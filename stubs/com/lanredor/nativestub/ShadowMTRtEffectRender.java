package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the real-time beauty renderer (libmtrteffectcore) under Robolectric. It renders
 * nothing: a render reports the output texture as the result. Once an effect is active it asks
 * for face data, as the beauty effects work on faces.
 */
@Implements(className = "com.lanredor.core.MTRtEffectRender")
public class ShadowMTRtEffectRender {

    static final class Renderer {
        boolean active;
    }

    @Implementation
    protected static long nativeCreate(int effectType, int platformType) {
        return NativeObjects.add(new Renderer());
    }

    @Implementation
    protected static void nativeRelease(long instance) {
        NativeObjects.remove(instance);
    }

    @Implementation
    protected static void nativeActiveEffect(long instance) {
        Renderer renderer = NativeObjects.get(instance, Renderer.class);
        if (renderer != null) {
            renderer.active = true;
        }
    }

    @Implementation
    protected static boolean nativeIsNeedFaceDetector(long instance) {
        Renderer renderer = NativeObjects.get(instance, Renderer.class);
        return renderer != null && renderer.active;
    }

    @Implementation
    protected static int nativeRenderToTexture(long instance, int textureIn, int textureOut, int frameBufferOut, int width, int height, int rotation) {
        return NativeObjects.get(instance, Renderer.class) == null ? textureIn : textureOut;
    }
}
