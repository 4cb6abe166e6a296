/*
 * Wraps a native store of body detections, accessed by index through a handle created at
 * construction. Each body has skeleton points and scores plus contour points and scores. Getters
 * return the arrays native code produces, and setters forward arrays with an explicit point count,
 * with no length checks in Java. The native instance is freed on finalization.
 */
package com.lanredor.mtlab.arkernelinterface.core;

public class ARKernelBodyInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    // MARK: - native method
    private native long nativeCreateInstance();
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);

    private native int nativeGetBodyCount(long handle);
    private native float[] nativeGetBodyPoints(long handle,int index);
    private native float[] nativeGetBodyScores(long handle,int index);
    private native float[] nativeGetContourPoints(long handle,int index);
    private native float[] nativeGetContourScores(long handle,int index);

    private native void nativeSetBodyCount(long handle,int count);
    private native void nativeSetBodyData(long handle,int index,float[] bPoints,float[] bScores,int pointCount);
    private native void nativeSetContourData(long handle,int index,float[] cPoints,float[] cScores,int pointCount);

    /**
     * super() first loads the native libraries; the handle is still 0, so a new native instance is
     * made.
     */
    public ARKernelBodyInterfaceJNI() {
        super();
        if (nativeInstance == 0) {
            nativeInstance = nativeCreateInstance();
        }
    }

    /**
     * Frees the native instance; super.finalize runs even if the native call throws.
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

    public int getBodyCount() {
        return nativeGetBodyCount(nativeInstance);
    }
    public float[] getBodyPoints(int index) {
        return nativeGetBodyPoints(nativeInstance,index);
    }
    public float[] getBodyScores(int index) {
        return nativeGetBodyScores(nativeInstance,index);
    }
    public float[] getContourPoints(int index) {
        return nativeGetContourPoints(nativeInstance,index);
    }
    public float[] getContourScores(int index) {
        return nativeGetContourScores(nativeInstance,index);
    }

    public void setBodyCount(int count) {
        nativeSetBodyCount(nativeInstance,count);
    }
    /**
     * pointCount goes to native with the arrays and is not compared with their lengths here;
     * setContourData follows the same rule.
     */
    public void setBodyData(int index,float[] bPoints,float[] bScores,int pointCount) {
        nativeSetBodyData(nativeInstance,index,bPoints,bScores,pointCount);
    }
    public void setContourData(int index,float[] cPoints,float[] cScores,int pointCount) {
        nativeSetContourData(nativeInstance,index,cPoints,cScores,pointCount);
    }

}
