package com.lanredor.mtlab.arkernelinterface.core.PartControl;

import android.graphics.RectF;

import com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;

/**
 * A static (image) part: global filter flag, eye-shadow type, hair mid points and watermark.
 */
public class ARKernelStaticPartControlInterfaceJNI extends ARKernelPartControlInterfaceJNI {

    /**
     * Watermark of a part: location code, bounds and image file.
     */
    public static class WaterMarkDescriptor {
        public int location;
        public RectF rect;
        public String filePath;
    }

    private native boolean nativeGetIsGlobalFilter(long nativeInstance);
    private native int nativeGetEyeShadowType(long nativeInstance);
    private native float[] nativeGetHairMidPoints(long nativeInstance);
    private native void nativeSetHairMidPoints(long nativeInstance, float[] hairMidPoints);
    private native WaterMarkDescriptor nativeGetMakeupInfoWaterMark(long nativeInstance);

    public boolean getIsGlobalFilter() {
        return nativeGetIsGlobalFilter(nativeInstance);
    }

    public int getEyeShadowType() {
        return nativeGetEyeShadowType(nativeInstance);
    }

    public float[] getHairMidPoints() {
        return nativeGetHairMidPoints(nativeInstance);
    }

    public void setHairMidPoints(float[] hairMidPoints) {
        nativeSetHairMidPoints(nativeInstance, hairMidPoints);
    }

    /**
     * Null when the part has no watermark.
     */
    public WaterMarkDescriptor getMakeupInfoWaterMark() {
        return nativeGetMakeupInfoWaterMark(nativeInstance);
    }
}
