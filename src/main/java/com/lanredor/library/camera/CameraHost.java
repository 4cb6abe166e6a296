package com.lanredor.library.camera;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The Activity or Fragment that hosts the camera: its Context, its Activity and its views.
 */
public class CameraHost {
    private final Object host;

    public CameraHost(Object host) {
        if (!(host instanceof Activity) && !(host instanceof Fragment)) {
            throw new IllegalArgumentException("The camera host must be an Activity or a Fragment: " + host);
        }
        this.host = host;
    }

    public boolean isActivity() {
        return host instanceof Activity;
    }

    public Activity getActivity() {
        return host instanceof Activity ? (Activity) host : ((Fragment) host).getActivity();
    }

    /** The hosting Activity, or null while a Fragment is not attached. */
    public Context getContext() {
        return getActivity();
    }

    public <T extends View> T findViewById(int id) {
        if (host instanceof Activity) {
            return ((Activity) host).findViewById(id);
        }
        View root = ((Fragment) host).getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
