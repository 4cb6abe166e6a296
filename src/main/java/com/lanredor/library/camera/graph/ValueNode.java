package com.lanredor.library.camera.graph;

import com.lanredor.library.renderarch.arch.data.frame.FrameData;

/**
 * NodeGraph.addNode puts every such node into its valueNodes list.
 */
public interface ValueNode extends NamedNode {

    boolean isValid();

    Object resolve(FrameData frameData);
}
