package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.base.BaseListener;

import java.util.List;

/**
 * Receives {@link MTCamera.SecurityProgram} loading callbacks.
 */

public interface SecurityProgramListener extends BaseListener {
    /** Notify that program loading has started. */
    void onProgramsStart();
    /** Provide loaded security programs. */
    void onProgramsLoaded(List<MTCamera.SecurityProgram> programs);
}
