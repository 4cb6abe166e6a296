/*
 * Declares the lifecycle of a pluggable part: create returns a long handle, which the config,
 * prepare, draw and destroy callbacks then receive.
 */
package com.lanredor.mtlab.arkernelinterface.callback;

public interface ARKernelCallbackPartCallback {

    long createInstanceCallback(String jsonContentPath);
    void destroyInstanceCallback(long handle);
    boolean readConfigCallback(long handle,String jsonContentPath);
    boolean prepareCallback(long handle);
    int drawFrameCallback(long handle, int textureID, int width, int height, int doMirror, int format, int isCreateFrame);

}
