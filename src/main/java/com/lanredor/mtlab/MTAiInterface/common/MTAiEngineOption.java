/*
 * Abstract contract for detector option objects: push state to native, clear it, report a detector
 * type, and expose the native handle.
 */
package com.lanredor.mtlab.MTAiInterface.common;

public abstract class MTAiEngineOption {

    public abstract void syncOption();
    public abstract void clearOption();
    public abstract int detectorType();
    public abstract long getNativeInstance();

    public MTAiEngineOption() {
    }
}
