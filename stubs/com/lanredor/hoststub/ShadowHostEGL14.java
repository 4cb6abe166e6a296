package com.lanredor.hoststub;

import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for a display's window surfaces, on Robolectric's EGL14, whose window surfaces have no
 * size and whose swap does nothing. As on a device, a window surface made from a Surface has that
 * Surface's size (a SurfaceView's, ShadowHostSurfaceView), and a frame swapped on it is queued to
 * the Surface, so its consumer (an ImageReader) gets an image. GL draws nothing under the host, so
 * the frame is blank.
 */
@Implements(EGL14.class)
public class ShadowHostEGL14 extends ShadowEGL14 {
    private static final Map<EGLSurface, Surface> windows = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicLong handles = new AtomicLong(1000);

    @Implementation
    protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object win, int[] attribs, int offset) {
        EGLSurface surface = ReflectionHelpers.callConstructor(EGLSurface.class,
                ReflectionHelpers.ClassParameter.from(long.class, handles.incrementAndGet()));
        if (win instanceof Surface) {
            windows.put(surface, (Surface) win);
        }
        return surface;
    }

    @Implementation
    protected static boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value, int offset) {
        Rect frame = ShadowHostSurfaceView.surfaceFrames.get(windows.get(surface));
        if (frame == null || (attribute != EGL14.EGL_WIDTH && attribute != EGL14.EGL_HEIGHT)) {
            return false;
        }
        value[offset] = attribute == EGL14.EGL_WIDTH ? frame.width() : frame.height();
        return true;
    }

    @Implementation
    protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        Surface window = windows.get(surface);
        if (window != null) {
            window.unlockCanvasAndPost(window.lockCanvas(null));
        }
        return true;
    }
}
