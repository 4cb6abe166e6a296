/*
 * Holds the left and right eyebrow regions of one segmentation result, each as an integer box plus
 * an optional mask carried as an engine image, a byte array or a ByteBuffer. clone makes a deep
 * copy, so the copy's masks can be changed or released without touching the original.
 */
package com.lanredor.mtlab.MTAiInterface.MTSegmentModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import java.nio.ByteBuffer;

public class MTBrowSegment implements Cloneable {

    /* 基础属性*/
    public int left_x;
    public int left_y;
    public int left_width;
    public int left_height;

    public int right_x;
    public int right_y;
    public int right_width;
    public int right_height;

    /* optional */
    public MTAiEngineImage leftMask;
    public MTAiEngineImage rightMask;

    /* 数据缓存*/
    public byte[] leftMaskData;
    public byte[] rightMaskData;

    public ByteBuffer leftMaskDataBuffer;
    public ByteBuffer rightMaskDataBuffer;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the eight box ints and leaves every reference shared with the
        // original; the steps below replace those shared references one by one.
        MTBrowSegment obj =  (MTBrowSegment) super.clone();
        if (leftMask != null) {
            obj.leftMask = (MTAiEngineImage)leftMask.clone();
        }
        // The null check reads the copy, which at this point still points at the same array as the
        // original. A 0-length array is not copied and stays shared.
        if (obj.leftMaskData != null && leftMaskData.length > 0) {
            obj.leftMaskData = new byte[leftMaskData.length];
            System.arraycopy(leftMaskData, 0, obj.leftMaskData, 0, leftMaskData.length);
        }
        if (obj.leftMaskDataBuffer != null && leftMaskDataBuffer.capacity() > 0) {
            // Copies the bytes from the source's current position to its limit into a new direct
            // buffer of equal capacity, then rewinds the source to position 0. flip leaves the
            // copy readable from 0 up to the number of bytes copied: a 100-byte source at position
            // 0 gives a copy with limit 100.
            ByteBuffer copyBuffer = ByteBuffer.allocateDirect(leftMaskDataBuffer.capacity());
            copyBuffer.rewind();
            copyBuffer.put(this.leftMaskDataBuffer);
            leftMaskDataBuffer.rewind();//到开头位置
            copyBuffer.flip();//到头位置
            obj.leftMaskDataBuffer = copyBuffer;
        }
        if (rightMask != null) {
            obj.rightMask = (MTAiEngineImage)rightMask.clone();
        }
        if (obj.rightMaskData != null && rightMaskData.length > 0) {
            obj.rightMaskData = new byte[rightMaskData.length];
            System.arraycopy(rightMaskData, 0, obj.rightMaskData, 0, rightMaskData.length);
        }
        if (obj.rightMaskDataBuffer != null && rightMaskDataBuffer.capacity() > 0) {
            ByteBuffer copyBuffer = ByteBuffer.allocateDirect(rightMaskDataBuffer.capacity());
            copyBuffer.rewind();
            copyBuffer.put(this.rightMaskDataBuffer);
            rightMaskDataBuffer.rewind();//到开头位置
            copyBuffer.flip();//到头位置
            obj.rightMaskDataBuffer = copyBuffer;
        }
        return obj;
    }
}
