/*
 * Implements every DataListener callback with an empty body, so a subclass can override only the
 * ones it needs and ignore pipeline data, start and stop.
 */
package com.lanredor.makeup.library.camerakit.callback;

import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.DataListener;
import com.lanredor.library.renderarch.arch.data.model.PipelineState;

public class CameraListenerAdapter implements DataListener {
    @Override
    public void onDataReceived(PipelineState pipelineState) {

    }

    @Override
    public void onDataStart() {

    }

    @Override
    public void onDataStop() {

    }

    @Override
    public void attachGraph(NodeGraph nodeGraph) {

    }
}
