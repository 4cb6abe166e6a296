/*
 * Base of the data wrappers: extends the library loader, holds the native handle (0 until a
 * subclass sets it) and requires reset.
 */
package com.lanredor.mtlab.arkernelinterface.core;

import com.lanredor.mtlab.arkernelinterface.ARKernelInterfaceNativeBasicClass;

public abstract class ARKernelBaseDataInterfaceClass extends ARKernelInterfaceNativeBasicClass {

    protected long nativeInstance = 0;

    public long getNativeInstance() {
        return nativeInstance;
    }

    abstract public void reset();
}
