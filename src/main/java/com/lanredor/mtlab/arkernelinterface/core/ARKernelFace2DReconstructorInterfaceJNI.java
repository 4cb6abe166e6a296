/*
 * Carries 2D face-reconstruction data to the native kernel. The data is a face count, a
 * reconstructor type, and per face an ID, vertex and triangle counts plus four long values for
 * vertices, texture coordinates, triangle indices and standard texture coordinates. Each call
 * forwards its arguments unchanged with the handle created in the constructor, so indices and
 * counts are not checked in Java. The native instance is freed on finalization.
 */
package com.lanredor.mtlab.arkernelinterface.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ARKernelFace2DReconstructorInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    //kFace2DReconstructorType
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstantEnum {
    }
    /**
     * Values for setFace2DReconstructorType and getFace2DReconstructorType: 0 for face, 1 for
     * background.
     */
    public static class Face2DReconstructorType {
        public final static int  kFace2DReconstructorFace       = 0;
        public final static int  kFace2DReconstructorBackground = 1;
    }

    // MARK: - native method
    private native long nativeCreateInstance();
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);

    private native int nativeGetFaceCount(long handle);
    private native int nativeGetFace2DReconstructorType(long handle);
    private native int nativeGetVertexNum(long handle,int index);
    private native int nativeGetTriangleNum(long handle,int index);

    private native void nativeSetFaceCount(long handle, int count);
    private native void nativeSetFaceID(long handle, int index, int ID);
    private native void nativeSetFace2DReconstructorType(long handle, int type);
    private native void nativeSetVertexNum(long handle, int index, int number);
    private native void nativeSetTriangleNum(long handle, int index, int number);
    private native void nativeSetReconstructVertexs(long handle, int index, long matchPoints);
    private native void nativeSetReconstructTextureCoordinates(long handle, int index, long textureCoord);
    private native void nativeSetReconstructTriangleIndex(long handle, int index, long trianglePoints);
    private native void nativeSetReconstructStandTextureCoordinates(long handle, int index, long standTexCoord);

    /**
     * super() loads the native libraries before nativeCreateInstance runs. The handle is still 0
     * here, so a new instance is made.
     */
    public ARKernelFace2DReconstructorInterfaceJNI() {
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

    public int getFaceCount() {
        return nativeGetFaceCount(nativeInstance);
    }
    /**
     * The type is one value for the whole object, not one per face index.
     */
    public int getFace2DReconstructorType(){
        return nativeGetFace2DReconstructorType(nativeInstance);
    }
    public int getVertexNum(int index){
        return nativeGetVertexNum(nativeInstance,index);
    }
    public int getTriangleNum(int index){
        return nativeGetTriangleNum(nativeInstance,index);
    }

    public void setFaceCount(int count){
        nativeSetFaceCount(nativeInstance,count);
    }
    /**
     * Face IDs can be set here, but no getter reads them back.
     */
    public void setFaceID(int index,int ID){
        nativeSetFaceID(nativeInstance,index,ID);
    }
    public void setFace2DReconstructorType(int type){
        nativeSetFace2DReconstructorType(nativeInstance,type);
    }
    /**
     * Vertex and triangle counts are set per face index and read back through getVertexNum and
     * getTriangleNum.
     */
    public void setVertexNum(int index,int number){
        nativeSetVertexNum(nativeInstance,index,number);
    }
    public void setTriangleNum(int index,int number){
        nativeSetTriangleNum(nativeInstance,index,number);
    }
    /**
     * Takes a long value rather than a Java array and passes it to native unchanged; the three
     * setters below do the same.
     */
    public void setReconstructVertexs(int index,long matchPoints){
        nativeSetReconstructVertexs(nativeInstance,index,matchPoints);
    }
    public void setReconstructTextureCoordinates(int index, long textureCoord){
        nativeSetReconstructTextureCoordinates(nativeInstance,index,textureCoord);
    }
    public void setReconstructTriangleIndex(int index, long trianglePoints){
        nativeSetReconstructTriangleIndex(nativeInstance,index,trianglePoints);
    }
    public void setReconstructStandTextureCoordinates(int index, long standTexCoord){
        nativeSetReconstructStandTextureCoordinates(nativeInstance,index,standTexCoord);
    }

}
