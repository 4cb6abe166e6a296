package com.lanredor.library.camera.listener.base;

import com.lanredor.library.camera.graph.GraphAware;

/**
 * Base interface for listeners.
 */

public interface BaseListener extends GraphAware {
}
