/*
 * Copies the rendered input FBO back into a caller-supplied ARGB_8888 Bitmap on each render call,
 * using a direct byte buffer as the staging area. setBitmap chooses the target. render does
 * nothing until a bitmap is set, or once that bitmap has been recycled.
 */
package com.lanredor.makeup.library.arcorekit.render.impl;

import android.graphics.Bitmap;

import com.lanredor.makeup.library.arcorekit.GLOffscreenRenderEngine;
import com.lanredor.makeup.library.arcorekit.render.Renderer;
import com.lanredor.makeup.library.arcorekit.util.ARCoreKitLog;
import com.lanredor.makeup.library.opengl.render.Fbo;
import com.lanredor.makeup.library.opengl.render.TextureDrawer;
import com.lanredor.makeup.library.opengl.util.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BitmapRenderer implements Renderer {

    private static final String TAG = "a";

    private Bitmap displayBitmap;
    private ByteBuffer pixelBuffer;

    public Bitmap getBitmap() {
        return displayBitmap;
    }

    /**
     * Null clears both the bitmap and the staging buffer. A non-ARGB_8888 bitmap is rejected with
     * IllegalArgumentException, and the previous bitmap is kept.
     */
    public void setBitmap(Bitmap resultBitmap) {
        if (resultBitmap == null) {
            this.displayBitmap = null;
            pixelBuffer = null;
            return;
        }
        if (resultBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("displayBitmap config must be 'Bitmap.Config.ARGB_8888'");
        }
        this.displayBitmap = resultBitmap;
    }

    @Override
    public void render(TextureDrawer drawer, GLOffscreenRenderEngine.TextureHolder input) {
        if (displayBitmap == null || displayBitmap.isRecycled()) {
            return;
        }
        // Uses four bytes per ARGB_8888 pixel; for example, 720x1280 needs 3,686,400 bytes. The
        // buffer is reallocated only when this size differs from its capacity.
        int bitmapBufferSize = displayBitmap.getWidth() * displayBitmap.getHeight() * 4;
        if (pixelBuffer == null || pixelBuffer.capacity() != bitmapBufferSize) {
            pixelBuffer = ByteBuffer.allocateDirect(bitmapBufferSize)
                    .order(ByteOrder.nativeOrder());
            pixelBuffer.rewind();
        }
        Fbo resultFbo = input.getFbo();
        // If binding fails, the bitmap keeps its earlier contents.
        if (!resultFbo.bind()) {
            ARCoreKitLog.warning(TAG, "display()... resultFbo.bindToCurrentGL() failed.");
            return;
        }

        // Runs only after the input FBO has been bound.
        GlUtil.readPixelsInto(displayBitmap, pixelBuffer);
    }
}
