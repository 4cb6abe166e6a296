/*
 * Runs the write-storage permission flow for a Fragment. requestStoragePermission either reports
 * success at once, asks the system, or shows a dialog that leads to the app's settings page. The
 * host must forward its onRequestPermissionsResult to this helper so that the listener fires or
 * the dialog appears, and request code 100 ties the request to that result. dismissDialog closes
 * the dialog if one was built.
 */
package com.lanredor.makeupcore.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lanredor.app.R;
import com.lanredor.library.util.FileStoreHelper;
import com.renrofen.ads.LogUtils;

public class PermissionHelper {

    private Fragment fragment;
    private Activity activity;
    private PermissionListener listener;
    private Dialog dialog;

    public PermissionHelper(Fragment fragment, PermissionListener permissionListener) {
        this.fragment = fragment;
        // The activity is captured once here, so the fragment must already be attached when the
        // helper is built.
        this.activity = fragment.getActivity();
        this.listener = permissionListener;
    }

    public void requestStoragePermission() {
        // FileStoreHelper decides whether writing is already allowed. If it is, the listener fires
        // without any system request.
        if (!FileStoreHelper.isAllowWriteFile()) {
            // When the rationale check returns true, the settings dialog is shown and no system
            // permission request is made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionDialog();
            } else {
                if (fragment != null) {
                    // The request goes through the fragment's host activity with code 100, so the
                    // result arrives at that activity, which must pass it on to
                    // onRequestPermissionsResult.
                    fragment.requireActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
            }
        } else {
            LogUtils.logE("Heasr ...........");
            if (listener != null) {
                listener.onPermissionGranted();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. An empty result array, as from an interrupted request,
        // counts as a denial and shows the dialog.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (listener != null) {
                    listener.onPermissionGranted();
                }
            } else {
                showPermissionDialog();
            }
        }
    }

    public void showPermissionDialog() {
        // The dialog is built and shown only once per helper. Later calls do nothing, even after a
        // dismiss, because the field is not reset anywhere in this class.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.permission_alert_title)
                    .setMessage(R.string.permission_alert_message)
                    .setPositiveButton(R.string.set_now, (dialog, which) -> {
                        // Opens this app's system details page so the user can grant the
                        // permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                        // Declining closes the whole activity, not just the dialog.
                        activity.finish();
                    })
                    .create();
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface PermissionListener {
        void onPermissionGranted();
    }
}
