package com.lanredor.makeupselfie.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.makeupcamera.BaseCameraActivity;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.bratavel.app.BlinkHub;

/**
 * The selfie makeup camera: hosts SelfieCameraFragment, which holds the camera and the makeup
 * panels.
 */
public class SelfieCameraActivity extends BaseCameraActivity {

    private static final String TAG_CAMERA = "SelfieCameraFragment";

    private SelfieCameraFragment cameraFragment;

    public static Intent newIntent(Activity activity, CameraExtra extra) {
        Intent intent = new Intent(activity, SelfieCameraActivity.class);
        // A running camera is brought back and gets the new extra in onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CameraExtra", extra);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.camera_activity);

        CameraExtra cameraExtra = getIntent().getParcelableExtra("CameraExtra");
        // A fragment restored with the activity is kept instead of stacking a second camera.
        cameraFragment = (SelfieCameraFragment) getSupportFragmentManager().findFragmentByTag(TAG_CAMERA);
        if (cameraFragment == null) {
            cameraFragment = SelfieCameraFragment.newInstance(cameraExtra);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(BlinkHub.id.root_view, cameraFragment, TAG_CAMERA);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (cameraFragment != null) {
            cameraFragment.setExtra(intent.<CameraExtra>getParcelableExtra("CameraExtra"));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Camera and volume keys go to the shutter first.
        if (cameraFragment != null && cameraFragment.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
