/*
 * Collects segmentation settings on the Java side and pushes them into native code: the
 * constructor creates a native option instance held in mNativeInstance, and finalize destroys it.
 * Callers set the public fields, the option bit mask and the per-mode precision, shader path and
 * useOptFlow flags. syncOption() then sends mode, option and the first-frame flag to that
 * instance. syncOption(long) sends option, mask size, threshold, GL sync, the useOptFlow array and
 * face crop to a handle the caller supplies. Field changes reach native code only when the
 * matching sync call runs.
 */
package com.lanredor.mtlab.MTAiInterface.MTSegmentModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineNativeBase;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineOption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MTSegmentOption extends MTAiEngineOption {

    /**
     * Single-bit flags ORed into option; NONE is 0, and HAIR | SKY gives 0x14. Each value is a
     * distinct bit, so testing one with & never matches another.
     */
    public static final long MT_SEGMENT_ENABLE_NONE = 0x00000000;
    public static final long MT_SEGMENT_ENABLE_HALF_BODY = 0x00000001;
    public static final long MT_SEGMENT_ENABLE_WHOLE_BODY = 0x00000002;
    public static final long MT_SEGMENT_ENABLE_HAIR = 0x00000004;
    public static final long MT_SEGMENT_ENABLE_SKIN = 0x00000008;
    public static final long MT_SEGMENT_ENABLE_SKY = 0x00000010;
    public static final long MT_SEGMENT_ENABLE_CW = 0x00000020;
    public static final long MT_SEGMENT_ENABLE_FACECONTOURSKIN = 0x00000040;
    public static final long MT_SEGMENT_ENABLE_FACECONTOURBACKGROUD = 0x00000080;
    public static final long MT_SEGMENT_ENABLE_FACIAL_BACKGROUND = 0x00000100;
    public static final long MT_SEGMENT_ENABLE_FACIAL_FACESKIN = 0x00000200;
    public static final long MT_SEGMENT_ENABLE_FACIAL_BROW = 0x00000400;
    public static final long MT_SEGMENT_ENABLE_FACIAL_EYE = 0x00000800;
    public static final long MT_SEGMENT_ENABLE_FACIAL_NOSE = 0x00001000;
    public static final long MT_SEGMENT_ENABLE_FACIAL_LIP = 0x00002000;
    public static final long MT_SEGMENT_ENABLE_FACIAL_TEETH = 0x00004000;
    public static final long MT_SEGMENT_ENABLE_FACIAL_PUPILLA = 0x00008000;
    public static final long MT_SEGMENT_ENABLE_FACIAL_GLASSES = 0x00010000;

    public static final long MT_SEGMENT_ENABLE_FACIAL_BEARD = 0x00020000;
    public static final long MT_SEGMENT_ENABLE_HEAD = 0x00040000;

    public static final long MT_SEGMENT_ENABLE_DEPEND_OUTSIDE = 0x00100000;
    public static final long MT_SEGMENT_ENABLE_OUTPUTMASK_SOURCESIZE = 0x00080000;

    public static final long MT_SEGMENT_ENABLE_BROWSEG = 0x04000000;//左右眉毛分割模块
    public static final long MT_SEGMENT_ENABLE_TIME = 0x08000000;

    public final static int COMPUTE_TYPE_CPU = 0; //使用CPU推理
    public final static int COMPUTE_TYPE_GPU = 1; //使用GPU推理
    public final static int COMPUTE_TYPE_GPU_SP = 2; //使用GPU 高速推理
    public final static int COMPUTE_TYPE_HIAI_NPU = 5; // 使用HIAI NPU推理
    public final static int COMPUTE_TYPE_OPENCL = 6; // 使用OPENCL

    @Retention(RetentionPolicy.SOURCE)
    public @interface ComputeType {}

    /**
     * Ordinals are sent to native code as module keys and used as indexes into useOptFlowArray, so
     * reordering or inserting constants changes both. MTSegmentModuleMode_MAX_NUM is a count
     * sentinel rather than a module, and makes the array 15 long.
     */
    public static enum MTSegmentModuleMode {
        MTSegmentModuleMode_HALFBODY,
        MTSegmentModuleMode_WHOLEBODY,
        MTSegmentModuleMode_HAIR,
        MTSegmentModuleMode_FACIAL,
        MTSegmentModuleMode_SKIN,
        MTSegmentModuleMode_SKY,
        MTSegmentModuleMode_CW,
        MTSegmentModuleMode_FACECONTOUR,
        MTSegmentModuleMode_HEAD,
        MTSegmentModuleMode_BODY_SERVER,
        MTSegmentModuleMode_HAIR_SERVER,
        MTSegmentModuleMode_SKY_SERVER,
        MTSegmentModuleMode_SKIN_SERVER,
        MTSegmentModuleMode_HEAD_SERVER,
        MTSegmentModuleMode_BROWSEG,
        MTSegmentModuleMode_MAX_NUM
    }

    public static enum MTSegmentModulePrecision {
        MTSegmentModulePrecision_NORMAL,
        MTSegmentModulePrecision_HIGH,
    }

    public MTSegmentOption()
    {
        // The native instance is created inside a Runnable handed to
        // MTAiEngineNativeBase.handleUnsatisfiedLinkError; mNativeInstance keeps its initial 0 if
        // the Runnable is not run.
        MTAiEngineNativeBase.handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                mNativeInstance = nativeCreateInstance();
            }
        });
        // useOptFlowArray is already allocated here because field initializers run before the
        // constructor body, whatever their position in the text. All flags are cleared, then
        // HALFBODY (index 0), HAIR (2) and SKY (5) are turned on.
        for (int i = 0; i < useOptFlowArray.length; i++) {
            useOptFlowArray[i] = false;
        }
        int index = MTSegmentModuleMode.MTSegmentModuleMode_HALFBODY.ordinal();
        useOptFlowArray[index] = true;
        index = MTSegmentModuleMode.MTSegmentModuleMode_HAIR.ordinal();
        useOptFlowArray[index] = true;
        index = MTSegmentModuleMode.MTSegmentModuleMode_SKY.ordinal();
        useOptFlowArray[index] = true;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // super.finalize still runs if the native destroy call throws.
            nativeDestroyInstance(mNativeInstance);
        } finally {
            super.finalize();
        }
    }

    @Override
    public int detectorType() {
        return 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionParas {}

    /**
     * Raw int sent by syncOption() through nativeSetMode; 0 is the default that clearOption
     * restores.
     */
    @OptionParas
    public int mode = 0;

    public long option = MT_SEGMENT_ENABLE_NONE;
    public int maskWidth = 0;
    public int maskHeight = 0;
    public int binaryThreshold = -1;

    public boolean useGLSync = false;
    public boolean isFstFrameInit = false;
    public boolean enableFaceCrop = true;

    private long mNativeInstance = 0;
    private static native long nativeCreateInstance();
    private static native void nativeDestroyInstance(long instance);
    private static native void nativeSetOption(long instance, long option);
    private static native void nativeClearOption(long instance);
    private static native void nativeSetMode(long instance, int mode);
    private static native void nativeSetMaskSize(long instance, int width, int height);
    private static native void nativeSetBinaryThreshold(long instance, int binaryThreshold);
    private static native void nativeSetGLSync(long instance, boolean useGLSync);
    private static native void nativeSetOptFlow(long instance, boolean[] useOptFlow);
    private static native void nativeEnableDetectSegment(long instance, long option);
    private static native void nativeSetFstFrameInit(long instance, boolean isFstFrameInit);
    private static native void nativeSetEnableFaceCrop(long instance, boolean enable);

    private static native void nativeSetSegmentPrecision(long instance, int key, int modulePrecision);
    private static native void nativeSetShaderFilePath(long instance, int key, String shaderDir);

    /**
     * Converts both enums to ordinals for native code: HAIR with HIGH sends key 2 and precision 1.
     */
    public void SetSegmentPrecision(MTSegmentModuleMode key, MTSegmentModulePrecision modulePrecision) {
        int nativeKey = key.ordinal();
        int nativeModulePrecision = modulePrecision.ordinal();
        nativeSetSegmentPrecision(mNativeInstance, nativeKey, nativeModulePrecision);
    }

    public void SetShaderFilePath(MTSegmentModuleMode key, String shaderDir) {
        int nativeKey = key.ordinal();
        nativeSetShaderFilePath(mNativeInstance, nativeKey, shaderDir);
    }

     @Override
    public void clearOption() {
        option = MT_SEGMENT_ENABLE_NONE;
        nativeClearOption(mNativeInstance);
        maskWidth = 0;
        maskHeight = 0;
        mode = 0;
        binaryThreshold = -1;
        useGLSync = false;
        isFstFrameInit = false;
        for (int i = 0; i < useOptFlowArray.length; i++) {
            useOptFlowArray[i] = false;
        }
        int index = MTSegmentModuleMode.MTSegmentModuleMode_HALFBODY.ordinal();
        useOptFlowArray[index] = true;
        index = MTSegmentModuleMode.MTSegmentModuleMode_HAIR.ordinal();
        useOptFlowArray[index] = true;
        index = MTSegmentModuleMode.MTSegmentModuleMode_SKY.ordinal();
        useOptFlowArray[index] = true;
    }

    @Override
    public void syncOption() {
        // Sends only mode, option and isFstFrameInit to this object's own native instance; the
        // other settings go through syncOption(long).
        nativeSetMode(mNativeInstance, this.mode);
        nativeSetOption(mNativeInstance, this.option);
        nativeSetFstFrameInit(mNativeInstance, this.isFstFrameInit);
    }

    /**
     * Updates only the Java array; native code sees the change at the next syncOption(long).
     */
    public void setOptFlow(MTSegmentModuleMode mode, boolean enableOpt){
        int index = mode.ordinal();
        useOptFlowArray[index] = enableOpt;
    }

    /**
     * One flag per module mode, indexed by ordinal; the length is MAX_NUM's ordinal, so MAX_NUM
     * itself has no slot.
     */
    private boolean[] useOptFlowArray = new boolean[MTSegmentModuleMode.MTSegmentModuleMode_MAX_NUM.ordinal()];


    /**
     * Writes to the caller's handle, not to mNativeInstance. option is sent here through
     * nativeEnableDetectSegment, as well as through nativeSetOption in syncOption().
     */
    public void syncOption(final long nativeHandle) {
        nativeEnableDetectSegment(nativeHandle, this.option);
        nativeSetMaskSize(nativeHandle, this.maskWidth, this.maskHeight);
        nativeSetBinaryThreshold(nativeHandle, this.binaryThreshold);
        nativeSetGLSync(nativeHandle, this.useGLSync);
        nativeSetOptFlow(nativeHandle, this.useOptFlowArray);
        nativeSetEnableFaceCrop(nativeHandle, this.enableFaceCrop);
    }

    @Override
    public long getNativeInstance() {
        return mNativeInstance;
    }
}
