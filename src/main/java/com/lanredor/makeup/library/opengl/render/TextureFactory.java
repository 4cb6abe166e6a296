/*
 * Allocates texture ids through GlUtil and wraps each one in a Texture together with its size.
 * Sized textures go through createTextures, which fills an id array in one call, while bitmap
 * textures take their size from the bitmap.
 */
package com.lanredor.makeup.library.opengl.render;

import android.graphics.Bitmap;

import com.lanredor.makeup.library.opengl.util.GlLog;
import com.lanredor.makeup.library.opengl.util.GlUtil;

import java.util.ArrayList;
import java.util.List;

public class TextureFactory {

    public static Texture createTexture(int textureWidth, int textureHeight) {
        Thread thread = Thread.currentThread();
        GlLog.debug("GLTextureFactory", "createTexture thread:" + thread.getName() + " width: " + textureWidth
                + " height:" + textureHeight);
        // Delegates with a count of 1 and returns the only element.
        return createTextures(1, textureWidth, textureHeight).get(0);
    }

    public static Texture createTexture(Bitmap bitmap) {
        return new Texture(GlUtil.createTexture(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    public static List<Texture> createTextures(int count, int textureWidth, int textureHeight) {
        GlLog.debug("GLTextureFactory", "createTextures");
        // A negative count fails here with IllegalArgumentException from the ArrayList
        // constructor, before any GL call is made.
        List<Texture> textures = new ArrayList<>(count);
        int[] textureIds = new int[count];
        GlUtil.allocateTextureStorage(textureIds, textureWidth, textureHeight);
        for (int i = 0; i < count; i++) {
            GlLog.debug("GLTextureFactory", "createTexture id:" + textureIds[i]);
            textures.add(new Texture(textureIds[i], textureWidth, textureHeight));
        }
        return textures;
    }
}
