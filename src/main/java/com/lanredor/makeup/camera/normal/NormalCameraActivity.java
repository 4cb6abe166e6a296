/*
 * Shows a camera screen by hosting one camera fragment and passing it the CameraExtra carried in
 * the launching intent under the "CameraExtra" key. Static helpers build that intent and launch
 * it. On creation the activity reuses the fragment found by its tag, or creates and attaches a new
 * one. A later intent hands its extra to the same fragment. Back presses and key events go to the
 * fragment first. A successful result for request code 8 is passed back to the caller, and the
 * activity then finishes.
 */
package com.lanredor.makeup.camera.normal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcamera.BaseCameraActivity;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.bratavel.app.BlinkHub;

/**
 * Description:Normal camera activity with embedded camera fragment
 */
public class NormalCameraActivity extends BaseCameraActivity {

    private static final String logTag = "Debug_NormalCameraActivity";

    /**
     * Looking the fragment up by this tag after the activity is recreated keeps a second copy from
     * being added.
     */
    private static final String kTagFragment_Camera = "a";

    private BaseCameraFragment cameraFragment;

    public static Intent newIntent(Activity activity, CameraExtra extra) {
        Intent intent = new Intent(activity, NormalCameraActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already on top of the task is reused and
        // receives onNewIntent instead of onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CameraExtra", extra);
        return intent;
    }

    public static void start(Activity activity, CameraExtra extra, boolean forwardResult, int requestCode) {
        Intent intent = newIntent(activity, extra);
        // When forwardResult is set, the result goes to the caller's own result target and
        // requestCode is ignored. Otherwise a negative requestCode starts the activity without
        // waiting for a result.
        if (forwardResult) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        } else {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
                return;
            }
        }
        activity.startActivity(intent);
    }

    // ################################# Lifecycle  ##################################
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.camera_activity);

        CameraExtra cameraExtra = getIntent().getParcelableExtra("CameraExtra");
        // A default extra is used here so the fragment never gets a null one at creation.
        if (cameraExtra == null) {
            cameraExtra = new CameraExtra();
        }

        cameraFragment = (BaseCameraFragment) getSupportFragmentManager().findFragmentByTag(kTagFragment_Camera);
        // The fragment manager restores the fragment after a configuration change, so a new one is
        // created only on first launch.
        if (cameraFragment == null) {
            cameraFragment = NormalCameraFragment.newInstance(cameraExtra);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(BlinkHub.id.root_view, cameraFragment, kTagFragment_Camera);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 is handled. A cancelled result, or a result with no data, leaves
        // this activity open.
        if(requestCode == 8) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        Debug.info(logTag, "onNewIntent:"+newIntent);
        // The next lines read the new extra through getIntent, so setIntent must run first.
        setIntent(newIntent);
        if (cameraFragment != null) {
            CameraExtra cameraExtra = getIntent().getParcelableExtra("CameraExtra");
            cameraFragment.setExtra(cameraExtra);
        }
    }

    @Override
    public void onBackPressed() {
        if (cameraFragment.isCameraFrozen()) {
            //camera is frozen, do not respond back press
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An event the fragment consumes never reaches the default dispatch.
        if (cameraFragment != null && cameraFragment.handleKeyEvent(event)) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }
}
