/*
 * Single-method callback the provider uses to visit each listener node.
 */
package com.lanredor.makeup.library.camerakit.aiengine;

import com.lanredor.library.camera.graph.SourceNode;

public interface AiEngineConsumer<Item extends SourceNode> {
    void accept(Item item);
}
