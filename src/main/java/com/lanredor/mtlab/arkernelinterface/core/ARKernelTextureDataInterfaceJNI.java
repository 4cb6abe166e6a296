/*
 * Wraps one native texture-data instance whose handle sits in the inherited nativeInstance field:
 * the constructor creates it, reset and pushTextureData pass it to native code with each texture's
 * type, id and size, and finalize destroys it once the object is collected.
 */
package com.lanredor.mtlab.arkernelinterface.core;

/**
 * Input textures for one native instance, each pushed with its type, id and size.
 */
public class ARKernelTextureDataInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    // MARK: - native method
    private native long nativeCreateInstance();
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);
    private native void nativePushTextureData(long handle, int type, int textureId, int width, int height);

    public ARKernelTextureDataInterfaceJNI() {
        super();
        // A handle is created only while nativeInstance is still zero, so one that is already set
        // is kept.
        if (nativeInstance == 0) {
            nativeInstance = nativeCreateInstance();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // The finally block makes super.finalize run even when the native destroy throws.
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

    public void pushTextureData(int type, int textureId, int width, int height) {
        nativePushTextureData(nativeInstance, type, textureId, width, height);
    }
}
