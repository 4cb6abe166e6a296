/*
 * Draws a source texture into an offscreen framebuffer with flip, rotation and crop applied, and
 * can read the result back into a Bitmap. capture sizes a temporary Fbo to the rotated texture and
 * draws into it through drawToTarget. It then passes the crop through the inverse rotation, reads
 * that region with captureRegion, and releases the Fbo. renderToTexture instead sizes the Fbo to
 * the crop and shifts the viewport so the crop lands at the origin. One direct pixel buffer is
 * kept and reused across reads of the same size, and every GL call here needs a current GL context
 * on the calling thread.
 */
package com.lanredor.library.renderarch.arch;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.RectUtils;
import com.lanredor.library.renderarch.gles.fbo.Fbo;
import com.lanredor.library.renderarch.gles.fbo.FboFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageCapture {
    private static String TAG = "MTImageCapture";

    /**
     * cropRect is in normalized 0 to 1 units and defaults to the whole image; rotation is in
     * degrees and is used in steps of 90.
     */
    public static class CaptureRequest {
        public Fbo texture;
        public boolean flipped;
        public int rotation;
        public RectF cropRect = new RectF(0, 0, 1, 1);
    }

    private FrameBuffer renderer;
    private ByteBuffer pixelBuffer;
    /**
     * Set by capture to the most recent request that had a texture.
     */
    CaptureRequest lastRequest;

    public ImageCapture(FrameBuffer renderer) {
        this.renderer = renderer;
    }

    /**
     * Truncates toward zero, so fractional pixels are dropped: 0.333 times 100 gives 33.
     */
    private int scaleToPixels(float scale, int newWidth) {
        return (int) (scale * newWidth);
    }

    private void drawToTarget(CaptureRequest request, int width, int height, Fbo target, RectF viewport) {
        if (target == null) return;

        // Set up FBO output
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target.getId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, target.getTexture().getId(), 0);

        // If the framebuffer is incomplete, the status is logged and nothing is drawn into the
        // target.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);

        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            CameraLogger.logInfo(TAG, "frame buffer status:" + status);
            return;
        }

        // Source texture transform
        float[] tex = request.flipped ? GlConstants.FLIPPED_TEXTURE_COORDS : GlConstants.DEFAULT_MATRIX;

        // Integer division picks the rotation coordinates, so 270 gives index 3 and 135 falls to
        // index 1.
        int rotationMult = request.rotation / 90;
        float[] rot = GlConstants.ROTATION_TEXTURE_COORDS[rotationMult];

        if (viewport == null) {
            GLES20.glViewport(0, 0, width, height);
        } else {
            // Only the origin is shifted by the crop, e.g. left 0.25 of width 400 gives x -100. The
            // viewport size stays the full width and height.
            GLES20.glViewport(-scaleToPixels(viewport.left, width),
                    -scaleToPixels(viewport.top, height),
                    width, height);
        }
        // Blending is off so the source pixels replace the target's contents instead of mixing
        // with them.
        GLES20.glDisable(GLES20.GL_BLEND);
        renderer.draw(GlConstants.VERTEX_BUFFER, GlConstants.TEXTURE_BUFFER, new int[]{request.texture.getTexture().getId()}, GLES20.GL_TEXTURE_2D, target.getId(), tex, rot);
    }

    private void readPixels(int fbo, int width, int height, RectF roi) {
        int capturePixelWidth = scaleToPixels(roi.width(), width);
        int capturePixelHeight = scaleToPixels(roi.height(), height);
        // Four bytes per RGBA pixel: half of 400x300 in each direction gives 200 times 150 times
        // 4, which is 120000 bytes.
        int pixelBufferSize = capturePixelWidth * capturePixelHeight * 4;

        // The buffer is reallocated only when the needed size changes, so repeated reads of the
        // same size reuse it.
        if (pixelBuffer == null || pixelBuffer.capacity() != pixelBufferSize) {
            pixelBuffer = ByteBuffer.allocateDirect(pixelBufferSize);
            pixelBuffer.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) pixelBuffer).rewind();
        }

        ((Buffer) pixelBuffer).position(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        // The read origin is the roi's left and top edges scaled to pixels of the framebuffer.
        GLES20.glReadPixels(scaleToPixels(roi.left, width),
                scaleToPixels(roi.top, height),
                capturePixelWidth,
                capturePixelHeight,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                pixelBuffer);
    }

    /**
     * The bitmap size is computed the same way readPixels sizes the buffer, so the bitmap and the
     * bytes in pixelBuffer match.
     */
    public Bitmap captureRegion(int fbo, int width, int height, RectF roi) {
        int capturePixelWidth = scaleToPixels(roi.width(), width);
        int capturePixelHeight = scaleToPixels(roi.height(), height);
        readPixels(fbo, width, height, roi);
        Bitmap output = Bitmap.createBitmap(capturePixelWidth, capturePixelHeight, Bitmap.Config.ARGB_8888);
        output.copyPixelsFromBuffer(pixelBuffer);

        return output;
    }

    public Bitmap capture(CaptureRequest request) {
        if (request.texture == null) return null;

        lastRequest = request;

        int width = request.texture.getWidth();
        int height = request.texture.getHeight();
        int realWidth = width;
        int realHeight = height;
        // A 1280x720 texture at rotation 90 gets a 720x1280 target, so the rotated image fits
        // without clipping.
        if (request.rotation == 90 || request.rotation == 270) {
            // Swap width and height for target
            realWidth = height;
            realHeight = width;
        }
        Fbo surface = FboFactory.create(realWidth, realHeight);
        drawToTarget(request, realWidth, realHeight, surface, null);

        RectF cropRect = new RectF();
        // The request's crop passes through the inverse of its rotation before it selects the
        // region read from the surface.
        RectUtils.rotateRectInverse(request.rotation, request.cropRect, cropRect);
        Bitmap output = captureRegion(surface.getId(), surface.getWidth(), surface.getHeight(), cropRect);

        // The temporary Fbo is released once its pixels are in the bitmap, so only the Bitmap
        // leaves this method.
        surface.release();

        return output;
    }

    /**
     * Returns null when the request or its texture is null; otherwise it returns a new Fbo that
     * this method never releases, so the caller owns it.
     */
    public Fbo renderToTexture(CaptureRequest request) {
        Fbo ret = null;

        if (request != null && request.texture != null) {
            int width = request.texture.getWidth();
            int height = request.texture.getHeight();

            RectF cropRect = request.cropRect;

            // A crop 0.5 wide on a 1000-pixel texture gives a 500-pixel target; the draw then uses
            // full texture size, and the shifted viewport keeps only the cropped part inside the
            // target.
            Fbo preview = FboFactory.create(scaleToPixels(cropRect.width(), width),
                    scaleToPixels(cropRect.height(), height)
            );

            drawToTarget(request, width, height, preview, request.cropRect);

            ret = preview;
        }

        return ret;
    }
}
