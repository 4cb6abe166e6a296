/*
 * Creates framebuffer objects, either bare or with a freshly allocated texture of a given size
 * attached. Both methods call GL functions and need a current GL context on the calling thread.
 */
package com.lanredor.makeup.library.opengl.render;

import android.opengl.GLES20;

import com.lanredor.makeup.library.opengl.util.GlLog;

/**
 * Fbo 生成工厂，仅用于Fbo的创建和对应纹理的绑定。
 * 不负责创建纹理内FBO后续对纹理的操作
 */

public class FboFactory {

    /**
     * 生成一个FBO，FBO需要绑定纹理才能使用
     */
    public static Fbo createFbo() {
        GlLog.debug("GLFboFactory", "create");

        // glGenFramebuffers writes the single new framebuffer name into this one-element array.
        int[] texFboIds = new int[1];
        GLES20.glGenFramebuffers(1, texFboIds, 0);
        GlLog.debug("GLFboFactory", "createFbo id:" + texFboIds[0]);
        return new Fbo(texFboIds[0]);
    }

    public static Fbo createFbo(int textureWidth, int textureHeight) {
        // 创建纹理
        Texture texture = TextureFactory.createTexture(textureWidth, textureHeight);
        // 创建Fbo
        Fbo fbo = createFbo();
        // 绑定Fbo和纹理
        fbo.attachTexture(texture);
        return fbo;
    }


}
