/*
 * Shows one shared, non-cancelable full-screen loading dialog with a Lottie animation and hides it
 * again. The enum constant holds the dialog and a showing flag across calls from any screen.
 */
package com.renrofen;

import android.app.Dialog;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.app.ViewExKt;
import com.lanredor.app.R;

import kt.KT;

public enum AppLoadingHelper {
    INSTANCE;

    private boolean isShowing;
    private Dialog dialog = null;

    public void displayLoading(Context context) {
        // A call made while the dialog is up does nothing, so overlapping loads share one dialog
        // and the first closeLoading hides it for all of them.
        if (isShowing) return;
        isShowing = true;
        KT.runCatching(() -> {
            if (dialog == null) {
                dialog = ViewExKt.createDialog(context);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.layout_app_loading_global);
            }
            ((LottieAnimationView) dialog.findViewById(R.id.loadingView)).playAnimation();
            ViewExKt.showFullScreenDialog(dialog);
        });
    }

    public void closeLoading() {
        isShowing = false;
        if (dialog == null) return;
        KT.runCatching(() -> {
            ((LottieAnimationView) dialog.findViewById(R.id.loadingView)).cancelAnimation();
            dialog.dismiss();
            // Dropping the dialog makes the next displayLoading build a new one for the context it
            // is given.
            dialog = null;
        });
    }
}
