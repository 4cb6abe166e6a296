package com.lanredor.library.camera.listener;

import android.os.Bundle;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives {@link CameraHost} lifecycle callbacks.
 */

public interface CameraStateListener extends BaseListener {
    /** Host is created. */
    void onCreate(CameraHost host);
    /** Host is created, with saved state. */
    void onCreateWithState(CameraHost host, Bundle savedState);
    /** Host is started. */
    void onStart(CameraHost host);
    /** Host is started, with saved state. */
    void onStartWithState(CameraHost host, Bundle savedState);
    /** Host is resumed. */
    void onResume(CameraHost host);
    /** Host is resumed, with saved state. */
    void onResumeWithState(CameraHost host, Bundle savedState);
    /** Host is paused. */
    void onPause(CameraHost host);
    /** Host is destroyed. */
    void onDestroy(CameraHost host);
}
