package com.lanredor.library.camera.component.videorecorder.callback;

/**
 * Told of the encoder stage's status messages.
 */
public interface MessageListener {
    void onMessage(String msg);
}
