/*
 * Shows a non-cancelable progress dialog as soon as it is constructed. execute then runs the
 * subclass's runInBackground on ExecutorUtil's executor and afterwards dismisses the dialog on the
 * UI thread. Construct and execute from the UI thread, in that order. If the activity was null or
 * finishing at construction, no dialog is shown, but the background work still runs.
 */
package com.lanredor.makeupcore.dialog;

import android.app.Activity;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.util.ExecutorUtil;

/**
 * 执行异步操作的需要显示加载loading dialog的通用类
 *
 */

public abstract class LoadingTask {

    private static final String TAG = "com.lanredor.makeupcore.dialog.d";

    private Activity activity;

    private ProgressDialog loadingDialog;

    /**
     * 创建对象即显示loading dialog.
     *
     */
    public LoadingTask(Activity activity) {
        // A null or finishing activity leaves both fields null, which later makes the finally
        // block skip the UI-thread dismissal.
        if (activity != null && !activity.isFinishing()) {
            this.activity = activity;
            loadingDialog = new ProgressDialog.Builder(activity)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false).build();
            loadingDialog.show();
        }
    }

    /**
     * loading dialog显示后，调用此方法正式开始异步执行操作.
     */
    public void execute() {
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runInBackground();
                } catch (Exception e) {
                    Debug.error(TAG, e);
                } finally {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 耗时的异步操作，勿调用UI相关方法.
     */
    public abstract void runInBackground();

    public void dismissLoadingDialog() {
        try {
            // Skips dismissal once the activity is finishing, so the window is not touched after
            // the activity goes away; any exception is printed.
            if (activity != null && !activity.isFinishing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
