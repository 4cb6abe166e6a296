package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.renderarch.arch.data.model.PipelineState;

/**
 * Receives PipelineState data.
 *
 * @see PipelineState
 */

public interface DataListener extends BaseListener {
    /** Called when pipeline data is received. */
    void onDataReceived(PipelineState pipelineState);

    /** Called when data capture starts. */
    @Deprecated
    void onDataStart();

    /** Called when data capture stops. */
    @Deprecated
    void onDataStop();
}
