/*
 * Base for the typed parameter controls: it holds a native handle and sends each shared query
 * (tips, flag, type, dispatch) to a native method with that handle. Subclasses reuse the same
 * field for their own value calls.
 */
package com.lanredor.mtlab.arkernelinterface.core.ParamControl;

// 基类
public class ARKernelParamControlJNI {

    private native void nativeDispatch(long nativeInstance);
    private native String nativeGetChineseTips(long nativeInstance);
    private native String nativeGetEnglishTips(long nativeInstance);
    private native int nativeGetParamFlag(long nativeInstance);
    private native int nativeGetParamType(long nativeInstance);

    /**
     * Stays 0 until setNativeInstance runs, and every native call here and in subclasses passes
     * whatever value it holds at that moment.
     */
    protected long nativeInstance = 0;

    public void dispatch() {
        nativeDispatch(nativeInstance);
    }

    public String getChineseTips() {
        return nativeGetChineseTips(nativeInstance);
    }

    public String getEnglishTips() {
        return nativeGetEnglishTips(nativeInstance);
    }

    public long getNativeInstance() {
        return nativeInstance;
    }

    public int getParamFlag() {
        return nativeGetParamFlag(nativeInstance);
    }

    public int getParamType() {
        return nativeGetParamType(nativeInstance);
    }

    /**
     * Stores the handle with no check or native call; replacing it sends all later calls on this
     * object to the new handle.
     */
    public void setNativeInstance(long nativeInstance) {
        this.nativeInstance = nativeInstance;
    }

}
