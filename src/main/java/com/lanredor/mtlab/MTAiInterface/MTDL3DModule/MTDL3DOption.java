/*
 * Holds settings for the DL3D face module and pushes them to native code. syncOption() writes only
 * the feature bitmask to this object's own native instance. syncOption(long) enables the module on
 * a face-detection handle, looks up that module's option handle, and writes the speed level and
 * image-video flag there. clearOption resets the Java fields and clears the native object, which
 * is created in the constructor and destroyed in finalize.
 */
package com.lanredor.mtlab.MTAiInterface.MTDL3DModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineOption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MTDL3DOption extends MTAiEngineOption {

    /**
     * Speed levels for DL3DSpeed run from 0 (SUPERULTRAFAST) to 7 (ACCURATE); the field defaults
     * to ACCURATE.
     */
    public static final int     MTDL3D_SUPERULTRAFAST       = 0;
    public static final int     MTDL3D_ULTRAFAST            = 1;
    public static final int     MTDL3D_ULTRAFASTV1          = 2;
    public static final int     MTDL3D_ULTRAFASTV2          = 3;
    public static final int     MTDL3D_ULTRAFASTV3          = 4;
    public static final int     MTDL3D_FAST                 = 5;
    public static final int     MTDL3D_NORMAL               = 6;
    public static final int     MTDL3D_ACCURATE             = 7;
    @Retention(RetentionPolicy.SOURCE)
    public @interface DL3DSpeedParas {
    }

    /**
     * Feature bits for option: NET 1, MESH 2, TIME 4, DEPEND_OUTSIDE_FACE 8; combine them with OR,
     * so NET | MESH gives 3.
     */
    public static final long  MT_DL3D_ENABLE_NONE               = 0x00000000 << 0;
    public static final long  MT_DL3D_ENABLE_NET                = 0x00000001 << 0;
    public static final long  MT_DL3D_ENABLE_MESH               = 0x00000001 << 1;

    public static final long  MT_DL3D_ENABLE_TIME               = 0x00000001 << 2;
    public static final long  MT_DL3D_ENABLE_DEPEND_OUTSIDE_FACE = 0x00000001L << 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionParas {
    }

    private long mNativeInstance = 0;

    public long     option = MT_DL3D_ENABLE_NONE;

    public int      DL3DSpeed = MTDL3DOption.MTDL3D_ACCURATE;

    public boolean  UseImageVideoOnly = false;


    @Override
    public int detectorType() {
        return 24;
    }

    @Override
    public void clearOption() {
        option = MT_DL3D_ENABLE_NONE;
        nativeClearOption(mNativeInstance);
        DL3DSpeed = MTDL3DOption.MTDL3D_ACCURATE;
        UseImageVideoOnly = false;
    }

    @Override
    public long getNativeInstance() {
        return mNativeInstance;
    }

    public MTDL3DOption() {
        // Unlike MTBodyOption, the native instance is created directly here, with no link-error
        // wrapper.
        mNativeInstance = nativeCreateInstance();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            nativeDestroyInstance(mNativeInstance);
        } finally {
            super.finalize();
        }
    }

    @Override
    public void syncOption() {
        nativeSetOption(mNativeInstance, option);
    }

    public void syncOption(long faceDetInstance) {
        // The module is enabled on the face-detection handle first; the option handle fetched from
        // it then receives the speed and flag, so those two values never go to faceDetInstance
        // itself.
        nativeEnableDL3D(faceDetInstance, option);

        long dl3dInstance = nativeGetDL3DModuleOptionInstance(faceDetInstance);
        nativeSetDL3DSpeed(dl3dInstance, DL3DSpeed);
        nativeSetUseImageVideoOnly(dl3dInstance, UseImageVideoOnly);
    }

    private static native long nativeCreateInstance();
    private static native void nativeDestroyInstance(long nativeInstance);

    private static native void nativeSetOption(long nativeInstance, long option);
    private static native void nativeClearOption(long nativeInstance);

    private static native void nativeEnableDL3D(long nativeInstance, long option);
    private static native long nativeGetDL3DModuleOptionInstance(long nativeInstance);
    private static native void nativeSetDL3DSpeed(long nativeInstance, int DL3DSpeed);
    private static native void nativeSetUseImageVideoOnly(long nativeInstance, boolean UseImageVideoOnly);
}
