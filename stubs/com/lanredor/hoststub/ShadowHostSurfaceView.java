package com.lanredor.hoststub;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the surface a device's window gives a SurfaceView, on Robolectric's SurfaceView,
 * whose holder has no surface and never creates one: once the view is attached to a window and laid
 * out, its holder has a Surface of the view's size and its callbacks are told that the surface
 * exists, then its size. A window surface made from that Surface (ShadowHostEGL14) has its size.
 */
@Implements(SurfaceView.class)
public class ShadowHostSurfaceView extends ShadowSurfaceView {
    /** The size of each view's Surface, for EGL. */
    static final Map<Surface, Rect> surfaceFrames = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private SurfaceView view;
    private final WindowSurfaceHolder holder = new WindowSurfaceHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        view.post(() -> {
            holder.frame.set(0, 0, view.getWidth(), view.getHeight());
            surfaceFrames.put(holder.surface, holder.frame);
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        });
    }

    private static class WindowSurfaceHolder extends FakeSurfaceHolder {
        private final Surface surface = new WindowSurface();
        private final Rect frame = new Rect();

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return frame;
        }
    }

    /** The window's Surface: a frame posted to it is shown, where under the host it goes nowhere. */
    private static class WindowSurface extends Surface {
        @Override
        public Canvas lockCanvas(Rect inOutDirty) {
            return new Canvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    }
}
