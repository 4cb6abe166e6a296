/*
 * Collects augmented-reality input for the native kernel. This covers the motion-tracking source,
 * device orientation, camera facing, projection and view matrices or a gyroscope quaternion, light
 * estimates, face meshes, detected planes and an instant-placement point. Each setter forwards its
 * arguments unchanged with the handle made in the constructor, so array lengths and indices are
 * not checked in Java. The nested classes hold the int values accepted by the type setters, and
 * the native instance is freed on finalization.
 */
package com.lanredor.mtlab.arkernelinterface.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class ARKernelAugmentedRealityDataInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstantEnum {
    }

    /**
     * Values for setDataSourceType and getDataSourceType.
     */
    public static class DataSourceType {
        public final static int kDataSourceGyroscope = 0; // 陀螺仪，不使用动作捕捉(使用陀螺仪矩阵)
        public final static int kDataSourceARKit     = 0x01; // 1, 动作捕捉方式使用ARKit
        public final static int kDataSourceARCore    = 0x02; // 2, 动作捕捉方式使用ARCore
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstantEnum_2 {
    }

    /**
     * Values for setDeviceOrientationType run from 1 to 8: front camera first, then back, each
     * with four edges. No value is 0.
     */
    public static class DeviceOrientationType {
        public final static int kDeviceOrientationFrontBottom = 0x01; // 1
        public final static int kDeviceOrientationFrontRight  = 0x02; // 2
        public final static int kDeviceOrientationFrontTop    = 0x03; // 3
        public final static int kDeviceOrientationFrontLeft   = 0x04; // 4
        public final static int kDeviceOrientationBackBottom  = 0x05; // 5
        public final static int kDeviceOrientationBackRight   = 0x06; // 6
        public final static int kDeviceOrientationBackTop     = 0x07; // 7
        public final static int kDeviceOrientationBackLeft    = 0x08; // 8
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstantEnum_3 {
    }

    /**
     * Values for the type argument of setARPlaneInfo.
     */
    public static class PlaneAlignmentType {
        public final static int kPlaneAlignmentHorizontal = 0x00; // 水平面
        public final static int kPlaneAlignmentVertical   = 0x01; // 垂直面
    }

    // MARK: - native method
    private native long nativeCreateInstance();
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);

    private native void nativeSetDataSourceType(long handle,int type);
    private native int nativeGetDataSourceType(long handle);

    private native void nativeSetDeviceOrientationType(long handle,int type);
    private native int nativeGetDeviceOrientationType(long handle);

    private native void nativeSetIsFrontCamera(long handle,boolean isFront);
    private native boolean nativeGetIsFrontCamera(long handle);

    private native void nativeSetAugmentedRealityMatrix(long handle, float[] projectionMatrix, float[] viewMatrix);
    private native void nativeSetGyroscopeQuaternionData(long handle,float x,float y,float z,float w);

    private native void nativeSetLightEstimate(long handle, float[] primaryLightDirAndIntensity, float ambientIntensity);

    private native void nativeSetFaceMeshCount(long handle,int count);
    private native void nativeSetFaceMeshTransformInfo(long handle,int index,float[] anchorTransform,float[] anchorEulerAngles);
    private native void nativeSetFaceMeshData(long handle,int index, FloatBuffer vertices, FloatBuffer textureCoordinates, FloatBuffer normals, ShortBuffer triangleIndices);

    private native void nativeSetARPlaneCount(long handle,int count);

    private native void nativeSetARPlaneInfo(long handle,int index,int planeId,int type, float[] extent, float[] center, float[] transform);

    private native void nativeSetInstantPlacementInfo(long handle, float[] normal, int normalCount, float[] center, int centerCount);

    /**
     * super() loads the native libraries through the base constructor before nativeCreateInstance
     * runs. The handle is still 0 here, so a new instance is made.
     */
    public ARKernelAugmentedRealityDataInterfaceJNI() {
        super();
        if (nativeInstance == 0) {
            nativeInstance = nativeCreateInstance();
        }
    }

    /**
     * Frees the native instance, so any copy of the handle from getNativeInstance is invalid
     * afterwards. super.finalize runs even if the native call throws.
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

    public void setDataSourceType(int type) {
        nativeSetDataSourceType(nativeInstance,type);
    }
    public int getDataSourceType(){
        return nativeGetDataSourceType(nativeInstance);
    }

    public void setDeviceOrientationType(int type) {
        nativeSetDeviceOrientationType(nativeInstance,type);
    }
    public int getDeviceOrientationType() {
        return nativeGetDeviceOrientationType(nativeInstance);
    }

    public void setIsFrontCamera(boolean isFront) {
        nativeSetIsFrontCamera(nativeInstance,isFront);
    }
    public boolean getIsFrontCamera() {
        return nativeGetIsFrontCamera(nativeInstance);
    }

    /**
     * Both matrices go to native as given; their layout and length are not checked here.
     */
    public void setAugmentedRealityMatrix(float[] projectionMatrix, float[] viewMatrix) {
        nativeSetAugmentedRealityMatrix(nativeInstance, projectionMatrix,viewMatrix);
    }
    /**
     * Quaternion components are passed in x, y, z, w order, with w last.
     */
    public void setGyroscopeQuaternionData(float x,float y,float z,float w) {
        nativeSetGyroscopeQuaternionData(nativeInstance,x,y,z,w);
    }

    /**
     * The first array combines the main light's direction and intensity; the ambient value is
     * passed separately.
     */
    public void setLightEstimate(float[] primaryLightDirAndIntensity, float ambientIntensity) {
        nativeSetLightEstimate(nativeInstance, primaryLightDirAndIntensity, ambientIntensity);
    }

    /**
     * Face meshes are addressed by index in setFaceMeshTransformInfo and setFaceMeshData. The
     * count is forwarded without being compared to those indices.
     */
    public void setFaceMeshCount(int count) {
        nativeSetFaceMeshCount(nativeInstance,count);
    }
    public void setFaceMeshTransformInfo(int index,float[] anchorTransform,float[] anchorEulerAngles) {
        nativeSetFaceMeshTransformInfo(nativeInstance,index,anchorTransform,anchorEulerAngles);
    }
    /**
     * The four buffers pass straight to native; their positions and capacities are not checked
     * here.
     */
    public void setFaceMeshData(int index, FloatBuffer vertices, FloatBuffer textureCoordinates, FloatBuffer normals, ShortBuffer triangleIndices) {
        nativeSetFaceMeshData(nativeInstance,index, vertices,  textureCoordinates,  normals,  triangleIndices);
    }

    public void setARPlaneCount(int count) {
        nativeSetARPlaneCount(nativeInstance,count);
    }

    /**
     * index picks the slot and planeId is passed as a separate value; type takes a
     * PlaneAlignmentType value.
     */
    public void setARPlaneInfo(int index,int planeId,int type, float[] extent, float[] center, float[] transform) {
        nativeSetARPlaneInfo( nativeInstance, index, planeId, type, extent,  center, transform);
    }

    /**
     * normalCount and centerCount go to native alongside their arrays and are not compared with
     * the array lengths here.
     */
    public void setInstantPlacementInfo(float[] normal, int normalCount, float[] center, int centerCount) {
        nativeSetInstantPlacementInfo( nativeInstance, normal, normalCount, center, centerCount);
    }

}
