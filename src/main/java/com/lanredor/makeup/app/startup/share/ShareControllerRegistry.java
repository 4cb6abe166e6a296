/*
 * Keeps one ShareController per Activity. getOrCreate attaches a new controller before storing it,
 * find returns null for unknown activities, and release removes the entry and dismisses its
 * dialog.
 */
package com.lanredor.makeup.app.startup.share;

import android.app.Activity;

import java.util.HashMap;

public class ShareControllerRegistry {
    /**
     * The keys are strong references, so each entry stays until release is called for that
     * activity.
     */
    private HashMap<Activity, ShareController> controllers = new HashMap<>(2);

    public ShareController getOrCreate(Activity activity) {
        ShareController controller = find(activity);
        if (controller == null) {
            controller = new ShareController();
            controller.attach(activity);
            controllers.put(activity, controller);
        }
        return controller;
    }

    public ShareController find(Activity activity) {
        return this.controllers.get(activity);
    }

    public void release(Activity activity) {
        ShareController controller = this.controllers.remove(activity);
        if (controller != null) {
            controller.dismiss();
        }
    }
}
