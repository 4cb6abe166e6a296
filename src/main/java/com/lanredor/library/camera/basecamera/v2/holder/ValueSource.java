/*
 * Read side of a value; get may compute it on each call, as ConvergedController's AE flag does.
 */
package com.lanredor.library.camera.basecamera.v2.holder;

public interface ValueSource<T> {
  T get();
}
