/*
 * Declares the callback through which a skin-detect step is requested.
 */
package com.lanredor.makeupassistant.camera;

public class CameraContract {

    interface ResultListener {

        void onSkinDetectRequested(boolean usePhoto);
    }
}
