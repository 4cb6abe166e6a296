/*
 * Values come from the Part behind the handle. The watermark comes from the part's MteDict:
 * Location as an int, default 0, and Rect as a RectF only when it holds exactly four numbers, else
 * an empty RectF.
 */
package com.lanredor.nativestub;

import android.graphics.RectF;

import com.lanredor.core.parse.MteDict;
import com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a static part of a parsed configuration of the makeup renderer's kernel
 * (libARKernelInterface) under Robolectric: global filter flag, eye-shadow type, hair mid points
 * and watermark as the configuration gives them.
 */
@Implements(className = "com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI")
public class ShadowARKernelStaticPartControlInterfaceJNI extends ShadowARKernelPartControlInterfaceJNI {

    @Implementation
    protected boolean nativeGetIsGlobalFilter(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Part part = get(nativeInstance);
        return part != null && part.globalFilter;
    }

    @Implementation
    protected int nativeGetEyeShadowType(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Part part = get(nativeInstance);
        return part == null ? 0 : part.eyeShadowType;
    }

    @Implementation
    protected float[] nativeGetHairMidPoints(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Part part = get(nativeInstance);
        return part == null ? null : part.hairMidPoints;
    }

    @Implementation
    protected void nativeSetHairMidPoints(long nativeInstance, float[] hairMidPoints) {
        ShadowARKernelInterfaceJNI.Part part = get(nativeInstance);
        if (part != null) {
            part.hairMidPoints = hairMidPoints;
        }
    }

    @Implementation
    protected ARKernelStaticPartControlInterfaceJNI.WaterMarkDescriptor nativeGetMakeupInfoWaterMark(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Part part = get(nativeInstance);
        if (part == null || part.waterMark == null) {
            return null;
        }
        MteDict waterMark = part.waterMark;
        float[] rect = ShadowARKernelInterfaceJNI.numbers(waterMark.objectForKey("Rect"));
        ARKernelStaticPartControlInterfaceJNI.WaterMarkDescriptor descriptor = new ARKernelStaticPartControlInterfaceJNI.WaterMarkDescriptor();
        descriptor.location = (int) ShadowARKernelInterfaceJNI.number(waterMark.objectForKey("Location"), 0);
        descriptor.rect = rect != null && rect.length == 4 ? new RectF(rect[0], rect[1], rect[2], rect[3]) : new RectF();
        descriptor.filePath = waterMark.stringValueForKey("File");
        return descriptor;
    }
}
