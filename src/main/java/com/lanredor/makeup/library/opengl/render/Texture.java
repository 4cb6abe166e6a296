/*
 * Holds an OpenGL texture id with its width and height. The id sits in a one-element array so it
 * can be passed straight to glDeleteTextures, and a null array marks a released texture.
 */
package com.lanredor.makeup.library.opengl.render;

import android.opengl.GLES20;

import com.lanredor.makeup.library.opengl.util.GlLog;

public class Texture {

    private int[] ids;

    private int width;

    private int height;

    Texture(int id, int width, int height) {
        this.ids = new int[1];
        this.ids[0] = id;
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

    /**
     * Valid only before release, since release sets ids to null.
     */
    public int getId() {
        return ids[0];
    }

    public void release() {
        GlLog.debug("GLTexture", "release");
        if (isValid()) {
            GLES20.glDeleteTextures(ids.length, ids, 0);
            ids = null;
        } else {
            GlLog.error("GLTexture", "error! it has been released");
        }
    }

}
