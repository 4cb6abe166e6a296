package com.lanredor.library.camera.basecamera.v2.capture2;

/**
 * Marker for capture work; declares nothing beyond Task2.
 */
public interface CaptureTask extends Task2 {
}
