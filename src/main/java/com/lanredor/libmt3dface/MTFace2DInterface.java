/*
 * Wraps a native 2D face-mesh library behind a handle created for each instance. The library is
 * loaded when the class initializes, and again if construction hits an UnsatisfiedLinkError; load
 * failures are only logged. Each call reaches native code only while the handle is nonzero and
 * otherwise returns a default. An instance whose creation failed, or that was released, therefore
 * stays callable but does nothing.
 */
package com.lanredor.libmt3dface;

import android.content.Context;
import android.util.Log;

import com.lanredor.core.MteApplication;
import com.lanredor.libmt3dface.data.MTFace2DMesh;
import com.getkeepsafe.relinker.ReLinker;

public class MTFace2DInterface {

    private static final String TAG = MTFace2DInterface.class.getSimpleName();

    /**
     * These are passed to native code by ordinal, so reordering the constants changes the values
     * the library receives.
     */
    public static enum Reconstruct2DMode {
        MT_FACE_25D_V1,
        MT_FACE_25D_V2,
        MT_FACE_2D_BACKGROUND,
        MT_FACE_2D_MUITIBACKGROUND;
    }


    static {
        loadLibrary();
    }

    private long nativeHandle = 0;

    public MTFace2DInterface(Context context) {
        try{
            // On a link error the handle stays 0, and every later method returns its default.
            nativeHandle = nativeCreate(context);
        }catch (UnsatisfiedLinkError e){
            loadLibrary();
            e.printStackTrace();
            return;
        }
    }

    public long getStandVerts(Reconstruct2DMode reconstruct2DMode) {
        long retVal = 0;
        if (nativeHandle != 0) {
            retVal = nativeGetStandVerts(nativeHandle, reconstruct2DMode.ordinal());
        }
        return retVal;
    }

    public MTFace2DMesh getFace2DMesh(float[] pointData, int width, int height, float fx, float fy, Reconstruct2DMode mode) {

        // Without a handle this empty mesh is returned as is; otherwise native code fills it in
        // place.
        MTFace2DMesh mesh = new MTFace2DMesh();
        if (nativeHandle != 0) {
            nativeGetFace2DMeshWithFloatArray(nativeHandle, pointData, width, height, fx, fy, mode.ordinal(), mesh);
        }

        return mesh;
    }

    public void release(){
        if (nativeHandle != 0){
            nativeRelease(nativeHandle);
            // Zeroing the handle makes repeat release calls, including the one from finalize,
            // no-ops.
            nativeHandle = 0;
        }
    }
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            release();
        } catch (Throwable ignore){
            Log.e(TAG, ignore.getMessage());
        }
    }

    static void loadLibrary() {
        try {
            ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "MT3DFaceJNI");
        } catch (Throwable ignore) {
            Log.w(TAG, "Load error : " + ignore);
        }
    }

    private native long nativeCreate(Context context);

    private native void nativeRelease(long handle);

    private native long nativeGetStandVerts(long handle, int reconstruct2DMode);

    private native void nativeGetFace2DMesh(long handle, long landmark, int width, int height, float fx, float fy, int mode, MTFace2DMesh face2dMesh);
    private native void nativeGetFace2DMeshWithFloatArray(long handle, float[] landmark, int width, int height, float fx, float fy, int mode, MTFace2DMesh face2dMesh);
}
