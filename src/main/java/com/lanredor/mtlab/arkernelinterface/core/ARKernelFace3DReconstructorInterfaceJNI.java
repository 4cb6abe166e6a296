/*
 * Each object owns one native reconstruction data handle: the constructor creates it and finalize
 * destroys it. Each public method passes its arguments unchanged to a native setter on that
 * handle. The per-face setters name the face slot with an index, next to a whole-frame face count
 * and a cache flag. reset clears the stored data through the same handle.
 * ARKernelInterfaceJNI.setNativeData passes the whole object to the kernel through that handle.
 */
package com.lanredor.mtlab.arkernelinterface.core;

/**
 * Per-frame 3D face reconstruction data for one native instance. The long arguments are native data pointers passed through unchanged.
 */
public class ARKernelFace3DReconstructorInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    // MARK: - native method
    private native long nativeCreateInstance();
    /**
     * Called only from finalize, so the native data lives until this object is collected.
     */
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);
    private native void nativeSetIsWithoutCache(long handle, boolean withoutCache);
    private native void nativeSetFaceCount(long handle, int count);
    private native void nativeSetFaceID(long handle, int index, int ID);
    private native void nativeSetHasFace3DReconstructorData(long handle, int index, boolean hasData);
    private native void nativeSetCameraParam(long handle, int index, long cameraParam);
    private native void nativeSetMatToNDC(long handle, int index, long matToNDC);
    private native void nativeSetMeshVertexNum(long handle, int index, int number);
    private native void nativeSetMeshTriangleNum(long handle, int index, int number);
    private native void nativeSetMeshTriangleWithoutLips(long handle, int index, int number);
    private native void nativeSetReconstructVertexs(long handle, int index, long vertexs);
    private native void nativeSetTextureCoordinatesV1(long handle, int index, long textureCoord);
    private native void nativeSetTextureCoordinatesV2(long handle, int index, long textureCoord);
    private native void nativeSetTriangleIndex(long handle, int index, long triangleIndex);
    private native void nativeSetVertexNormals(long handle, int index, long normals);

    public ARKernelFace3DReconstructorInterfaceJNI() {
        super();
        // After super() the field is still 0, so every object creates its own native instance.
        if (nativeInstance == 0) {
            nativeInstance = nativeCreateInstance();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Destroy runs in a try block so that super.finalize still runs if the native call
            // fails.
            nativeDestroyInstance(nativeInstance);
        } finally {
            super.finalize();
        }
    }

    @Override
    public void reset() {
        // Forwards to the native reset with the same handle; the Java field is left unchanged.
        nativeReset(nativeInstance);
    }

    public void setIsWithoutCache(boolean withoutCache) {
        nativeSetIsWithoutCache(nativeInstance, withoutCache);
    }

    public void setFaceCount(int count) {
        // The count is passed on as given; nothing here checks it against the index values used by
        // the per-face setters.
        nativeSetFaceCount(nativeInstance, count);
    }

    public void setFaceID(int index, int ID) {
        // Index picks the face slot and ID is the value stored in it; neither is range-checked on
        // the Java side.
        nativeSetFaceID(nativeInstance, index, ID);
    }

    public void setHasFace3DReconstructorData(int index, boolean hasData) {
        nativeSetHasFace3DReconstructorData(nativeInstance, index, hasData);
    }

    public void setCameraParam(int index, long cameraParam) {
        // The long is forwarded as a raw value; nothing in Java reads or copies what it refers to.
        nativeSetCameraParam(nativeInstance, index, cameraParam);
    }

    public void setMatToNDC(int index, long matToNDC) {
        nativeSetMatToNDC(nativeInstance, index, matToNDC);
    }

    public void setMeshVertexNum(int index, int number) {
        // The vertex, triangle and no-lips counts are plain ints passed as given to the same face
        // slot.
        nativeSetMeshVertexNum(nativeInstance, index, number);
    }

    public void setMeshTriangleNum(int index, int number) {
        nativeSetMeshTriangleNum(nativeInstance, index, number);
    }

    public void setMeshTriangleWithoutLips(int index, int number) {
        nativeSetMeshTriangleWithoutLips(nativeInstance, index, number);
    }

    public void setReconstructVertexs(int index, long vertexs) {
        // Like the other long arguments, the vertex data is passed through without any Java-side
        // check.
        nativeSetReconstructVertexs(nativeInstance, index, vertexs);
    }

    public void setTextureCoordinatesV1(int index, long textureCoord) {
        nativeSetTextureCoordinatesV1(nativeInstance, index, textureCoord);
    }

    public void setTextureCoordinatesV2(int index, long textureCoord) {
        nativeSetTextureCoordinatesV2(nativeInstance, index, textureCoord);
    }

    public void setTriangleIndex(int index, long triangleIndex) {
        nativeSetTriangleIndex(nativeInstance, index, triangleIndex);
    }

    public void setVertexNormals(int index, long normals) {
        nativeSetVertexNormals(nativeInstance, index, normals);
    }
}
