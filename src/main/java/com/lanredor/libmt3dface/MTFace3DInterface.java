/*
 * Wraps a native 3D face-reconstruction library through a handle created for each instance. Model
 * data and per-frame face data go in through loadModelFromBytes and fillFADataByFrame. Results
 * come out through get3DReconstructData and the long-returning getters, and release frees the
 * native object. The library is loaded when the class initializes, and again if creation hits an
 * UnsatisfiedLinkError; load failures are only logged. Each public call reaches native code only
 * while the handle is nonzero and otherwise returns 0, false or an unfilled object.
 */
package com.lanredor.libmt3dface;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.lanredor.core.MteApplication;
import com.lanredor.libmt3dface.data.MTFace3DFitParam;
import com.lanredor.libmt3dface.data.MTFace3DLandmarkInfo;
import com.lanredor.libmt3dface.data.MTFace3DMesh;
import com.lanredor.libmt3dface.data.MTFace3DPosture;
import com.lanredor.libmt3dface.data.MTFace3DReconstructData;
import com.lanredor.libmt3dface.data.MTFaceInfo;
import com.lanredor.libmt3dface.io.StreamUtils;
import com.getkeepsafe.relinker.ReLinker;

import java.io.IOException;
import java.io.InputStream;

public class MTFace3DInterface {

    private static final String TAG = MTFace3DInterface.class.getSimpleName();

    static {
        loadLibrary();
    }

    /**
     * Holds the native object pointer; 0 means it was not created or has already been released.
     */
    private long nativeHandle = 0;

    public MTFace3DInterface(Context context) {
        try{
            // If the native method is still unlinked, the handle stays 0 and the instance does
            // nothing.
            nativeHandle = nativeCreate(context);
        }catch (UnsatisfiedLinkError e){
            loadLibrary();
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns the native result as a long, or 0 when there is no handle.
     */
    public long getNeuFace(int object_id) {
        long retVal = 0;
        if (nativeHandle != 0) {
            retVal = nativeGetNeuFace(nativeHandle, object_id);
        }
        return retVal;
    }

    /**
     * Forwards the arguments unchanged and returns 0 when there is no handle.
     */
    public long getPerspectMVP(int w, float fov, int type) {
        long retVal = 0;
        if (nativeHandle != 0) {
            retVal = nativeGetPerspectMVP(nativeHandle, w, fov, type);
        }
        return retVal;
    }

    public MTFace3DReconstructData get3DReconstructData(
            int faceIndex, int width, int height, long handleExpression, boolean isRawData, boolean isOutputUVmap) {

        // The sub-objects are allocated here so native code only has to fill fields. With no
        // handle, the caller gets these empty instances rather than null.
        MTFace3DReconstructData data = new MTFace3DReconstructData();
        data.Mesh3D = new MTFace3DMesh();
        data.Posture = new MTFace3DPosture();
        data.FitParam = new MTFace3DFitParam();
        data.LandMarkInfo = new MTFace3DLandmarkInfo();
        if (nativeHandle != 0) {
            nativeGet3DRecontrctData(nativeHandle, faceIndex, width, height, handleExpression, isRawData, isOutputUVmap, data);
        }
        return data;
    }

    public void release(){
        // Zeroing the handle makes repeat calls, including the one from finalize, no-ops. After
        // release, every method returns its default.
        if (nativeHandle != 0){
            nativeRelease(nativeHandle);
            nativeHandle = 0;
        }
    }

    /**
     * Uses fixed asset paths under models/mt3dface, passed in the same parameter order that
     * loadModelFromAssets expects.
     */
    public boolean loadDefaultModel(AssetManager assetManager) {
        return loadModelFromAssets(
                assetManager,
                "models/mt3dface/ModelCore.bin",
                "models/mt3dface/ContourVertex.bin",
                "models/mt3dface/Lanmark.bin",
                "models/mt3dface/UVmap_3DObj.bin",
                "models/mt3dface/ExpressMat_InitParam.bin"
        );
    }

    public boolean loadModelFromAssets(AssetManager assetManager, String modelCorePath, String contourVertexPath, String landmarkPath, String uvMapPath, String expressMatPath) {

        // Declared outside the try so finally can close whichever streams opened before a failure.
        InputStream modelCoreStream = null, contourVertexStream = null, landmarkStream = null, uvMapStream = null, expressMatStream = null;
        boolean isLoaded = false;
        try {
            // Any open or read failure throws IOException, which is logged and leaves isLoaded
            // false. Native loading is attempted only after all five files are read.
            modelCoreStream = assetManager.open(modelCorePath);
            contourVertexStream = assetManager.open(contourVertexPath);
            landmarkStream = assetManager.open(landmarkPath);
            uvMapStream = assetManager.open(uvMapPath);
            expressMatStream = assetManager.open(expressMatPath);

            byte[] modelCoreBytes = StreamUtils.readStreamToBytes(modelCoreStream);
            byte[] contourVertexBytes = StreamUtils.readStreamToBytes(contourVertexStream);
            byte[] landmarkBytes = StreamUtils.readStreamToBytes(landmarkStream);
            byte[] uvMapBytes = StreamUtils.readStreamToBytes(uvMapStream);
            byte[] expressMatBytes = StreamUtils.readStreamToBytes(expressMatStream);

            // The sizes are only logged; an empty file is still passed on to native code.
            Log.d(TAG, "Model : ModelCore Size : " + modelCoreBytes.length);
            Log.d(TAG, "Model : ContourVertex Size : " + contourVertexBytes.length);
            Log.d(TAG, "Model : Lanmark Size : " + landmarkBytes.length);
            Log.d(TAG, "Model : UVmap_3DObj Size : " + uvMapBytes.length);
            Log.d(TAG, "Model : ExpressMat_InitParam Size : " + expressMatBytes.length);

            isLoaded = loadModelFromBytes(modelCoreBytes, contourVertexBytes, landmarkBytes, uvMapBytes, expressMatBytes);
        } catch (IOException e) {
            Log.w(TAG, e);
        } finally {
            // Each close is guarded separately, so one failing close does not skip the others; the
            // close order has no effect.
            if (contourVertexStream != null) {
                try {
                    contourVertexStream.close();
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
            }
            if (expressMatStream != null) {
                try {
                    expressMatStream.close();
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
            }
            if (landmarkStream != null) {
                try {
                    landmarkStream.close();
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
            }
            if (modelCoreStream != null) {
                try {
                    modelCoreStream.close();
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
            }
            if (uvMapStream != null) {
                try {
                    uvMapStream.close();
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
            }
        }
        return isLoaded;
    }

    public boolean loadModelFromBytes(byte[] modelCoreBytes, byte[] contourVertexBytes, byte[] landmarkBytes, byte[] uvMapBytes, byte[] expressMatBytes) {
        boolean retVal = false;
        // Returns false without a handle, so false does not tell bad model data apart from a
        // missing native object.
        if (nativeHandle != 0) {
            retVal = nativeLoadModelFromBytes(nativeHandle, modelCoreBytes, contourVertexBytes, landmarkBytes, uvMapBytes, expressMatBytes);
        }
        return retVal;
    }

    /**
     * Passes the face list and frame size straight to native code and returns false when there is
     * no handle.
     */
    public boolean fillFADataByFrame(MTFaceInfo[] faceInfoList, int frameWidth, int frameHeight, boolean isFront) {
        boolean retVal = false;
        if (nativeHandle != 0) {
            retVal = nativeFillFADataByFrame(nativeHandle, faceInfoList, frameWidth, frameHeight, isFront);
        }
        return retVal;
    }

    public long getMeanFace() {
        long retVal = 0;
        if (nativeHandle != 0) {
            retVal = nativeGetMeanFace(nativeHandle);
        }
        return retVal;
    }

    /**
     * Frees native memory if the owner never called release. Any error is logged rather than
     * thrown.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            release();
        } catch (Throwable ignore){
            Log.e(TAG, ignore.getMessage());
        }
    }

    /**
     * Shared by the static initializer and the constructor's retry. Any Throwable, including one
     * from reaching the application context, is caught and logged, so this method never throws.
     */
    static void loadLibrary() {
        try {
            ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "MT3DFaceJNI");
        } catch (Throwable ignore) {
            Log.w(TAG, "Load error : " + ignore);
        }
    }

    private native long nativeCreate(Context context);

    private native void nativeRelease(long handle);

    private native long nativeGetNeuFace(long handle, int object_id);

    private native long nativeGetPerspectMVP(long handle, int w, float fov, int type);

    /**
     * Writes its results into the passed object and the sub-objects allocated in
     * get3DReconstructData.
     */
    private native void nativeGet3DRecontrctData(long handle, int faceIndex, int width, int height, long handleExpression, boolean isRawData, boolean isOutputUVmap, MTFace3DReconstructData result);

    private native boolean nativeLoadModelFromFile(long handle, String modelCorePath, String contourVertexPath, String landmarkPath, String uvMapPath, String expressMatPath);

    private native boolean nativeLoadModelFromBytes(long handle, byte[] modelCoreBytes, byte[] contourVertexBytes, byte[] landmarkBytes, byte[] uvMapBytes, byte[] expressMatBytes);

    private native boolean nativeFillFADataByFrame(long handle, MTFaceInfo[] mtFaceArrays, int width, int height, boolean isFront);

    private native long nativeGetMeanFace(long handle);
}
