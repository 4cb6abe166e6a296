/*
 * Extends EglListener with thread start and quit, render start, EGL release, state mismatch and
 * pause events.
 */
package com.lanredor.library.renderarch.arch.engine2;

import android.os.Handler;

public interface RenderListener extends EglListener {
    void onThreadStarted(Handler handler);

    void onThreadQuit();

    void onRenderStarted();

    void onEglReleased();

    void onStateMismatch();

    void onPaused();
}
