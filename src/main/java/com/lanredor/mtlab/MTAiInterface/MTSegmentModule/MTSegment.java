/*
 * Holds one segmentation mask with its size, format and stride, the mask as an engine image and/or
 * a byte array or ByteBuffer, and a texture id and size for texture input. clone deep-copies the
 * image, array and buffer the same way MTBrowSegment does, leaving a 0-length array shared.
 */
package com.lanredor.mtlab.MTAiInterface.MTSegmentModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import java.nio.ByteBuffer;

public class MTSegment implements Cloneable{

    /* 基础属性*/
    public int width;
    public int height;
    public int format;
    public int stride;

    /* optional */
    public MTAiEngineImage mask;

    /* 数据缓存*/
    public byte[] maskData;
    public ByteBuffer maskDataBuffer;

    /* Texture */

    /* for Texture Input only */
    public int textureID;
    public int textureWidth;
    public int textureHeight;

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTSegment obj =  (MTSegment) super.clone();
        if (mask != null) {
            obj.mask = (MTAiEngineImage)mask.clone();
        }
        if (obj.maskData != null && maskData.length > 0) {
            obj.maskData = new byte[maskData.length];
            System.arraycopy(maskData, 0, obj.maskData, 0, maskData.length);
        }
        if (obj.maskDataBuffer != null && maskDataBuffer.capacity() > 0) {
            // The source buffer is read from its position to its limit and then rewound, so
            // cloning moves the original's position to 0.
            ByteBuffer copyBuffer = ByteBuffer.allocateDirect(maskDataBuffer.capacity());
            copyBuffer.rewind();
            copyBuffer.put(this.maskDataBuffer);
            maskDataBuffer.rewind();//到开头位置
            copyBuffer.flip();//到头位置
            obj.maskDataBuffer = copyBuffer;
        }
        return obj;
    }

}
