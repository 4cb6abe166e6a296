package com.lanredor.library.camera.basecamera.v2.holder;

/**
 * Holds a single value that can be set on construction, set later, or retrieved at will.
 */
public class ValueHolder<T> implements ValueSource<T>, ValueSink<T> {
  /**
   * No locking or volatile, so cross-thread reads and writes need outside coordination.
   */
  private T value;

  /** The given initialValue may be null. */
  public ValueHolder(T initialValue) {
    this.value = initialValue;
  }

  @Override public T get() {
    return value;
  }

  @Override public void set(T value) {
    this.value = value;
  }

}
