package com.lanredor.makeupselfie.operating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lanredor.app.R;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcamera.DeviceCamera;
import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.modular.router.SelfieModuleRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class OperatingCameraTest {

    private ActivityController<?> screen;

    @After
    public void closeCamera() {
        // The camera is released for the next test.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        ShadowCamera.clearCameraInfo();
    }

    /** The campaign camera's input takes frames, so its preview starts and its shutter shoots. */
    @Test
    public void theCampaignCameraShootsToItsSaveScreen() throws Exception {
        DeviceCamera.install();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SelfieModuleRouter.starOperatingCamera(page, new H5Param(), 5);
        Intent started = shadowOf(page).getNextStartedActivity();

        screen = Robolectric.buildActivity(OperatingCameraActivity.class, started).setup();
        OperatingCameraActivity activity = (OperatingCameraActivity) screen.get();
        DeviceCamera device = new DeviceCamera((BaseCameraFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BaseCameraFragment.class.getName()));
        activity.findViewById(R.id.operating_camera_take_photo_ibtn).performClick();
        device.framesUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OperatingCameraSaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
