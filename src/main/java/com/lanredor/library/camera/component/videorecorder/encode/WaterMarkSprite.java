/*
 * Uploads a watermark bitmap into a GL texture and draws it as an alpha-blended quad in one of the
 * four corners of the video frame. create() checks the FrameHolder before building the sprite, and
 * the constructor needs a current GL context because it allocates and fills the texture. draw()
 * takes corner vertices from computeVertices, which caches them per video size. release() deletes
 * the texture and nulls the id array.
 */
package com.lanredor.library.camera.component.videorecorder.encode;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.FrameBuffer;
import com.lanredor.library.renderarch.arch.GlConstants;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.data.FrameHolder;
import com.lanredor.library.renderarch.gl.MTGLUtils;

import java.nio.FloatBuffer;

public class WaterMarkSprite {

    private FrameHolder info;
    private int[] textureIds;

    // 按视频尺寸缓存的水印顶点坐标
    private FloatBuffer cachedVertices;
    // 上次计算顶点时的视频尺寸，初始为 -1
    private final IntSize viewport = new IntSize(-1, -1);

    /**
     * Allocates a texture sized to the bitmap, binds it and uploads the bitmap as mip level 0; the
     * texture stays bound afterwards.
     */
    private WaterMarkSprite(FrameHolder info) {
        this.info = info;
        if (this.textureIds == null) {
            this.textureIds = new int[1];
        } else {
            GLES20.glDeleteTextures(1, textureIds, 0);
        }

        Bitmap waterMarkSrc = this.info == null ? null : this.info.getBitmap();
        MTGLUtils.allocateTextures(this.textureIds, waterMarkSrc.getWidth(), waterMarkSrc.getHeight());
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, waterMarkSrc, 0/*border*/);
    }

    /**
     * Returns null and logs, rather than throwing, when the holder, its bitmap or its state size
     * is missing, so callers must check the result for null.
     */
    public static WaterMarkSprite create(FrameHolder waterMarkInfo) {
        final String TAG = "WaterMarkSprite";

        if (waterMarkInfo == null) {
            CameraLogger.log(TAG, "createWaterMarkSprite failed. water mark info is null!");
            return null;
        }

        if (waterMarkInfo.getBitmap() == null) {
            CameraLogger.log(TAG, "createWaterMarkSprite failed. WaterMarkInfo#getWaterMarkSrc is null!");
            return null;
        }

        if (waterMarkInfo.getState() == null) {
            CameraLogger.log(TAG, "createWaterMarkSprite failed. WaterMarkInfo#getDisplaySize is null!");
            return null;
        }

        return new WaterMarkSprite(waterMarkInfo);
    }

    /**
     * The holder's index picks the corner, and getState() gives the watermark size in the same
     * units as videoRatio. The size ratio is doubled because GL clip space spans 2 units per axis.
     * A 200x100 mark on a 1000x500 video gives 0.4 by 0.4, and index 1 gives x 0.6 and y 0.6, so
     * the quad covers 0.6 to 1 on both axes.
     */
    private FloatBuffer computeVertices(IntSize videoRatio, boolean flipVertical) {
        // The cache is keyed on the video size alone.
        if (viewport.width == videoRatio.width && viewport.height == videoRatio.height
                && cachedVertices != null) {
            return cachedVertices;
        }

        viewport.copyFrom(videoRatio);

        FrameHolder info = getInfo();
        int index = info.getIndex();
        IntSize viewportRatio = info.getState();
        float scaleW = viewportRatio.width / (float) videoRatio.width;
        float scaleH = viewportRatio.height / (float) videoRatio.height;
        float glScaleW = scaleW * 2;
        float glScaleH = scaleH * 2;
        // 上下翻转：左上与左下、右上与右下互换
        if (flipVertical) {
            // Adding 2 modulo 4 swaps the top and bottom rows: 0 becomes 2, 1 becomes 3, and the
            // reverse.
            index += 2;
            index %= 4;
        }
        // 位置（GL 坐标）：0 左上，1 右上，2 左下，3 右下
        float x, y;
        switch (index) {
            case 0:
                x = -1;
                y = 1 - glScaleH;
                break;
            case 1:
                x = 1 - glScaleW;
                y = 1 - glScaleH;
                break;
            case 2:
                x = -1;
                y = -1;
                break;
            case 3:
                x = 1 - glScaleW;
                y = -1;
                break;
            default:
                throw new RuntimeException("invalid water mark position");
        }

        // The corners are ordered bottom-left, bottom-right, top-left, top-right, with the lower y
        // first.
        float[] coords = {
                x, y,
                x + glScaleW, y,
                x, y + glScaleH,
                x + glScaleW, y + glScaleH
        };

        FloatBuffer floatBuffer = MTGLUtils.createFloatBuffer(coords);
        cachedVertices = floatBuffer;
        return floatBuffer;
    }

    /**
     * A second call does nothing, because the id array is nulled after the delete.
     */
    public void release() {
        if (textureIds != null) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }
    }

    /**
     * The viewport is set to the full video size so that clip-space vertices span it. GL_ONE with
     * ONE_MINUS_SRC_ALPHA is the blend for premultiplied-alpha source colors, and blending is
     * switched off again afterwards so later draws are unaffected.
     */
    public void draw(FrameBuffer fb, IntSize videoRatio) {
        FloatBuffer vertices = computeVertices(videoRatio, false);
        int[] textureIds = getTextureIds();
        GLES20.glViewport(0, 0, videoRatio.width, videoRatio.height);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        fb.draw(
                vertices,
                GlConstants.TEXTURE_COORDS,
                textureIds,
                GLES20.GL_TEXTURE_2D,
                0,
                GlConstants.PROGRAM_RGBA,
                GlConstants.IDENTITY_MATRIX
        );
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public FrameHolder getInfo() {
        return info;
    }

    public int[] getTextureIds() {
        return textureIds;
    }

}
