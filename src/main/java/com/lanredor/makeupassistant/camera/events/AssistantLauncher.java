/*
 * Opens AssistantCameraActivity from an activity that is not finishing, using CLEAR_TOP and
 * SINGLE_TOP flags. A positive request code starts it for a result, and zero or a negative code
 * starts it plainly.
 */
package com.lanredor.makeupassistant.camera.events;

import android.app.Activity;
import android.content.Intent;

import com.lanredor.makeupassistant.camera.AssistantCameraActivity;

public class AssistantLauncher {

    public static void start(Activity activity, int requestCode) {
        if (null != activity && !activity.isFinishing()) {
            Intent intent = new Intent(activity, AssistantCameraActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (requestCode > 0) activity.startActivityForResult(intent, requestCode);
            else activity.startActivity(intent);
        }
    }
}
