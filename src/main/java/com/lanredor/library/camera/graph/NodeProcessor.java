/*
 * A named graph node that handles frames together with their detection results and consumes
 * values. It also exposes an enabled flag and a priority.
 */
package com.lanredor.library.camera.graph;

import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.arch.data.model.FrameState;

public interface NodeProcessor extends NamedNode {
    void process(FrameState frameState, DetectResult detectResult);

    void consume(Object value);

    void consumeAs(Object value, FrameRecord frame);

    boolean isEnabled();

    int getPriority();
}
