package com.lanredor.makeupcamera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.RenderPartnerLifecycleManager;
import com.lanredor.library.renderarch.arch.detect.ImageReaderProducer;
import com.lanredor.library.renderarch.arch.detect.MtCameraProducer;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraRenderInput;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraRenderer;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Plays the device's part for a camera screen under Robolectric, whose camera is ShadowCamera and
 * whose GL does nothing: the window hands the preview its surface, the camera puts frames on the
 * capture input's texture, and the frame the producer draws for face detection lands in its image
 * reader.
 */
public class DeviceCamera {
    public final MTCamera camera;
    private final CameraRenderInput input;

    /** A back camera (id 0) and a front camera (id 1). */
    public static void install() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    /** Waits for the fragment's preview, shows it and runs frames until a picture may be taken. */
    public DeviceCamera(BaseCameraFragment fragment) throws Exception {
        camera = fragment.camera;
        input = fragment.cameraStatsHelper.getCaptureInput();
        await(camera::isPreviewActive);
        showSurface(fragment.getActivity().getWindow().getDecorView());
        framesUntil(camera::isCanTakePicture);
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

    /** The surface's size is the one the host's EGL reports for it (none). */
    private static void showSurface(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 0, 0);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showSurface(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void framesUntil(BooleanSupplier condition) throws Exception {
        Method post = SurfaceTexture.class.getDeclaredMethod("postEventFromNative", WeakReference.class);
        post.setAccessible(true);
        Method texture = CameraRenderer.class.getDeclaredMethod("bindListeners");
        texture.setAccessible(true);
        MtCameraProducer producer = (MtCameraProducer) get(RenderPartnerLifecycleManager.class, input.getRenderPartner(), "renderer");
        for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
            post.invoke(null, new WeakReference<>(texture.invoke(input)));
            Thread.sleep(5);
            Object reader = get(MtCameraProducer.class, producer, "cameraProducer");
            if (producer.isBusy() && reader instanceof ImageReaderProducer) {
                Surface surface = (Surface) get(ImageReaderProducer.class, reader, "surface");
                surface.unlockCanvasAndPost(surface.lockCanvas(null));
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Object get(Class<?> type, Object target, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
