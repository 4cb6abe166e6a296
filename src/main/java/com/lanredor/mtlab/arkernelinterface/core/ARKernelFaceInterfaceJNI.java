/*
 * Each object owns one native 2D face data handle, which the constructor creates and finalize
 * destroys. The setters forward their values unchanged to that handle: a face count for the frame,
 * then ID, rectangle, landmark count and array, age and gender for each face by index. reset
 * clears the stored data through the same handle.
 */
package com.lanredor.mtlab.arkernelinterface.core;

/**
 * Per-frame 2D face data for one native instance: count, rects, landmarks, age and gender by face index.
 */
public class ARKernelFaceInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    // MARK: - native method
    private native long nativeCreateInstance();
    /**
     * Called only from finalize, so the handle outlives every use of this object.
     */
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);
    private native void nativeSetFaceCount(long handle, int count);
    private native void nativeSetFaceID(long handle, int index, int ID);
    private native void nativeSetFaceRect(long handle, int index, float left, float top, float width, float height);
    private native void nativeSetPointCount2D(long handle, int index, int count);
    private native void nativeSetFacialLandmark2D(long handle, int index, float[] landmarks);
    private native void nativeSetAge(long handle, int index, int age);
    private native void nativeSetGender(long handle, int index, int gender);

    public ARKernelFaceInterfaceJNI() {
        super();
        // After super() the field is still 0, so every object creates its own native instance.
        if (nativeInstance == 0) {
            nativeInstance = nativeCreateInstance();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            nativeDestroyInstance(nativeInstance);
        } finally {
            // The finally block lets super.finalize run even when the native destroy throws.
            super.finalize();
        }
    }

    @Override
    public void reset() {
        nativeReset(nativeInstance);
    }

    public void setFaceCount(int count) {
        // The count goes through unchecked; the per-face setters are not limited by it in Java.
        nativeSetFaceCount(nativeInstance, count);
    }

    public void setFaceID(int index, int ID) {
        nativeSetFaceID(nativeInstance, index, ID);
    }

    public void setFaceRect(int index, float left, float top, float width, float height) {
        // The rectangle goes as left, top, width and height, not right and bottom; a RectF of left
        // 10, top 20, right 110, bottom 140 becomes 10, 20, 100, 120.
        nativeSetFaceRect(nativeInstance, index, left, top, width, height);
    }

    public void setPointCount2D(int index, int count) {
        // The point count is set separately from the landmark array, and nothing here checks that
        // the two agree.
        nativeSetPointCount2D(nativeInstance, index, count);
    }

    public void setFacialLandmark2D(int index, float[] landmarks) {
        // The array reference is passed as is, with no copy or length check in Java.
        nativeSetFacialLandmark2D(nativeInstance, index, landmarks);
    }

    public void setAge(int index, int age) {
        // Age and gender are plain ints forwarded for the given face slot.
        nativeSetAge(nativeInstance, index, age);
    }

    public void setGender(int index, int gender) {
        nativeSetGender(nativeInstance, index, gender);
    }
}
