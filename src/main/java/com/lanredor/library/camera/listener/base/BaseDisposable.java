package com.lanredor.library.camera.listener.base;

import com.lanredor.library.camera.graph.GraphAware;

/**
 * Marker interface for disposable listeners.
 */

public interface BaseDisposable extends GraphAware {
}
