/*
 * Shows a progress dialog whose Lottie loading animation loads asynchronously and plays whenever
 * the dialog is visible. The Builder inflates the layout, passes the animation view to the dialog,
 * starts loading the composition and positions the window near the top. Two flags link the parts:
 * the load callback sets showPending if the dialog is hidden, and dismiss sets animationCancelled.
 * Either flag makes show start playback, and neither is ever cleared.
 */
package com.lanredor.makeupcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.lanredor.app.R;
import com.lanredor.library.util.Debug.Debug;
import com.bratavel.app.util.AppUtils;

public class ProgressDialog extends Dialog {

    /**
     * Set by stopAnimation after a dismiss has cancelled playback; tells show to restart the
     * animation.
     */
    private boolean animationCancelled = false;
    /**
     * Set when the composition arrives while the dialog is hidden, so the next show plays it.
     */
    private boolean showPending = false;
    private LottieAnimationView lottieAnimationView;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void markPendingShow() {
        showPending = true;
    }

    private void setAnimationView(LottieAnimationView lottieAnimationView) {
        this.lottieAnimationView = lottieAnimationView;
    }

    private void stopAnimation() {
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            animationCancelled = true;
        }
    }

    @Override
    public void dismiss() {
        // Any failure from the window, including from super.dismiss, is only logged, and
        // dismissing a hidden dialog does nothing.
        try {
            if (isShowing()) {
                super.dismiss();
                // Runs only after the window is gone, and only when a dialog was showing.
                stopAnimation();
            }
        } catch (Throwable th) {
            Debug.warning(th);
        }
    }

    @Override
    public void show() {
        try {
            if (!isShowing()) {
                super.show();
                // Replays only if the composition loaded while hidden or a dismiss cancelled
                // playback; on a first show before loading finishes, the load callback starts
                // playback instead.
                if (animationCancelled || showPending) {
                    if (lottieAnimationView != null) {
                        lottieAnimationView.playAnimation();
                    }
                }
            }
        } catch (Throwable th) {
            Debug.warning(th);
        }
    }

    public static class Builder {
        private final Context context;
        private int themeResId = R.style.MDDialog_Translucent;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside;
        LottieAnimationView animationView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTheme(int themeId) {
            this.themeResId = themeId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean touchOutside) {
            canceledOnTouchOutside = touchOutside;
            return this;
        }

        public ProgressDialog build() {
            // Places the window half the maximum screen side, minus the pixel value
            // AppUtils.dipToPxRounded gives for 45, down from the top; with a side of 1920 and 135
            // px, y is 960 - 135 = 825.
            return createDialog(2, AppUtils.dipToPxRounded(45.0F));
        }

        /**
         * i divides the maximum screen side and d is subtracted from the quotient to give the top
         * offset; an i of zero throws ArithmeticException.
         */
        public ProgressDialog createDialog(int i, int d) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ProgressDialog dialog = new ProgressDialog(context, themeResId);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            WindowManager.LayoutParams params;
            final View inflate = inflater.inflate(R.layout.common_dialog_progress, null);
            animationView = inflate.findViewById(R.id.progeress);
            LottieCompositionFactory.fromRawRes(context, R.raw.loading).addListener(new LottieListener<LottieComposition>() {
                @Override
                final public void onResult(LottieComposition composition) {
                    // Composition loads asynchronously. If the dialog is already visible, playback
                    // starts now; if not, the dialog is flagged so show() will play it.
                    animationView.setComposition(composition);
                    if (dialog.isShowing()) {
                        animationView.playAnimation();
                    } else {
                        dialog.markPendingShow();
                    }
                }
            });

            dialog.setAnimationView(animationView);
            dialog.setContentView(inflate);
            params = dialog.getWindow().getAttributes();
            params.dimAmount = 0.0f;
            params.y = AppUtils.getMaxScreenSide() / i - d;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.TOP);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            return dialog;
        }
    }
}
