/*
 * Defines a buffer of camera images from which a consumer claims the image matching a capture
 * result, along with a pluggable matcher and the exception used once the buffer is closed.
 */
package com.lanredor.library.camera.basecamera.v2.capture;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

public interface ImageBuffer {
  public Image acquire(CaptureResult captureResult, ImageMatcher matcher);
  public void add(Image image);
  void close();

  public interface ImageMatcher {
    boolean matches(CaptureResult captureResult, Image image);
  }

  public class TimestampMatcher implements ImageMatcher {
    @Override
    public boolean matches(CaptureResult captureResult, Image image) {
      Long timestamp = captureResult.get(CaptureResult.SENSOR_TIMESTAMP);
      // A missing SENSOR_TIMESTAMP yields false, so such a result never matches any image.
      return timestamp != null && (timestamp == image.getTimestamp());
    }
  }


  class BufferClosedException extends RuntimeException {
    public BufferClosedException() {
      super("ImageBuffer has been closed.");
    }
  }
}
