/*
 * Marks camera work as a Runnable command and adds no methods of its own.
 */
package com.lanredor.library.camera.basecamera.v2.capture2;

public interface CameraCommand extends Runnable {
}
