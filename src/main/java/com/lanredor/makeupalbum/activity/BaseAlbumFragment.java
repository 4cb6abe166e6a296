/*
 * Base fragment that owns a cancelable progress dialog, a click-rate throttle and a foreground
 * hook. The dialog is built in onCreate and dismissed on pause and on destroy.
 * onReturnToForeground runs on a resume that follows a pause, never on the first resume.
 */
package com.lanredor.makeupalbum.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanredor.makeupcore.dialog.ProgressDialog;

public abstract class BaseAlbumFragment extends Fragment {
    private ProgressDialog loadingDialog;
    /**
     * Starts false, so the first onResume after creation does not call onReturnToForeground.
     */
    private boolean paused = false;
    private long lastActionTime;
    /**
     * 判断两次点击的间隔，如果小于300ms，则认为是快速点击。
     *
     * @return true 为快速点击，相反是非快速点击。
     */
    public boolean isUnavailable() {
        return isRapidClick(300);
    }

    /**
     * Compares the current time with the previous call, then stores the current time, so every
     * call restarts the window. For example, with 300 ms, calls at 0 and 250 ms make the second
     * one rapid, and a third call at 600 ms is not.
     */
    public boolean isRapidClick(long duration){
        boolean rapid = System.currentTimeMillis() - lastActionTime < duration;
        lastActionTime = System.currentTimeMillis();
        return rapid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new ProgressDialog.Builder(getActivity())
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            onReturnToForeground();
        }
    }

    protected abstract void onReturnToForeground();

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
