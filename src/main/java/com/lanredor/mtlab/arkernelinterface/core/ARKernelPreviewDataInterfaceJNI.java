/*
 * Owns a native preview-data object for the life of the Java object. The constructor creates it,
 * the setters forward size, resolution and the capture flag to it, and finalize destroys it.
 * Because destruction waits for the garbage collector, the native object lives on for an unknown
 * time after its last use.
 */
package com.lanredor.mtlab.arkernelinterface.core;

/**
 * Preview size, resolution and capture flag for one native instance.
 */
public class ARKernelPreviewDataInterfaceJNI extends ARKernelBaseDataInterfaceClass {

    // MARK: - native method
    private native long nativeCreateInstance();
    private native void nativeDestroyInstance(long handle);
    private native void nativeReset(long handle);
    private native void nativeSetPreviewSize(long handle, int width, int height);
    private native void nativeSetPreviewResolution(long handle, int width, int height);
    private native void nativeSetIsCaptureFrame(long handle, boolean isCaptureFrame);

    public ARKernelPreviewDataInterfaceJNI() {
        super();
        // After super() the field is still 0, so every object creates its own native instance.
        if (nativeInstance == 0) {
            nativeInstance = nativeCreateInstance();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // No check for 0 is made here. super.finalize sits in finally, so the base class
            // finalizer still runs when the native call throws.
            nativeDestroyInstance(nativeInstance);
        } finally {
            super.finalize();
        }
    }

    @Override
    public void reset() {
        // Forwards to the native reset. The handle itself is not replaced, so nativeInstance keeps
        // its value.
        nativeReset(nativeInstance);
    }

    public void setPreviewSize(int width, int height) {
        nativeSetPreviewSize(nativeInstance, width, height);
    }

    public void setPreviewResolution(int width, int height) {
        nativeSetPreviewResolution(nativeInstance, width, height);
    }

    public void setIsCaptureFrame(boolean isCaptureFrame) {
        nativeSetIsCaptureFrame(nativeInstance, isCaptureFrame);
    }
}
