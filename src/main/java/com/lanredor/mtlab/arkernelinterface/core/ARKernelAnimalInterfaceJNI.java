/*
 * Wraps a native store of detected animals, read and written by index through the handle created
 * at construction. Getters and setters each pass the handle straight to a native call, so no index
 * or count checks are made in Java. The native instance is freed when the object is finalized.
 */
package com.lanredor.mtlab.arkernelinterface.core;

import android.graphics.RectF;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ARKernelAnimalInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstantEnum {
    }

    /**
     * Label values for setAnimalLabel and getAnimalLabel; 0 marks background.
     */
    public static class AnimalLabel {
        public final static int kAnimalLabelBackGround        = 0;
        public final static int kAnimalLabelCatFace           = 0x01; // 1
        public final static int kAnimalLabelDogFace           = 0x02; // 2
    }

    // MARK: - native method
    private native long nativeCreateInstance();
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);

    private native int nativeGetAnimalCount(long handle);
    private native int nativeGetAnimalID(long handle,int index);
    private native float[] nativeGetAnimalRect(long handle,int index);
    private native float[] nativeGetLandmark2D(long handle,int index);
    private native float nativeGetScore(long handle,int index);
    private native int nativeGetAnimalLabel(long handle,int index);

    private native void nativeSetAnimalCount(long handle,int count);
    private native void nativeSetAnimalID(long handle,int index,int ID);
    private native void nativeSetAnimalRect(long handle,int index,float left,float top,float right,float bottom);
    private native void nativeSetLandmark2D(long handle,int index,float[] landmark);
    private native void nativeSetScore(long handle,int index,float score);
    private native void nativeSetAnimalLabel(long handle,int index,int label);

    /**
     * super() runs the base constructor, which loads the native libraries before
     * nativeCreateInstance is called. The handle is still 0 here, so a new native instance is
     * made.
     */
    public ARKernelAnimalInterfaceJNI() {
        super();
        if (nativeInstance == 0) {
            nativeInstance = nativeCreateInstance();
        }
    }

    /**
     * Frees the native instance when the object is collected, so no copy of the handle from
     * getNativeInstance may be used afterwards. super.finalize runs even if the native call
     * throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            nativeDestroyInstance(nativeInstance);
        } finally {
            super.finalize();
        }
    }

    @Override
    public void reset() {
        nativeReset(nativeInstance);
    }

    public int getAnimalCount() {
        return nativeGetAnimalCount(nativeInstance);
    }
    public int getAnimalID(int index) {
        return nativeGetAnimalID(nativeInstance,index);
    }
    /**
     * Returns null unless native returns exactly four values, read as left, top, right, bottom.
     * For example {10, 20, 110, 220} gives a rect 100 wide and 200 tall.
     */
    public RectF getAnimalRect(int index) {
        RectF ret = null;

        float[] result = nativeGetAnimalRect(nativeInstance,index);
        if (result.length == 4) {
            ret = new RectF(result[0],result[1],result[2],result[3]);
        }

        return ret;
    }
    /**
     * The landmark array is returned as native produced it; its length is not checked here.
     */
    public float[] getLandmark2D(int index) {
        return nativeGetLandmark2D(nativeInstance,index);
    }
    public float getScore(int index) {
        return nativeGetScore(nativeInstance,index);
    }
    public int getAnimalLabel(int index) {
        return nativeGetAnimalLabel(nativeInstance,index);
    }

    public void setAnimalCount(int count) {
        nativeSetAnimalCount(nativeInstance,count);
    }
    public void setAnimalID(int index,int ID) {
        nativeSetAnimalID(nativeInstance,index,ID);
    }
    public void setAnimalRect(int index,float left,float top,float right,float bottom) {
        nativeSetAnimalRect(nativeInstance,index,left,top,right,bottom);
    }
    public void setLandmark2D(int index,float[] landmark) {
        nativeSetLandmark2D(nativeInstance,index,landmark);
    }
    public void setScore(int index,float score) {
        nativeSetScore(nativeInstance,index,score);
    }
    public void setAnimalLabel(int index,int label) {
        nativeSetAnimalLabel(nativeInstance,index,label);
    }

}
