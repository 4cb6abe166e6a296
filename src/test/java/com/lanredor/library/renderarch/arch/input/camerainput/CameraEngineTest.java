/*
 * Checks the frame geometry CameraEngine computes on updateFrame: surface size, layer rotation
 * values, mirroring, bounds and the dirty flag. The default back camera, a switch to the front
 * camera, mirroring turned off and activity orientation 2 each give their own geometry. A capture
 * size is used for the next frame only, and a frame whose size changes is marked dirty.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.lanredor.library.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CameraEngineTest {

    @Test
    public void backAndFrontCameraGeometry() {
        CameraEngine engine = new CameraEngine();
        engine.setSurfaceSize(1280, 720);
        engine.setValidRect(new RectF(0.1f, 0.2f, 0.5f, 0.9f));
        // The getters below read the values this call computed, so each setting change needs an
        // updateFrame before it shows.
        engine.updateFrame();
        // Back camera in a portrait activity: upright portrait texture, not mirrored.
        assertEquals(720, engine.getSurfaceWidth());
        // Without any orientation set, the 1280 by 720 surface is reported swapped as 720 by 1280.
        assertEquals(1280, engine.getSurfaceHeight());
        assertEquals(90, engine.getLayerHeight());
        assertEquals(90, engine.getLayerWidth());
        assertFalse(engine.isMirrored());
        assertEquals(new RectF(0.1f, 0.2f, 0.5f, 0.9f), engine.getBounds());
        // The first computed frame is dirty.
        assertTrue(engine.isDirty());

        engine.setCameraFacing(true);
        engine.updateFrame();
        // Front camera: mirrored, so the valid rect is mirrored in the texture, and the upright
        // image is turned the other way.
        assertTrue(engine.isMirrored());
        assertEquals(270, engine.getLayerWidth());
        // Mirroring flips the valid rect horizontally: left 0.1 becomes 1 - 0.5 = 0.5 and right
        // becomes 1 - 0.1 = 0.9, while top and bottom keep 0.2 and 0.9.
        assertEquals(new RectF(0.5f, 0.2f, 0.9f, 0.9f), engine.getBounds());
        engine.updateFrame();
        // A second update with no change in between is no longer dirty.
        assertFalse(engine.isDirty());

        engine.setMirrorEnabled(false);
        engine.setActivityOrientation(2);
        engine.updateFrame();
        // With mirroring disabled, the front camera is not mirrored.
        assertFalse(engine.isMirrored());
        assertEquals(1280, engine.getSurfaceWidth());
        // With activity orientation 2 the surface keeps its 1280 by 720 order.
        assertEquals(720, engine.getSurfaceHeight());
    }

    @Test
    public void aCaptureSizeAppliesToTheNextFrameOnly() {
        CameraEngine engine = new CameraEngine();
        engine.setSurfaceSize(1280, 720);
        engine.setPreviewTextureSize(640, 360);
        engine.setCaptureSize(1920, 1080);
        engine.updateCaptureSize(engine.getCaptureSize());
        engine.updateFrame();
        // The frame after updateCaptureSize uses the 1920 by 1080 capture size, swapped so its
        // height is 1920.
        assertEquals(1920, engine.getSurfaceHeight());
        engine.updateFrame();
        // The next frame falls back to the 640 by 360 preview texture, so its height is 640.
        assertEquals(640, engine.getSurfaceHeight());
    }

    @Test
    public void aFrameWhoseSizeChangesIsDirty() {
        CameraEngine engine = new CameraEngine();
        engine.setSurfaceSize(1280, 720);
        engine.setPreviewTextureSize(640, 360);
        engine.updateFrame();
        engine.setCaptureSize(1920, 1080);
        engine.updateCaptureSize(engine.getCaptureSize());
        engine.updateFrame();
        // The capture frame changes size from the preview frame before it, so it is dirty.
        assertTrue(engine.isDirty());
        engine.updateFrame();
        // The frame after it is dirty too, since its size changes back to the preview texture.
        assertTrue(engine.isDirty());
    }
}
