/*
 * Shows a face-identification dialog with a running face animation and a tip text, then switches
 * to a success or failure display. onCreate inflates the layout and binds faceView, tipText and
 * failIcon, which later calls all use. show starts the face view's animation and dismiss stops it.
 * showResult stops that animation and has faceView show the outcome. It then fades the tip text
 * out, swaps its string once the fade ends, and animates it back in. The result methods do nothing
 * until onCreate has set faceView.
 */
package com.lanredor.makeupeditor.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

public class FaceIdentifyDialog extends AlertDialog {

    /**
     * showResult acts only on these two values and ignores any other int.
     */
    public static int STATE_SUCCESS = 1;
    public static int STATE_FAILURE = 2;

    private FaceIdentifyView faceView;

    private ImageView failIcon;

    private TextView tipText;

    public FaceIdentifyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(BlinkHub.layout.v3_beauty_face_layout, null);

        faceView = contentView.findViewById(BlinkHub.id.v3_beauty_facing_v);

        tipText = contentView.findViewById(BlinkHub.id.v3_beauty_face_tv);

        failIcon = contentView.findViewById(BlinkHub.id.v3_beauty_face_fail_iv);
        failIcon.setImageResource(BlinkHub.drawable.v3_beauty_face_identity_fail_line_ic);

        setContentView(contentView);

        if (this.getWindow() != null) {
            // Place the dialog at 7/20 of the screen height from the top
            WindowManager.LayoutParams wl = this.getWindow().getAttributes();
            // Because Gravity.TOP is set below, y counts down from the top edge. On a 2000 px
            // screen, 2000 * 7 / 20 = 700 px. Multiplying before dividing keeps the integer result
            // from losing precision early.
            wl.y = DensityUtil.getScreenHeight() * 7 / 20;
            this.getWindow().setAttributes(wl);
            this.getWindow().setGravity(Gravity.TOP);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void show() {
        // The isShowing guard stops repeated calls from restarting the face animation. Any
        // Throwable from showing is logged through Debug.warning instead of reaching the caller.
        try {
            if (!isShowing()) {
                super.show();

                if (faceView != null) {
                    faceView.startAnimation();
                }
            }
        } catch (Throwable throwable) {
            Debug.warning(throwable);
        }
    }

    @Override
    public void dismiss() {
        // The animation is stopped only after super.dismiss returns. If that throws, the error is
        // logged and stopAnimation is skipped.
        if (isShowing()) {
            try {
                super.dismiss();

                if (faceView != null) {
                    faceView.stopAnimation();
                }
            } catch (Throwable throwable) {
                Debug.warning(throwable);
            }
        }
    }

    /**
     * Only releases faceView and leaves the dialog showing, so callers still need dismiss to close
     * it.
     */
    public void stopIdentify() {
        if (faceView != null) {
            faceView.release();
        }
    }

    public void showResult(int result) {
        if (result == STATE_SUCCESS) {
            playSuccessAnimation();
        } else if (result == STATE_FAILURE) {
            playFailAnimation();
        }
    }

    private void playSuccessAnimation() {
        if (faceView == null) {
            return;
        }

        // The running animation is stopped before the outcome is drawn on faceView.
        faceView.stopAnimation();
        faceView.showOk();

        // Fades the tip text to invisible over 165 ms. The listener swaps the string in
        // onAnimationEnd, so the new text never shows at full alpha before the fade-in.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(tipText, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(165);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                FaceIdentifyDialog.this.tipText.setText(BaseApplication.getApplication().getString(BlinkHub.string.v3_beauty_face_face_ok));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Over the 165 ms, alpha goes from 0 to 1 while both scales go 1 → 1.2 → 1. The text peaks
        // at 120 percent size about 82 ms in, then settles back.
        PropertyValuesHolder tipTextAlpha = PropertyValuesHolder.ofKeyframe("alpha",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder tipTextX = PropertyValuesHolder.ofKeyframe("scaleX",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.5f, 1.2f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder tipTextY = PropertyValuesHolder.ofKeyframe("scaleY",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.5f, 1.2f),
                Keyframe.ofFloat(1f, 1f));
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(tipText, tipTextAlpha, tipTextX, tipTextY);
        animator1.setDuration(165);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator);
        // The fade-in and pop start only after the fade-out ends, so the whole sequence lasts
        // about 330 ms.
        animatorSet.play(animator1).after(alphaAnimator);
        animatorSet.start();
    }

    private void playFailAnimation() {
        if (faceView == null) {
            return;
        }

        faceView.stopAnimation();
        faceView.showFail();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(tipText, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(165);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The failure string is set while the text is fully transparent, just as on the
                // success path.
                FaceIdentifyDialog.this.tipText.setText(BaseApplication.getApplication().getString(BlinkHub.string.v3_beauty_face_face_fail));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Fades the swapped tip text back in, without the scale pop used on success.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tipText, "alpha", 0f, 1.0f);
        animator1.setDuration(165);

        PropertyValuesHolder alphaProp = PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f);
        // The fail icon starts 7 dp above its resting place, converted to pixels by dip2px. It
        // slides down into place while fading in.
        PropertyValuesHolder posYProp = PropertyValuesHolder.ofFloat("translationY", -DensityUtil.dip2px(7.0f), 0f);
        ObjectAnimator failAnimator = ObjectAnimator.ofPropertyValuesHolder(failIcon, alphaProp, posYProp);
        failAnimator.setDuration(165);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator);
        // The icon and the tip text animate together, both waiting for the fade-out to finish.
        animatorSet.play(failAnimator).with(animator1).after(alphaAnimator);
        animatorSet.start();
    }
}
