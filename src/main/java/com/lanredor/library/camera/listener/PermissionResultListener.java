package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives Android permission results.
 */

public interface PermissionResultListener extends BaseListener {
    /** Handle an Android permission result callback forwarded by the host. */
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
