/*
 * Callbacks an EGL thread sends to listeners around EGL core creation and release.
 */
package com.lanredor.library.renderarch.arch.engine2;

import com.lanredor.library.renderarch.gles.EglCore;

public interface EglListener {
    void finishStop();

    void onEglCoreCreated(EglCore core);

    void dispatchAlreadyPrepared();
}
