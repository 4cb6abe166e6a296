/*
 * Hosts the assistant camera: it inflates a container layout, attaches one AssistantCameraFragment
 * under a fixed tag, and gives that fragment the first chance at every key event.
 */
package com.lanredor.makeupassistant.camera;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.analytics.annotation.TeemoPage;
import com.lanredor.makeupcamera.BaseCameraActivity;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.bratavel.app.BlinkHub;

@TeemoPage("ai_faceanalypage")
public class AssistantCameraActivity extends BaseCameraActivity {

    private BaseCameraFragment cameraFragment;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The fragment sees each key event first. The activity's default dispatch runs only when
        // the fragment is absent or declines the event.
        if ((cameraFragment != null && cameraFragment.handleKeyEvent(event)) || super.dispatchKeyEvent(event)) {
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(BlinkHub.layout.camera_activity);

        final String tag = BaseCameraFragment.class.getName();

        // After recreation the fragment manager restores the tagged fragment, so a new one is
        // added only when none exists. The base class name serves as the tag, so this lookup
        // matches whichever subclass was added.
        cameraFragment = (BaseCameraFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (cameraFragment == null) {
            cameraFragment = new AssistantCameraFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(BlinkHub.id.root_view, cameraFragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }
}
