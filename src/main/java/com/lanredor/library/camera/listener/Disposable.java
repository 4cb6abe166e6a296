package com.lanredor.library.camera.listener;

/**
 * A listener with an explicit release hook.
 */

public interface Disposable extends CameraStatePlugin {
    /** Release underlying resources. */
    void dispose();
}
