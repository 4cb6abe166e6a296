/*
 * Gives Renderer implementations a shared base that keeps the application context, an enabled
 * switch and an optional task dispatcher. The face and texture hooks are empty here, and drawFrame
 * is left to subclasses.
 */
package com.lanredor.makeup.library.arcorekit.renderer.impl;

import android.content.Context;

import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.arcorekit.face.FaceDetectResult;
import com.lanredor.makeup.library.arcorekit.renderer.Renderer;

public abstract class BaseRenderer implements Renderer {

    private TaskDispatcher queue;
    private Context appContext;
    private boolean enabled;

    public BaseRenderer(Context context, boolean enabled, TaskDispatcher queue) {
        // Only the application context is kept, so no shorter-lived context, such as an activity,
        // is retained.
        this.appContext = context.getApplicationContext();
        this.enabled = enabled;
        this.queue = queue;
    }

    @Override
    public void updateFace(int sourceFlags, int viewportWidth, int viewportHeight) {
    }

    @Override
    public void setFaceFrame(FaceDetectResult frame) {
    }

    @Override
    public void prepareTexture(int textureId, int width, int height) {
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * With no dispatcher, both post methods drop the runnable without running it.
     */
    public void postRunnable(Runnable runnable) {
        if (queue != null) {
            queue.postToRenderThread(runnable);
        }
    }

    public void postRunnableFront(Runnable runnable) {

        if (queue != null) {
            queue.postToMainThread(runnable);
        }
    }

    protected Context getContext() {
        return appContext;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
