/*
 * For each capture result, waits on the image buffer for the image with the same sensor timestamp,
 * copies its first plane into a byte array, closes the image and posts the bytes to the callback
 * on the handler's thread.
 */
package com.lanredor.library.camera.basecamera.v2.capture;

import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Handler;

import com.lanredor.library.camera.util.CameraLogger;

import java.nio.ByteBuffer;

public class SimpleImageReceiver implements CaptureResultListener {
  private ImageBuffer imageBuffer;
  private ImageDataCallback callback;
  private Handler handler;

  public SimpleImageReceiver(Handler handler, ImageBuffer imageBuffer, ImageDataCallback callback) {
    this.imageBuffer = imageBuffer;
    this.callback = callback;
    this.handler = handler;
  }

  static ImageDataCallback getCallback(SimpleImageReceiver receiver) {
    return receiver.callback;
  }

  public interface ImageDataCallback {
    void onImageData(byte[] data);
  }

  @Override
  public void onCaptureResult(CaptureResult result) {
    CameraLogger.log("SimpleImageReceiver", "receive captureResult");
    // Blocks the calling thread until a matching image is added, and throws BufferClosedException
    // if the buffer closes first.
    Image image = imageBuffer.acquire(result, new ImageBuffer.TimestampMatcher());
    CameraLogger.log("SimpleImageReceiver", "image get success");
    ByteBuffer buf = image.getPlanes()[0].getBuffer();
    final byte[] data = new byte[buf.remaining()];
    buf.get(data);
    // The image is closed right after copying, so the data array is the only copy handed on.
    image.close();
    final SimpleImageReceiver receiver = this;
    handler.post(new Runnable() {
      @Override
      public void run() {
        SimpleImageReceiver.getCallback(receiver).onImageData(data);
      }
    });

  }

}
