package com.lanredor.library.camera.basecamera.v2.capture2;

/**
 * Marker for capture work; declares nothing beyond CameraCommand.
 */
public interface CaptureTask extends CameraCommand {
}
