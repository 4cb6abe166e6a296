/*
 * Fragment base that shows one progress dialog, built on first use and then reused, and keeps
 * lifecycle flags for subclasses. paused starts true and flips with onPause and onResume. started
 * makes onStart set up the view hierarchy only once per instance. isRapidRepeat is a static
 * debounce shared by all instances.
 */
package com.lanredor.makeupcore.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.dialog.ProgressDialog;

public class BaseDialogFragment extends Fragment {
    protected ProgressDialog progressDialog;
    /**
     * Time of the last accepted isRapidRepeat call. It is static, so an action accepted in one
     * fragment blocks quick actions in every other fragment.
     */
    private static long lastActionTime;
    protected boolean paused = true;
    protected boolean started = false;

    // Returns true when called again within intervalMillis of the last accepted call
    public static synchronized boolean isRapidRepeat(int intervalMillis){
        // A rejected call leaves the stamp alone. With intervalMillis 500 and a stamp of 1000, a
        // call at 1300 returns true, and a call at 1600 returns false and moves the stamp to 1600.
        if (System.currentTimeMillis() - lastActionTime < intervalMillis) {
            return true;
        } else {
            lastActionTime = System.currentTimeMillis();
            return false;
        }
    }

    public void showDefaultDialog() {
        showDialog(false, true);
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Does nothing without an attached activity. ignoreTouch is passed to
     * setCanceledOnTouchOutside, so true lets an outside tap cancel the dialog. showDefaultDialog
     * therefore gives a dialog that back can cancel but a tap outside cannot.
     */
    public void showDialog(boolean ignoreTouch, boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            ProgressDialog.Builder mBuilder = new ProgressDialog.Builder(getActivity());
            progressDialog = mBuilder.build();
        }
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(ignoreTouch);
                progressDialog.show();
            }
        } catch (Exception e) {
            Debug.warning(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();;
        this.paused = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getView is read here rather than in onCreate because the view only exists after
        // onCreateView.
        if (!started) {
            started = true;
            com.lanredor.library.util.ui.ViewGroupUtil.setup((ViewGroup) this.getView(), false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
