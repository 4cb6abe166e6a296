/*
 * Holds one GL texture id with the width and height it was allocated with; release deletes the
 * texture under GlLock and marks it released.
 */
package com.lanredor.library.renderarch.gles.fbo;

import android.opengl.GLES20;

import com.lanredor.library.camera.util.CameraLogger;

public class Texture {

    /**
     * Null once released; isValid tests this, and getId would then throw NullPointerException.
     */
    private int[] ids;
    private int width;
    private int height;

    /**
     * Package-private: TextureFactory builds these from the ids it allocates.
     */
    Texture(int id, int width, int height) {
        this.ids = new int[1];
        ids[0] = id;
        this.width = width;
        this.height = height;
    }

    public boolean isValid() {
        return ids != null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return ids[0];
    }

    public void release() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTTexture", "release thread name:" + Thread.currentThread().getName()
                    + " this:" + this);
        }
        if (isValid()) {
            synchronized (GlLock.lock) {
                GLES20.glDeleteTextures(ids.length, ids, 0);
            }
            ids = null;
        } else {
            // Reached on a second release, because ids is already null; only a log follows.
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("MTTexture", "error! it has been released thread name:"
                        + Thread.currentThread().getName() + " this:" + this);
            }
        }
    }
}
