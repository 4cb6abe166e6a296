/*
 * Connects an ImageReader to a blocking image buffer: each image the reader makes available is
 * pushed into the buffer on the given handler's thread, and acquire lets a consumer wait for the
 * image matching a capture result. getSurface exposes the reader's surface as a capture target,
 * and close shuts the reader and then the buffer.
 */
package com.lanredor.library.camera.basecamera.v2.capture;

import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

public class ImageBufferReader implements
        ImageReader.OnImageAvailableListener, ImageBuffer, CloseableBuffer {
  private ImageReader imageReader;
  private ImageBuffer buffer = new BlockingImageBuffer();

  public ImageBufferReader(ImageReader imageReader, Handler handler) {
    this.imageReader = imageReader;
    imageReader.setOnImageAvailableListener(this, handler);
  }

  @Override
  public Image acquire(CaptureResult captureResult, ImageMatcher matcher) {
    return buffer.acquire(captureResult, matcher);
  }

  public Surface getSurface() {
    return imageReader.getSurface();
  }

  @Override
  public void add(Image image) {
    buffer.add(image);
  }

  @Override
  public void close() {
    imageReader.close();
    buffer.close();
  }

  @Override
  public void onImageAvailable(ImageReader imageReader) {
    Image image = imageReader.acquireNextImage();
    if (image != null) {
      buffer.add(image);
    }
  }
}
