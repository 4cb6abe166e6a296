/*
 * Drives the operating camera under Robolectric from launch to result. A bare host activity with
 * camera permission asks the module router to start the camera, and the recorded intent is used to
 * build the camera activity. A shutter click must start the save activity for a result. That
 * activity's result intent, once it names a written file, is delivered back to the camera, which
 * must finish and pass the same intent on. The controller field lets the @After hook tear the
 * camera activity down.
 */
package com.lanredor.makeupselfie.operating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OperatingCameraTest {

    /**
     * Stays null if a test fails before the camera activity is built, which is why closeCamera
     * checks it.
     */
    private ActivityController<?> screen;

    @After
    public void closeCamera() {
        // The camera is released for the next test.
        if (screen != null) {
            // Lifecycle calls run in order, pause before stop before destroy, as the framework
            // would.
            screen.pause().stop().destroy();
        }
    }

    /**
     * The campaign camera's input takes frames, so its preview starts and its shutter shoots; its
     * save screen writes the photo and the camera hands the file back to the web page.
     */
    @Test
    public void theCampaignCameraShootsAndSavesForTheWebPage() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted before the camera activity is built, so its setup runs with the permission
        // already held.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Under Robolectric the launch is only recorded, with an empty H5Param and request code 5,
        // so the next line collects the intent instead of a screen opening.
        SelfieModuleRouter.starOperatingCamera(page, new H5Param(), 5);
        Intent started = shadowOf(page).getNextStartedActivity();

        screen = Robolectric.buildActivity(OperatingCameraActivity.class, started).setup();
        OperatingCameraActivity activity = (OperatingCameraActivity) screen.get();
        // Built on the fragment registered under BaseCameraFragment's class name as its tag; the
        // new object is not kept.
        new DeviceCamera((BaseCameraFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BaseCameraFragment.class.getName()));
        activity.findViewById(R.id.operating_camera_take_photo_ibtn).performClick();
        // Peek leaves the recorded start queued, so the next line can still take it along with its
        // request data.
        DeviceCamera.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult saveScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OperatingCameraSaveActivity.class.getName(), saveScreen.intent.getComponent().getClassName());

        // Built from the camera's own intent, so the save screen gets the same extras.
        OperatingCameraSaveActivity save = Robolectric.buildActivity(OperatingCameraSaveActivity.class, saveScreen.intent).setup().get();
        save.findViewById(R.id.operating_camera_save_iv).performClick();
        // Waiting for the finish means the result intent has been set before it is read.
        DeviceCamera.await(save::isFinishing);
        Intent data = shadowOf(save).getResultIntent();
        assertTrue(new File(data.getStringExtra("FILE_PATH")).length() > 0);
        // The save intent is passed as the matching request, so the result reaches the camera as
        // its reply to that start.
        shadowOf(activity).receiveResult(saveScreen.intent, Activity.RESULT_OK, data);
        assertTrue(activity.isFinishing());
        assertEquals(data, shadowOf(activity).getResultIntent());
    }
}
