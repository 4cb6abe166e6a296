/*
 * A named node that reports whether it is valid and resolves a value for a frame.
 */
package com.lanredor.library.camera.graph;

import com.lanredor.library.renderarch.arch.data.model.FrameRecord;

public interface ValueNode extends NamedNode {

    boolean isValid();

    Object resolve(FrameRecord frame);
}
