package com.lanredor.makeupsenior.hairdaub;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The GL surface a device gives a GLSurfaceView, for the tests: the renderer runs on a GL thread of
 * its own, is told the surface exists at the view's size, draws a frame on each requestRender and
 * runs queued events in order. (GL calls themselves do nothing under the host.)
 */
@Implements(GLSurfaceView.class)
public class ShadowHostGLSurfaceView extends ShadowSurfaceView {

    @RealObject
    private GLSurfaceView realView;
    private GLSurfaceView.Renderer renderer;
    private Handler glThread;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        HandlerThread thread = new HandlerThread("GLThread");
        thread.start();
        glThread = new Handler(thread.getLooper());
        glThread.post(() -> {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, Math.max(realView.getWidth(), 1), Math.max(realView.getHeight(), 1));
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
