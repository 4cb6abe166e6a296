/*
 * Checks the state sequence that StateCamera reports through getState over a shadow back camera.
 * It runs IDLE, then OPENED, PREPARED, PREVIEWING, back to PREPARED, and IDLE again. A second test
 * checks that reset does not throw once release has cleared the camera handler.
 */
package com.lanredor.library.camera.basecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import org.robolectric.RuntimeEnvironment;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.MTCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StateCameraTest {
    private StateCamera camera;

    @Before
    public void addCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Each test gets a new StateCamera around a BaseCameraImpl on the application context.
        camera = new StateCamera(new BaseCameraImpl(RuntimeEnvironment.getApplication()));
    }

    @After
    public void release() {
        // Releases the camera before clearing the static shadow camera info, so nothing is left
        // open for the next test.
        camera.release();
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Polls getState up to 200 times at 10 ms, about 2 seconds, and compares by name. Unlike the
     * MTCameraTest helper, it never idles the main looper.
     */
    private void awaitState(String state) throws InterruptedException {
        for (int i = 0; i < 200 && !state.equals(camera.getState()); i++) {
            Thread.sleep(10);
        }
        assertEquals(state, camera.getState());
    }

    @Test
    public void opensPreparesPreviewsStopsAndCloses() throws Exception {
        // A preview asked for before the camera is open and prepared is refused.
        camera.startPreview();
        camera.openDelayed(camera.getBackCameraId(), 1000);
        awaitState("OPENED");
        assertTrue(camera.isOpened());

        // Preparing needs both the surface and a preview size.
        camera.setPreviewTexture(new SurfaceTexture(0));
        // The surface alone is not enough, so the state stays OPENED until a preview size is
        // applied.
        assertEquals("OPENED", camera.getState());
        camera.getParameters().setPreviewSize(new MTCamera.PreviewSize(640, 480)).apply();
        awaitState("PREPARED");

        camera.startPreview();
        awaitState("PREVIEWING");
        assertTrue(camera.isPreviewing());

        camera.stopPreview();
        // Stopping the preview goes back to PREPARED, not OPENED, so the surface and size are
        // kept.
        awaitState("PREPARED");

        camera.closeCurrent();
        awaitState("IDLE");
        assertTrue(!camera.isOpened());
    }

    @Test
    public void resetAfterReleaseDoesNotThrow() throws Exception {
        camera.release();
        // Waits up to about 2 seconds for release to drop the handler.
        for (int i = 0; i < 200 && camera.getCameraHandler() != null; i++) {
            Thread.sleep(10);
        }
        assertTrue(camera.getCameraHandler() == null);
        // Runs with a null handler and passes if nothing is thrown.
        camera.reset();
    }
}
