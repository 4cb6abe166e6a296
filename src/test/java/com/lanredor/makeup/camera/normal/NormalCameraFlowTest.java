package com.lanredor.makeup.camera.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanredor.app.R;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcamera.DeviceCamera;
import com.lanredor.makeupcamera.widget.CameraAnimationView;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NormalCameraFlowTest {
    private ActivityController<NormalCameraActivity> screen;

    @After
    public void closeCamera() {
        // The camera is released for the next test.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        ShadowCamera.clearCameraInfo();
    }

    /** Opens the camera the intent names, lets its shutter rise and taps it. */
    private NormalCameraActivity shoot(Intent started) throws Exception {
        screen = Robolectric.buildActivity(NormalCameraActivity.class, started).setup();
        NormalCameraActivity activity = screen.get();
        DeviceCamera device = new DeviceCamera((BaseCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("a"));
        // The shutter's enter animation plays out, drawn frame by frame.
        CameraAnimationView shutter = activity.findViewById(R.id.camera_cav);
        Canvas canvas = new Canvas(Bitmap.createBitmap(shutter.getWidth(), shutter.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && shutter.isAnimating(); i++) {
            shutter.draw(canvas);
        }
        DeviceCamera.tap(shutter);
        device.framesUntil(() -> activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** A web page's camera saves the photo and hands its file back instead of opening the editor. */
    @Test
    public void aWebPagesCameraReturnsThePhotosFile() throws Exception {
        DeviceCamera.install();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraExtra extra = new CameraExtra();
        extra.mWhat = 8;
        AppModuleRouter.startNormalCamera(page, extra, false, 1282);

        NormalCameraActivity activity = shoot(shadowOf(page).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra("FILE_PATH")).length() > 0);
    }
}
