/*
 * Engine lifecycle states in declared order; isAtLeast compares ordinals, so GL_CREATED is at
 * least THREAD_RUNNING, which is at least THREAD_QUITED.
 */
package com.lanredor.makeup.library.opengl.engine;

public enum EglEngineState {
  THREAD_QUITED("THREAD_QUITED"),
  THREAD_RUNNING("THREAD_RUNNING"),
  GL_CREATED("GL_CREATED");

  private String mName;

  EglEngineState(String mName) {
    this.mName = mName;
  }

  public String getName() {
    return mName;
  }

  public boolean isAtLeast(EglEngineState other) {
    return compareTo(other) >= 0;
  }
}
