/*
 * Java wrapper around two native handles: an engine instance and a converter, both created when
 * the object is constructed and destroyed in finalize. Almost every instance method forwards to a
 * static native function, passing mNativeInstance, and run also passes mNativeConvertor. Option
 * and frame wrappers are synced immediately before their native handles are read and passed on.
 * Null arguments are screened out in Java: path setters skip the native call, registerModule
 * returns -1, and run returns null. isSupport and the version query are static and need no
 * instance.
 */
package com.lanredor.mtlab.MTAiInterface;

import android.content.Context;
import android.content.res.AssetManager;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineNativeBase;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineOption;

public class MeituAiEngine extends MTAiEngineNativeBase {
    private Context mContext;
    private long mNativeInstance = 0;
    private long mNativeConvertor = 0;
    private int mAiEngineMode = 0;//静态/动态模型

    private final static String TAG = "MeituAiEngine";

    public MeituAiEngine(Context context, int engine_mode) {
        engineCreate(context, engine_mode, true);
    }

    public MeituAiEngine(Context context, int engine_mode, boolean multi_thread) {
        engineCreate(context, engine_mode, multi_thread);
    }

    public int GetAiEngineMode() {
        return mAiEngineMode;
    }

    /************引擎创建与销毁部分**************/
    private void engineCreate(final Context context, final int engine_mode, final boolean multi_thread) {
        mContext = context;
        mAiEngineMode = engine_mode;
        // The creation steps run inside a Runnable handed to the inherited
        // handleUnsatisfiedLinkError.
        handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                // The zero checks mean each handle is created at most once per object. The default
                // model directory is applied only right after a fresh instance, and only after
                // mNativeInstance has been assigned, since setModelDirectory reads that field.
                if (mNativeInstance == 0) {
                    mNativeInstance = nativeCreateInstance(context, engine_mode, multi_thread);
                    setModelDirectory(getDefaultModelDirectory());
                }
                if (mNativeConvertor == 0) {
                    mNativeConvertor = nativeCreateConvertor();
                }
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Both handles are destroyed and zeroed, and super.finalize runs in the finally block
            // even if a native call throws.
            nativeDestroyInstance(mNativeInstance);
            mNativeInstance = 0;
            nativeDestroyConvertor(mNativeConvertor);
            mNativeConvertor = 0;
        } finally {
            super.finalize();
        }
    }

    /************配置环境部分**************/

    public String getDefaultModelDirectory() {
        // This relative name becomes the initial model directory at construction; because the
        // method is public and non-final, a subclass override changes that default.
        return "MTAiModel";
    }

    public void setModelDirectory(String path) {
        // A null path skips the native call entirely.
        if (path != null) {
            nativeSetModelDirectory(mNativeInstance, path);
        }
    }

    public void setSingleModelPath(String model_type_name, String model_path) {
        if (model_type_name != null && model_path != null) {
            nativeSetSingleModelPath(mNativeInstance, model_type_name, model_path);
        }
    }

    public int registerGpuEnvironment() {
        return nativeRegisterGpuEnvironment(mNativeInstance);
    }

    public int unregisterGpuEnvironment() {
        return nativeUnregisterGpuEnvironment(mNativeInstance);
    }

    /************引擎控制部分**************/
    public int registerModule(int modules, MTAiEngineOption option) {
        return registerModule(modules, option, null);
    }

    public int registerModule(int modules, MTAiEngineOption option, AssetManager assetMgr) {
        // When no AssetManager is supplied, the context's assets are used; if the context is also
        // null, null is passed to native code.
        if (assetMgr == null && mContext != null) {
            assetMgr = mContext.getAssets();
        }
        if (option != null) {
            // The option is synced before its native handle is read, the same order run uses for
            // the frame and the enable option.
            option.syncOption();
            return nativeRegisterModule(mNativeInstance, modules, option.getNativeInstance(), assetMgr);
        }
        // -1 reports a null option without any native call; all other return values come from
        // nativeRegisterModule.
        return -1;
    }

    public int unregisterModule(int modules) {
        return nativeUnregisterModule(mNativeInstance, modules);
    }

    public MTAiEngineResult run(MTAiEngineFrame frame, MTAiEngineEnableOption enable_option) {
        // Uses slot index 1 by default.
        return run(frame, enable_option, 1);
    }

    public MTAiEngineResult run(MTAiEngineFrame frame, MTAiEngineEnableOption enable_option, int slot_index) {
        // A null frame or enable option returns null before any sync or native call, so callers
        // must handle a null result.
        if (frame == null || enable_option == null) {
            return null;
        }
        frame.syncFrame();
        enable_option.syncOption();
        return nativeRun(mNativeInstance, mNativeConvertor, frame.getNativeInstance(), enable_option.getNativeInstance(), slot_index);
    }

    public String getDeviceInfo() {
        return nativeGetDeviceInfo(mNativeInstance);
    }

    /************native static部分**************/
    public static boolean isSupport() {
        return nativeIsSupport();
    }

    public static String GetMeituAiEngineVersion() {
        return nativeGetMeituAiEngineVersion();
    }

    /************NATIVE方法声明**************/

    private static native boolean nativeIsSupport();

    private static native String nativeGetMeituAiEngineVersion();

    private static native long nativeCreateConvertor();

    private static native void nativeDestroyConvertor(long yuv_convertor_instance);

    private static native long nativeCreateInstance(Context context, int engine_mode, boolean multi_thread);

    private static native void nativeDestroyInstance(long engine_instance);

    private static native void nativeSetModelDirectory(long engine_instance, String path);

    private static native void nativeSetSingleModelPath(long engine_instance, String model_type_name, String model_path);

    private static native int nativeRegisterGpuEnvironment(long engine_instance);

    private static native int nativeUnregisterGpuEnvironment(long engine_instance);

    private static native int nativeRegisterModule(long engine_instance, int modules, long option, AssetManager mgr);

    private static native int nativeUnregisterModule(long engine_instance, int modules);

    private static native MTAiEngineResult nativeRun(long engine_instance, long yuv_convertor_instance, long frame, long enable_option, int slot_index);

    private static native String nativeGetDeviceInfo(long engine_info);

}
