/*
 * Worker-thread callbacks before setup, after the core exists, and before teardown.
 */
package com.lanredor.makeup.library.opengl.engine;

import com.lanredor.makeup.library.opengl.egl.EglCore;

public interface EglEngineListener {
  void onPrepare();
  void onEglCoreCreated(EglCore eglCore);
  void onRelease();
}
