package com.lanredor.library.camera.listener;

import android.os.Bundle;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives {@link CameraHost} lifecycle events as pre/post state transitions.
 */

public interface CameraLifecycleListener extends BaseListener {
    /** Called before the host is created. */
    void onPreCreate(CameraHost host, Bundle savedState);
    /** Called after the host has been created. */
    void onPostCreate(CameraHost host, Bundle arguments);
    /** Called before the host starts. */
    void onPreStart(CameraHost host);
    /** Called after the host has started. */
    void onPostStart(CameraHost host, Bundle arguments);
    /** Called before the host resumes. */
    void onPreResume(CameraHost host);
    /** Called after the host has resumed. */
    void onPostResume(CameraHost host);
    /** Called before the host pauses. */
    void onPrePause(CameraHost host);
    /** Called after the host has paused. */
    void onPostPause(CameraHost host);
}
