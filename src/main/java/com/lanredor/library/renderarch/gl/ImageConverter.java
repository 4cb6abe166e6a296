/*
 * Forwards an NV21 rotate-and-scale conversion to YuvUtils.rotateScaleNv21 with every argument
 * unchanged, so it has the same buffer and size needs as that native call.
 */
package com.lanredor.library.renderarch.gl;

import com.lanredor.library.camera.yuvutil.YuvUtils;

public class ImageConverter {
    public static void convertNv21(byte[] src, byte[] tmp, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int rotation, boolean clockwiseInX, boolean clockwiseInY, byte[] dst) {
        YuvUtils.rotateScaleNv21(src, tmp, srcWidth, srcHeight, dstWidth, dstHeight, rotation, clockwiseInX, clockwiseInY, dst);
    }
}
