package com.lanredor.makeupcamera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanredor.library.camera.MTCamera;

import java.util.function.BooleanSupplier;

/**
 * A camera screen's camera as a user waits on it, while the device's camera (the stand-in
 * ShadowHostCamera) delivers its frames: until it may take a picture, and until what a picture
 * brings about has happened.
 */
public class DeviceCamera {
    public final MTCamera camera;

    /** Waits until the fragment's camera may take a picture. */
    public DeviceCamera(BaseCameraFragment fragment) throws Exception {
        camera = fragment.camera;
        await(camera::isCanTakePicture);
    }

    /** Up to a minute: a loaded machine may take that long to bring a camera up. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A short tap at the middle of the view. */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }
}
