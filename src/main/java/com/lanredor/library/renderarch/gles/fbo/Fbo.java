/*
 * Wraps one GL framebuffer id and the color texture attached to it, and reports its size from that
 * texture. The calls that bind or delete are made under the shared GlLock. Release deletes both
 * the framebuffer and its texture, unless the texture was detached first.
 */
package com.lanredor.library.renderarch.gles.fbo;

import android.opengl.GLES20;

import com.lanredor.library.camera.util.CameraLogger;

public class Fbo {

    private int fboId;
    private Texture texture;

    /**
     * Package-private: instances come from FboFactory, which passes in the id from
     * glGenFramebuffers.
     */
    Fbo(int id) {
        fboId = id;
    }

    public int getId() {
        return fboId;
    }

    /**
     * @param texture 要与fbo关联的Texture
     * @return 是否关联成功
     */
    public boolean attachTexture(Texture texture) {
        // The texture is stored before the completeness check, so getWidth, getHeight and release
        // see it even when attaching fails.
        this.texture = texture;

        synchronized (GlLock.lock) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture.getId(), 0);
        }
        // The check runs after the lock is left, and the framebuffer stays bound afterward because
        // nothing here unbinds it.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("MTFbo", "frame buffer status:" + status + " thread name:"
                        + Thread.currentThread().getName() + " this:" + this);
            }
            return false;
        }

        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTFbo", "attachTexture thread name:" + Thread.currentThread().getName()
                    + " this:" + this + "fboId:" + fboId + " textureId:" + texture.getId());
        }

        return true;
    }

    public int getWidth() {
        return (texture != null) ? texture.getWidth() : 0;
    }

    public int getHeight() {
        return (texture != null) ? texture.getHeight() : 0;
    }

    public void release() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTFbo", "release：" + fboId + " textureId:" + (texture != null ? texture.getId() : "null")
                    + " thread name:" + Thread.currentThread().getName() + " this:" + this);
        }

        // An id of 0 marks a framebuffer that is already released, so a second release only logs
        // and skips the delete.
        if (fboId != 0) {
            synchronized (GlLock.lock) {
                GLES20.glDeleteFramebuffers(1, new int[]{fboId}, 0);
            }
            fboId = 0;
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("MTFbo", "error! it has been released thread name:"
                        + Thread.currentThread().getName() + " this:" + this);
            }
        }

        // The texture belongs to this fbo; callers that release it themselves call detachTexture
        // first, so it is not released twice.
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }

    public Texture getTexture() {
        return this.texture;
    }

    public void detachTexture() {
        this.texture = null;
    }
}
