/*
 * Hosts the operating camera. onCreate adds OperatingCameraFragment with the H5Param from the
 * launching intent, unless a restored fragment is found by tag. Key events reach the fragment
 * before the default handling. A later intent delivers a CameraExtra to the fragment. An OK result
 * coming back from a started screen is passed on to this activity's caller before the activity
 * finishes.
 */
package com.lanredor.makeupselfie.operating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcamera.BaseCameraActivity;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.bratavel.app.BlinkHub;

public class OperatingCameraActivity extends BaseCameraActivity {

    private static final String TAG = "Debug_OperatingCameraActivity";

    private BaseCameraFragment cameraFragment;


    /**
     * CLEAR_TOP with SINGLE_TOP makes an instance already in the task receive the intent in
     * onNewIntent, instead of a new instance being created above it.
     */
    public static Intent createIntent(Activity activity, H5Param H5Param) {
        Intent intent = new Intent(activity, OperatingCameraActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("H5Param", H5Param);
        return intent;
    }


    /**
     * Three outcomes. forwardResult adds FORWARD_RESULT and starts normally, ignoring requestCode.
     * Otherwise a requestCode of 0 or more starts for result, and a negative one such as -1 falls
     * through to a plain start.
     */
    public static void launch(Activity activity, H5Param H5Param, boolean forwardResult, int requestCode) {
        Intent intent = createIntent(activity, H5Param);
        if (forwardResult) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        } else if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        activity.startActivity(intent);
    }

    public static void launchForResult(Activity activity, H5Param H5Param, int requestCode) {
        launch(activity, H5Param, false, requestCode);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The fragment sees each key first; the default dispatch runs only when the fragment does
        // not consume the event.
        if ((cameraFragment != null && cameraFragment.handleKeyEvent(event)) || super.dispatchKeyEvent(event)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OperatingCameraSaveActivity is started through this activity, so its saved file path and
        // material id arrive here. Any OK result that carries data is relayed, whatever the
        // request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.camera_activity);
        H5Param H5Param = (H5Param) getIntent().getSerializableExtra("H5Param");
        // The tag is the base class name, so this lookup finds the fragment the FragmentManager
        // restored after recreation and avoids adding a second one.
        String tag = BaseCameraFragment.class.getName();
        cameraFragment = (BaseCameraFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (cameraFragment == null) {
            cameraFragment = OperatingCameraFragment.newInstance(H5Param);
            FragmentManager fmr = getSupportFragmentManager();
            FragmentTransaction trans = fmr.beginTransaction();
            trans.replace(BlinkHub.id.root_view, cameraFragment, tag);
            trans.commitAllowingStateLoss();
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Debug.info(TAG, "onNewIntent:" + intent);
        // setIntent runs first so that getIntent below returns the new intent. Only its
        // CameraExtra is passed on, not an H5Param.
        setIntent(intent);
        if (cameraFragment != null) {
            CameraExtra cameraExtra = getIntent().getParcelableExtra("CameraExtra");
            cameraFragment.setExtra(cameraExtra);
        }
    }
}
