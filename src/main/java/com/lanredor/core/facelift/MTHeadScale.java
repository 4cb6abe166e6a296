/*
 * Java front end for head-scale rendering done in native code. The constructor gets a native
 * handle and stores it in nativeInstance, and every public method forwards that handle plus its
 * own arguments to a matching native function. Face data, portrait masks, background-repair
 * vertices and mode settings go in through setters, drawFrame renders a texture, and the getters
 * read face results back. The constructor and init retry once after
 * MTRtEffectConfigJNI.loadLibrary when the native method is not yet linked.
 */
package com.lanredor.core.facelift;

import com.lanredor.core.MTRtEffectConfigJNI;
import com.lanredor.core.MTRtEffectFaceData;

import java.nio.ByteBuffer;

/**
 * 大头，小头处理
 *
 */

public class MTHeadScale {
    /**
     * Opaque handle returned by nativeCreate; it stays zero until creation succeeds and is the
     * first argument of every native call.
     */
    private long nativeInstance = 0;

    private native long nativeCreate();

    public MTHeadScale() {
        try {
            nativeInstance = nativeCreate();
        } catch (UnsatisfiedLinkError e) {
            // 本地库未链接时先加载，然后再试
            MTRtEffectConfigJNI.loadLibrary();

            // A second UnsatisfiedLinkError is not caught, so construction fails and no handle is
            // stored.
            nativeInstance = nativeCreate();
        }

    }

    private native void nativeFinalizer(long instance);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees the native object when the wrapper is collected; super.finalize sits in
            // finally so it runs even if the native call throws.
            nativeFinalizer(nativeInstance);
        } finally {
            super.finalize();

        }
    }

    private native int nativeDrawFrame(long instance, int inputtexture, int inputW, int inputH, int format, int screenW, int screenH, float globalProgress);

    public int drawFrame(int inputTexture, int inputW, int inputH, int format, int screenW, int screenH, float globalProgress) {
        return nativeDrawFrame(nativeInstance, inputTexture, inputW, inputH, format, screenW, screenH, globalProgress);
    }

    private native float[] nativeGetFaPoint(long instance);

    public float[] getFacePoint() {
        return nativeGetFaPoint(nativeInstance);
    }

    private native float[] nativeGetFaceRect(long instance);

    public float[] getFaceRect() {
        return nativeGetFaceRect(nativeInstance);
    }

    private native int nativeGetFacePointCount(long instance);

    public int getFacePointCount() {
        return nativeGetFacePointCount(nativeInstance);
    }

    private native int nativeGetFaceIndex(long instance);

    public int getFaceIndex() {
        return nativeGetFaceIndex(nativeInstance);
    }

    private native void nativeInit(long instance);

    public void init() {
        try {
            nativeInit(nativeInstance);
        } catch (UnsatisfiedLinkError e) {
            // 本地库未链接时先加载，然后再试
            MTRtEffectConfigJNI.loadLibrary();

            // Same single retry as in the constructor; it helps only if loading the library makes
            // nativeInit resolvable.
            nativeInit(nativeInstance);
        }

    }

    private native void nativeRelease(long instance);

    public void release() {
        nativeRelease(nativeInstance);
    }

    private native void nativeSetDenseMesh(long instance, boolean denseFlag);

    public void setDenseMesh(boolean denseFlag) {
        nativeSetDenseMesh(nativeInstance, denseFlag);
    }


    private native void nativeSetFaceData(long instance, long ptr);

    public void setFaceData(MTRtEffectFaceData faceData) {
        // Hands over the native pointer from faceData.nativeInstance() instead of the Java object;
        // a null faceData throws NullPointerException before any native call.
        nativeSetFaceData(nativeInstance, faceData.nativeInstance());
    }


    private native void nativeSetPortraitMaskWithBytebuffer(long instance, ByteBuffer maskbuffer, int maskw, int maskh, int inputformat, int tranbunddle);

    public void setPortraitMask(ByteBuffer maskbuffer, int maskw, int maskh, int inputformat, int tranbunddle) {
        // The mask ByteBuffer goes through as is, along with its width, height, format and
        // tranbunddle value; nothing on the Java side checks that the buffer matches that size.
        nativeSetPortraitMaskWithBytebuffer(nativeInstance, maskbuffer, maskw, maskh, inputformat, tranbunddle);
    }

    private native void nativeSetIsNeedFixFaceID(long instance, boolean isNeedFixFaceID);

    public void setIsNeedFixFaceID(boolean isNeedFixFaceID) {
        nativeSetIsNeedFixFaceID(nativeInstance, isNeedFixFaceID);
    }

    private native void nativeSetAssignFaceIndex(long instance, int assignFaceIndex);

    public void setAssignFaceIndex(int assignFaceIndex) {
        nativeSetAssignFaceIndex(nativeInstance, assignFaceIndex);
    }

    private native void nativeRunBackgroundRepair(long instance, int height, int width, int frameWidth, int frameHeight, int faceIndex, int inputTex);

    public void runBackgroundRepair(int height, int width, int frameWidth, int frameHeight, int faceIndex, int inputTex) {
        nativeRunBackgroundRepair(nativeInstance, height, width, frameWidth, frameHeight, faceIndex, inputTex);
    }

    private native int nativeGetVertexNumForBackGroundRepair(long instance);

    public int getVertexNumForBackGroundRepair() {
        return nativeGetVertexNumForBackGroundRepair(nativeInstance);
    }

    private native float[] nativeGetVertexForBackgroundRepair(long instance);

    public float[] getVertexForBackGroundRepair() {
        return nativeGetVertexForBackgroundRepair(nativeInstance);
    }

    private native void nativeSetVertexForBackgroundRepair(long instance, float[] verteices, int size);

    public void setVertexForBackGroundRepair(float[] verteices, int size) {
        // size is passed separately from the array, so it is not checked against verteices.length
        // here.
        nativeSetVertexForBackgroundRepair(nativeInstance, verteices, size);
    }


    private native int nativeGetFaceID(long instance);

    public int getFaceID() {
        return nativeGetFaceID(nativeInstance);
    }

    private native void nativeSetSmartFaceIntensity(long instance, float intensity);

    public void setSmartFaceIntensity(float intensity) {
        nativeSetSmartFaceIntensity(nativeInstance, intensity);
    }

    private native void nativeSetGroupfieMode(long instance, int groupfieMode);

    public void setGroupfieMode(int groupfieMode) {
        nativeSetGroupfieMode(nativeInstance, groupfieMode);
    }

    private native void nativeSetGroupParaWeight(long instance, float groupParaWeight);

    public void setGroupParaWeight(float groupParaWeight) {
        nativeSetGroupParaWeight(nativeInstance, groupParaWeight);
    }

    private native void nativeSetHeadScale(long instance, int handleType);

    public void setHeadScale(int handleType) {
        // handleType selects the scaling behaviour inside native code; Java applies no range
        // check.
        nativeSetHeadScale(nativeInstance, handleType);
    }

    private native void nativeResetMeshData(long instance);

    public void resetMeshData() {
        nativeResetMeshData(nativeInstance);
    }

}
