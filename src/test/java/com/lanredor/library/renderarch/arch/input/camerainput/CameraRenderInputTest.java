/*
 * Robolectric tests that build an MTCamera from three components, a bare layout provider, a
 * listener that records open and close, and a CameraRenderInput, then run it on a shadowed back
 * camera and check what reaches the input's renderers and its frame listener. Every test calls
 * startCamera first, which fills the camera, input, captured and cameraEvents fields that the
 * assertions read. tearDown takes the camera back down through pause, stop and destroy, then
 * clears the shadow camera registry so the next test starts with no cameras. await polls a
 * condition and idles the main looper between polls, because camera callbacks arrive as posted
 * messages.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.MTCameraLayout;
import com.lanredor.library.camera.component.preview.MTSurfaceView;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraActionListener;
import com.lanredor.library.camera.listener.CameraLayoutProvider;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.renderarch.arch.detect.DetectionRunner;
import com.lanredor.library.renderarch.arch.input.InputCallbacks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The camera's render pipeline as the cameras build it: the camera input is a camera component,
 * the camera's preview texture comes from it, and each camera frame goes from the input through
 * the producer to the consumer's renderers and, for a capture, into a Bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CameraRenderInputTest {
    /**
     * Set by startCamera. A test that shuts the camera down itself nulls it, so tearDown does not
     * pause and destroy it a second time.
     */
    private MTCamera camera;
    private CameraRenderInput input;
    /**
     * The frame listener writes the delivered bitmap here and counts the one-shot latch down on
     * its first delivery; the capture test waits on that latch.
     */
    private final AtomicReference<Bitmap> captured = new AtomicReference<>();
    private final CountDownLatch capturedLatch = new CountDownLatch(1);
    /**
     * Holds "open" and "close" in the order the action listener's callbacks fire.
     */
    private final List<String> cameraEvents = new ArrayList<>();

    @After
    public void tearDown() {
        // Null when startCamera never ran, or when a test already destroyed the camera.
        if (camera != null) {
            camera.onPause();
            camera.onStop();
            camera.onDestroy();
        }
        // clearCameraInfo is static, so without it the camera registered at id 0 would still be
        // there in the next test.
        ShadowCamera.clearCameraInfo();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of a 10 ms sleep, about 15 seconds. Each round idles the main looper
        // so posted callbacks can run; the final assertTrue fails the test if the condition never
        // held.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void startCamera() throws Exception {
        // One back camera at id 0, mounted at 90 degrees, so its landscape preview is turned to
        // portrait; the size assertions in the tests depend on that turn.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // The input gets only a frame listener. Captures arrive in handleBitmapAsync with a
        // rotation and a detection result, which the test ignores.
        input = new CameraRenderInput.CameraRenderInputBuilder()
                .setFrameListener(new InputCallbacks.SimpleFrameListener() {
                    @Override
                    public void handleBitmapAsync(Bitmap bitmap, int rotation, DetectionRunner.DetectionResult result) {
                        captured.set(bitmap);
                        capturedLatch.countDown();
                    }
                })
                .build();
        // The components go in this order: layout provider, action listener, render input. The
        // attachGraph hooks are left empty, so no graph nodes are added.
        camera = new MTCamera.Builder(activity).addComponent(new CameraLayoutProvider() {
            @Override
            public MTCameraLayout createLayout(MTSurfaceView surfaceView) {
                return new MTCameraLayout(activity);
            }

            @Override
            public void attachGraph(NodeGraph graph) {
            }
        }).addComponent(new CameraActionListener() {
            @Override
            public void onOpen() {
                cameraEvents.add("open");
            }

            @Override
            public void onClose() {
                cameraEvents.add("close");
            }

            @Override
            public void onError() {
            }

            @Override
            public void onPreviewStart() {
            }

            @Override
            public void onPreviewStop() {
            }

            @Override
            public void attachGraph(NodeGraph graph) {
            }
        }).addComponent(input).build();

        // The lifecycle calls follow an activity's order; the preview can only become active after
        // resume.
        camera.onCreate(null);
        camera.onStart();
        camera.onResume();
        // The input hands its texture to the camera, which then starts its preview.
        await(camera::isPreviewActive);
    }

    @Test
    public void aCameraFrameReachesTheConsumersRenderers() throws Exception {
        startCamera();
        final AtomicInteger renderedHeight = new AtomicInteger();
        // One always-enabled renderer records the height it is given and returns the output
        // texture unchanged, so the frame still finishes.
        input.setFilters(new RenderConsumer.Renderer() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public int render(int inputFramebuffer, int outputFramebuffer, int inputTexture, int outputTexture, int width, int height) {
                renderedHeight.set(height);
                return outputTexture;
            }

            @Override
            public String getRendererName() {
                return "test";
            }
        });

        // The height stays 0 until the first frame reaches the renderer.
        await(() -> renderedHeight.get() > 0);
        // The camera's landscape preview is drawn upright in a portrait activity.
        MTCamera.PreviewSize preview = camera.getCameraInfo().getPreviewSize();
        // For a 640x480 preview, say, the expected height is 640.
        assertEquals(Math.max(preview.width, preview.height), renderedHeight.get());
    }

    @Test
    public void aCaptureDeliversTheFrameAsABitmap() throws Exception {
        startCamera();

        // After these output options the frame listener is expected to receive a bitmap; the test
        // waits for the latch the listener counts down.
        input.setOutputOptions(false, true, false, true);
        await(() -> capturedLatch.getCount() == 0);
        assertNotNull(captured.get());
        MTCamera.PreviewSize preview = camera.getCameraInfo().getPreviewSize();
        // The bitmap is upright portrait: its width is the shorter preview side and its height the
        // longer one, for example 480x640 from a 640x480 preview.
        assertEquals(Math.min(preview.width, preview.height), captured.get().getWidth());
        assertEquals(Math.max(preview.width, preview.height), captured.get().getHeight());
    }

    @Test
    public void pausingTheCameraTellsItsListenersItClosedNotOpened() throws Exception {
        startCamera();

        // The test runs the teardown itself and nulls the field, so tearDown skips the camera.
        camera.onPause();
        camera.onStop();
        camera.onDestroy();
        camera = null;
        // Close must be reported on the way down, and open is expected never to have reached this
        // listener during the run.
        assertTrue(cameraEvents.contains("close"));
        assertFalse(cameraEvents.contains("open"));
    }
}
