/*
 * Buffers camera images under one fair lock so that a consumer can block in acquire until a
 * producer's add delivers an image the given matcher accepts. Producers append in arrival order
 * and wake every waiter, and each waiter rescans the whole list. close shuts the buffer for good:
 * it closes and drops the buffered images, wakes any waiters, and makes later acquire or add calls
 * throw BufferClosedException.
 */
package com.lanredor.library.camera.basecamera.v2.capture;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

import com.lanredor.library.camera.util.CameraLogger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** Uses the simplest approach for storing images, by buffering and relying on acquire to block. */
public class BlockingImageBuffer implements ImageBuffer {
  /**
   * Fair ordering lets waiting threads take the lock roughly in the order they asked for it.
   */
  private ReentrantLock lock = new ReentrantLock(true);
  private Condition imageAvailable = lock.newCondition();
  /**
   * Holds images that were added but not yet claimed; acquire removes the one it returns, and the
   * caller then owns that image and must close it.
   */
  private LinkedList<Image> images = new LinkedList<>();
  private LinkedList<Long> timestamps = new LinkedList<>();
  private boolean closed = false;

  @Override
  public Image acquire(CaptureResult captureResult, ImageMatcher matcher) {
    lock.lock();
    try {
      if (closed) {
        throw new BufferClosedException();
      }
      // Each pass rescans from the oldest image, so when two images match, the one added first is
      // returned.
      while (true) {
        Iterator<Image> it = images.iterator();
        while (it.hasNext()) {
          Image image = it.next();
          if (matcher.matches(captureResult, image)) {
            it.remove();
            return image;
          }
        }
        try {
          // No timeout: only add or close signals. An interrupt restores the interrupt flag and
          // stops waiting.
          imageAvailable.await();
        } catch (InterruptedException ex) {
          ex.printStackTrace();
          Thread.currentThread().interrupt();
          throw new IllegalStateException("Interrupted while waiting for image", ex);
        }
        // Waiters are woken by close(); stop waiting once the buffer is closed.
        if (closed) {
          throw new BufferClosedException();
        }
      }
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void add(Image image) {
    lock.lock();
    try {
      if (closed) {
        throw new BufferClosedException();
      }

      // An incoming image whose timestamp is listed here is dropped without being buffered or
      // signalled, and its entry is removed, so each entry drops at most one image.
      Iterator<Long> it = timestamps.iterator();
      while (it.hasNext()) {
        Long timestamp = it.next();
        if (timestamp == image.getTimestamp()) {
          timestamps.remove(timestamp);
          CameraLogger.logVerbose("BlockingImageBuffer", "abandon image: " + timestamp);
          return;
        }
      }
      CameraLogger.log("BlockingImageBuffer", "Update image: " + image.getTimestamp());

      images.addLast(image);
      // Uses signalAll rather than signal because waiters use different matchers, and a single
      // woken waiter might not match this image.
      imageAvailable.signalAll();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void close() {
    lock.lock();
    try {
      if (!closed) {
        closed = true;
        // Buffered images are closed here because no consumer can claim them once closed is set.
        for (Image image : images) {
          image.close();
        }
        images.clear();
        imageAvailable.signalAll();
      }
    } finally {
      lock.unlock();
    }
  }
}
