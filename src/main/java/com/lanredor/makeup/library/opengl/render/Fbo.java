/*
 * Wraps one OpenGL framebuffer object id together with the texture attached to it as color
 * attachment 0. An id of 0 marks an FBO that was never generated or was already released. The FBO
 * owns its texture, and release deletes both.
 */
package com.lanredor.makeup.library.opengl.render;

import android.opengl.GLES20;

import com.lanredor.makeup.library.opengl.util.GlLog;
import com.lanredor.makeup.library.opengl.util.GlUtil;

public class Fbo {

    private int id;

    private Texture texture;

    Fbo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * 将Fbo与纹理绑定，所有使用Fbo对其中纹理的操作都会影响到该纹理。
     */
    public boolean attachTexture(Texture texture) {
        // Both the framebuffer and the texture stay bound on return, so later draws target this
        // texture until another framebuffer is bound.
        this.texture = texture;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, id);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture.getId(), 0);
        return GlUtil.checkGlError("attachTexture");
    }

    public boolean bind() {
        // Id 0 is the default framebuffer in OpenGL, so it is refused here rather than bound.
        if (id == 0) {
            GlLog.error("GLFbo", "bing to a valid fbo");
            return false;
        }
        // 将fbo绑定到当前的opengl
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, id);
        return GlUtil.checkGlError("bindToCurrentGL[id=" + id + "]");
    }

    public int getTextureWidth() {
        // Reports 0 while no texture is attached; the same holds for the height below.
        return texture != null ? texture.getWidth() : 0;
    }


    public int getTextureHeight() {
        return texture != null ? texture.getHeight() : 0;
    }

    /**
     * 释放FBO及其所绑定的纹理。
     */
    public void release() {
        GlLog.debug("GLFbo", "release：" + id);
        // A second release only logs because id is already 0, and the texture is skipped because
        // the first call set it to null.
        if (id != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{id}, 0);
            id = 0;
        } else {
            GlLog.error("GLFbo", "error! it has been released");
        }
        if (texture != null) {
            GlLog.debug("GLFbo", "release: the texture of this binding");
            texture.release();
            texture = null;
        }
    }

    public Texture getTexture() {
        return texture;
    }

}
