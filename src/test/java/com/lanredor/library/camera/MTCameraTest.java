/*
 * Drives MTCamera over a Robolectric shadow back camera, through the host's lifecycle from
 * onCreate to onDestroy. The test waits for the camera to become openable, then for the preview to
 * become active, then for a picture to become possible. It checks that camera 0 was opened and
 * that the picture callback gets data. Two further tests check that MTCameraLayout keeps exactly
 * one preview cover child: when inflated and reattached to its window, and when built in code and
 * attached.
 */
package com.lanredor.library.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.component.preview.MTSurfaceView;
import com.lanredor.library.camera.listener.CameraLayoutProvider;
import com.lanredor.library.camera.listener.CameraStatusListener;
import com.lanredor.library.camera.graph.NodeGraph;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MTCameraTest {

    @After
    public void clearCameras() {
        // Camera info registered with ShadowCamera is static, so it is cleared after each test.
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Polls up to 300 times at 10 ms, about 3 seconds. Each round idles the main looper so work
     * posted to the main thread runs. The final assertion fails if the condition is still false.
     */
    private static void awaitMain(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void opensPreviewsAndDeliversAPicture() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Camera permission is granted on the shadow application before the camera is built.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // The preview component supplies the layout the camera draws in, as the cameras' do.
        final Activity host = activity;
        // Supplies a fresh MTCameraLayout in the host activity. Its attachGraph does nothing here.
        CameraLayoutProvider preview = new CameraLayoutProvider() {
            @Override
            public MTCameraLayout createLayout(MTSurfaceView surfaceView) {
                return new MTCameraLayout(host);
            }

            @Override
            public void attachGraph(NodeGraph graph) {
            }
        };
        // The picture callback may arrive off the test thread, so the result goes in an
        // AtomicReference and completion is signalled through a one-count latch.
        final AtomicReference<MTCamera.PictureInfo> picture = new AtomicReference<>();
        final CountDownLatch taken = new CountDownLatch(1);
        MTCamera camera = new MTCamera.Builder(activity).addComponent(preview).addComponent(new CameraStatusListener() {
            @Override
            public void onCameraStatus(MTCamera c) {
            }

            @Override
            public void onCameraStatusDetail(MTCamera c, MTCamera.PictureInfo p) {
                // The picture is stored before countDown, so once await returns, picture.get()
                // sees it.
                picture.set(p);
                taken.countDown();
            }

            @Override
            public void onCameraPaused(MTCamera c) {
            }

            @Override
            public void onCameraResumed(MTCamera c) {
            }

            @Override
            public void attachGraph(NodeGraph graph) {
            }
        }).build();

        // The host's lifecycle, then the preview renderer handing over its texture.
        camera.onCreate(null);
        // The order follows the host: onCreate, onStart, onResume. Only then does the test wait
        // for the camera to become openable.
        camera.onStart();
        camera.onResume();
        awaitMain(camera::isCameraOpenable);
        // The texture is handed over only after the camera is openable. The first-frame callback
        // is dispatched only after the preview is active, and a picture is taken only once
        // isCanTakePicture holds.
        camera.onSurfaceTextureAvailable(new SurfaceTexture(0));
        awaitMain(camera::isPreviewActive);
        camera.dispatchFirstFrameCallback();
        awaitMain(camera::isCanTakePicture);
        // Id 0 is the only camera registered, the back one.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        camera.takePicture(false);
        // Waits up to 3 seconds for onCameraStatusDetail to deliver the picture.
        assertTrue(taken.await(3, TimeUnit.SECONDS));
        assertNotNull(picture.get().data);

        camera.onPause();
        camera.onStop();
        // After onPause and onStop the camera must stop being openable, and only then is onDestroy
        // called.
        awaitMain(() -> !camera.isCameraOpenable());
        camera.onDestroy();
    }

    @Test
    public void aReattachedLayoutKeepsOneCoverThatHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The camera screens' preview, as their layouts include it.
        LayoutInflater.from(activity).inflate(R.layout.camera_preview_include, content);
        MTCameraLayout layout = activity.findViewById(R.id.camera_layout);
        layout.setPreviewCoverColor(Color.BLACK);
        // The cover is shown in black, so the check after hiding can tell the colours apart.
        layout.showPreviewCover();

        // The screen's view is reused: the layout leaves its window and comes back.
        content.removeView(layout);
        content.addView(layout);
        // After the layout leaves its window and is added back, it must still have one child, not
        // a second cover.
        assertEquals(1, layout.getChildCount());
        layout.hidePreviewCover();
        // Hiding must turn the cover's ColorDrawable transparent.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) layout.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void aLayoutBuiltInCodeGetsItsCoverWhenAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MTCameraLayout layout = new MTCameraLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout);
        // A layout that was never inflated still gets its cover when attached, as its only child.
        assertEquals(1, layout.getChildCount());
    }
}
