package com.lanredor.hoststub;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the GL surface a device gives a GLSurfaceView, on Robolectric's GLSurfaceView, whose
 * renderer never runs: the renderer runs on a GL thread of its own, is told when the view's surface
 * (ShadowHostSurfaceView) exists and its size, then draws a frame; it draws a frame on each
 * requestRender and runs queued events in order. (GL calls themselves do nothing under the host.)
 */
@Implements(GLSurfaceView.class)
public class ShadowHostGLSurfaceView extends ShadowHostSurfaceView {

    private GLSurfaceView.Renderer renderer;
    private Handler glThread;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        HandlerThread thread = new HandlerThread("GLThread");
        thread.start();
        glThread = new Handler(thread.getLooper());
    }

    @Implementation
    protected void surfaceCreated(SurfaceHolder holder) {
        glThread.post(() -> renderer.onSurfaceCreated(null, null));
    }

    @Implementation
    protected void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        glThread.post(() -> {
            renderer.onSurfaceChanged(null, width, height);
            renderer.onDrawFrame(null);
        });
    }

    @Implementation
    protected void requestRender() {
        if (glThread != null) {
            glThread.post(() -> renderer.onDrawFrame(null));
        }
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        if (glThread != null) {
            glThread.post(r);
        }
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void setEGLContextClientVersion(int version) {
    }

    @Implementation
    protected void setPreserveEGLContextOnPause(boolean preserve) {
    }

    @Implementation
    protected void setRenderMode(int mode) {
    }
}
