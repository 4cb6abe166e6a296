/*
 * A fixed-size dialog whose single button shakes sideways in a loop. The Builder inflates the
 * layout and sizes the window. It wires the button to call the positive listener and then dismiss,
 * and wires the close strip to dismiss and cancel. The shake animator starts in build, before
 * show, so a dialog that is never shown still needs dismiss to stop it. show starts the animator
 * again after a dismiss.
 */
package com.lanredor.makeupsenior.saveshare.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.bNotDup.LocaleHelper;
import com.lanredor.makeupcore.widget.CommonCloseLinerLayout;
import com.bratavel.app.BlinkHub;

public class ShareRecommendDialog extends Dialog {
    /**
     * Built and owned by Builder.build. It is null only on a dialog made through the public
     * constructor.
     */
    private ObjectAnimator shakeAnimator;

    public ShareRecommendDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelled after the window goes away so the looping animation does not keep running on a
        // hidden button.
        if (shakeAnimator != null && shakeAnimator.isRunning()) {
            shakeAnimator.cancel();
        }
    }

    @Override
    public void show() {
        super.show();
        if (shakeAnimator != null && !shakeAnimator.isRunning()) {
            shakeAnimator.start();
        }
    }

    public static class Builder {
        private Context context;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private float dimAmount = 0f;
        private String text;
        private OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            // Chinese locales store empty text, and other locales store the resource text.
            this.text = LocaleHelper.isChinese()?"":(String) this.context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ShareRecommendDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ShareRecommendDialog dialog = new ShareRecommendDialog(
                    context, BlinkHub.style.MDDialog_Translucent);
            View layout = inflater.inflate(BlinkHub.layout.dialog_meiyan_recommend, null);
            final Button mButton = layout.findViewById(BlinkHub.id.recommend_xiuxiu_btn);
            // Keyframes are 0, -15, 15, 0 pixels of translationX over 400 ms. A repeat count of -1
            // is ObjectAnimator.INFINITE, restarting from 0 each cycle.
            dialog.shakeAnimator = ObjectAnimator.ofFloat(mButton, "translationX", 0, -15, 15, 0);
            dialog.shakeAnimator.setDuration(400);
            dialog.shakeAnimator.setRepeatCount(-1);
            dialog.shakeAnimator.setRepeatMode(ObjectAnimator.RESTART);
            dialog.shakeAnimator.start();
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // Dismiss follows the listener, so the dialog closes even when the listener
                    // returns without closing it.
                    dialog.dismiss();
                }
            });

            final CommonCloseLinerLayout mCommonCloseLinerLayout = layout.findViewById(BlinkHub.id.common_dialog_close_ll);
            mCommonCloseLinerLayout.setOnCloseListener(new CommonCloseLinerLayout.OnCloseListener() {
                @Override
                public void onClose() {
                    if (dialog != null) {
                        dialog.dismiss();
                        // cancel after dismiss still fires any cancel listener, which a plain
                        // dismiss does not.
                        dialog.cancel();
                    }
                }
            });

            Window window = dialog.getWindow();
            window.setWindowAnimations(BlinkHub.style.MakeupDialogWindowAnim);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is 295 by 437 dp, while the content view below is 280 dp wide with
            // wrapped height.
            lp.width = DensityUtil.dipToPxRounded(295);
            lp.height = DensityUtil.dipToPxRounded(437);
            window.setAttributes(lp);
            // Defaults are set first and then replaced by the builder's values, so those values
            // win. cancelable stays true because the builder has no setter for it.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(DensityUtil.dipToPxRounded(BaseApplication.getApplication(), 280), ViewGroup.LayoutParams.WRAP_CONTENT)));
            return dialog;
        }
    }
}
