/*
 * Write side of a single value; ValueHolder implements it together with ValueSource.
 */
package com.lanredor.library.camera.basecamera.v2.holder;

public interface ValueSink<T> {
  void set(T value);
}
