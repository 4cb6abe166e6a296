/*
 * Creates framebuffers: createFbo generates one id under GlLock, and create pairs that id with a
 * new texture of the requested size through attachTexture.
 */
package com.lanredor.library.renderarch.gles.fbo;

import android.opengl.GLES20;

import com.lanredor.library.camera.util.CameraLogger;

public class FboFactory {

    // 如果自己管理texture和fbo，则创建fbo后需要调用一次attachTexture
    private static Fbo createFbo() {
        CameraLogger.log("MTFboFactory", "create");
        int[] fboIds = new int[1];
        synchronized (GlLock.lock) {
            GLES20.glGenFramebuffers(fboIds.length, fboIds, 0);
        }
        CameraLogger.log("MTFboFactory", "createFbo id:" + fboIds[0]);
        return new Fbo(fboIds[0]);
    }

    public static Fbo create(int width, int height) {
        Texture texture = TextureFactory.createTexture(width, height);
        Fbo fbo = createFbo();
        // If the framebuffer is incomplete, one more fresh texture is attached; the result of this
        // second attempt is not checked, and the fbo is returned either way.
        if (!fbo.attachTexture(texture)) {
            CameraLogger.logInfo("MTFboFactory", "attachTexture failed, try again");
            fbo.attachTexture(TextureFactory.createTexture(width, height));
        }
        return fbo;
    }
}
