/*
 * Allocates textures of one size in a single batch: MTGLUtils.allocateTextures fills the id array
 * under GlLock, then each id is wrapped in a Texture that carries that size.
 */
package com.lanredor.library.renderarch.gles.fbo;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.gl.MTGLUtils;

import java.util.ArrayList;
import java.util.List;

public class TextureFactory {

    public static Texture createTexture(int width, int height) {
        // Always asks for a count of 1, so index 0 exists.
        return createTextures(1, width, height).get(0);
    }

    public static List<Texture> createTextures(int count, int width, int height) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTTextureFactory", "createTextures thread:" + Thread.currentThread().getName()
                    + " count:" + count + " width: " + width + " height:" + height);
        }
        // A count of 0 gives an empty list; a negative count makes this ArrayList constructor
        // throw before any GL call.
        List<Texture> ret = new ArrayList<>(count);
        int[] textureIds = new int[count];
        synchronized (GlLock.lock) {
            MTGLUtils.allocateTextures(textureIds, width, height);
        }
        for (int i = 0; i < count; i++) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTTextureFactory", "createTexture id:" + textureIds[i]);
            }
            ret.add(new Texture(textureIds[i], width, height));
        }
        return ret;
    }
}
