/*
 * Shows a guide dialog in which two hand overlays take turns sliding up into place and fading out,
 * in an endless loop. onCreateView inflates the layout, and bindViews looks up the views, offsets
 * both hand layouts 50dp down and builds and starts the animation chain through playAnimations.
 * onViewCreated then calls start() and sizes the dialog window. The animator fields are shared by
 * playAnimations, start and stop, and onDestroyView calls stop() so the looping set and its
 * listeners are torn down with the view. The close button dismisses through a DismissListener that
 * holds the dialog weakly.
 */
package com.lanredor.makeupsenior.guide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.location.LocationUtils;
import com.lanredor.makeupcore.widget.CommonCloseLinerLayout;
import com.bratavel.app.BlinkHub;

import java.lang.ref.WeakReference;

public class BeautyHelpLocateDialog extends DialogFragment {

    private RelativeLayout handLayout1;
    private RelativeLayout handLayout2;
    private ImageView hand1Image;
    private ImageView hand2Image;
    private ImageView hand1HandImage;
    private ImageView hand2HandImage;
    private ObjectAnimator hand1SlideAnimator;
    private ObjectAnimator hand2SlideAnimator;
    private ObjectAnimator hand1FadeAnimator;
    private ObjectAnimator hand2FadeAnimator;
    private AnimatorSet animatorSet;

    private void bindViews(View root) {
        ((ImageView)root.findViewById(BlinkHub.id.imgView_content)).setBackgroundResource(LocationUtils.isAsiaLocation() ? BlinkHub.drawable.beauty_help_dialog_rubber_after_ic : BlinkHub.drawable.beauty_help_dialog_rubber_after_en_ic);
        handLayout1 = (RelativeLayout)root.findViewById(BlinkHub.id.iv_hand);
        handLayout2 = (RelativeLayout)root.findViewById(BlinkHub.id.iv_hand2);
        // Both hand layouts begin 50dp below their resting position, which matches the first value
        // of the slide animators, so the first frame of each slide does not jump.
        handLayout2.setTranslationY(DensityUtil.dip2px(50.0F));
        handLayout1.setTranslationY(DensityUtil.dip2px(50.0F));
        hand1Image = (ImageView)root.findViewById(BlinkHub.id.beauty_locate_hand1_iv);
        hand2Image = (ImageView)root.findViewById(BlinkHub.id.beauty_locate_hand2_iv);
        hand1HandImage = (ImageView)root.findViewById(BlinkHub.id.beauty_locate_hand1_hand_iv);
        hand2HandImage = (ImageView)root.findViewById(BlinkHub.id.beauty_locate_hand2_hand_iv);
        playAnimations();

    }

    /**
     * Builds a four-step chain on one AnimatorSet: hand 1 slides up over 300ms and its hand image
     * fades out, then hand 2 slides up and fades the same way. The fade animators keep the default
     * 300ms duration. With the 500ms start delay, one pass takes about 1700ms (500 + 4 × 300). The
     * set's end listener restarts it, so the delay comes before every pass.
     */
    private void playAnimations() {
        hand1SlideAnimator = ObjectAnimator.ofFloat(handLayout1,"translationY", new float[]{DensityUtil.dip2px(50.0F), 0});
        hand1SlideAnimator.setDuration(300);
        hand1SlideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Each pass restores hand 1's image to full opacity after the previous fade and
                // pushes hand 2 back down 50dp, so the second hand again starts away from its
                // resting place when its own slide begins.
                hand1HandImage.setAlpha(1.0f);
                handLayout2.setTranslationY(DensityUtil.dip2pxFloat(50.0F));
                // Only the hand that is currently sliding has its image enabled, and hand 1's
                // image is disabled again when its slide ends.
                hand1Image.setEnabled(true);
                hand2Image.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hand1Image.setEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        hand1FadeAnimator = ObjectAnimator.ofFloat(hand1HandImage, "alpha", new float[]{1, 0});
        hand2SlideAnimator = ObjectAnimator.ofFloat(handLayout2, "translationY", new float[]{DensityUtil.dip2px(50.0F), 0});
        hand2SlideAnimator.setDuration(300);
        hand2SlideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Resets the alpha that hand2FadeAnimator left at 0 in the previous pass.
                hand2HandImage.setAlpha(1);
                hand2Image.setEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hand2Image.setEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        hand2FadeAnimator= ObjectAnimator.ofFloat(hand2HandImage, "alpha", new float[]{1, 0});
        animatorSet = new AnimatorSet();
        // play().after() ties each step to the end of the one before it, which gives the strict
        // order slide 1, fade 1, slide 2, fade 2.
        animatorSet.play(hand1SlideAnimator);
        animatorSet.play(hand1FadeAnimator).after(hand1SlideAnimator);
        animatorSet.play(hand2SlideAnimator).after(hand1FadeAnimator);
        animatorSet.play(hand2FadeAnimator).after(hand2SlideAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // onAnimationEnd also fires when the set is cancelled, so stop() has to remove this
            // listener before cancelling or the loop would restart itself.
            @Override
            public void onAnimationEnd(Animator animator) {
                // loop the guide animation
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }

    /**
     * Builds the chain only when no set exists yet, then starts the set.
     */
    public void start() {
        if(animatorSet == null){
            playAnimations();
        }
        animatorSet.start();
    }

    /**
     * Listeners are removed from the set before cancel(), because cancelling triggers
     * onAnimationEnd and the looping listener would otherwise start the set again. The child slide
     * animators are cancelled and their listeners cleared, so no start or end callback touches the
     * views afterwards. Every field is null-checked, so calling stop() before playAnimations, or
     * calling it twice, does nothing extra.
     */
    public void stop() {
        if(animatorSet != null){
            animatorSet.removeAllListeners();
            animatorSet.cancel();

        }
        if(hand1SlideAnimator != null){
            hand1SlideAnimator.cancel();
            hand1SlideAnimator.removeAllListeners();
        }
        if(hand2SlideAnimator != null){
            hand2SlideAnimator.cancel();
            hand2SlideAnimator.removeAllListeners();
        }
        if(hand1FadeAnimator != null)
            hand1FadeAnimator.cancel();
        if(hand2FadeAnimator != null)
            hand2FadeAnimator.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = BlinkHub.style.BeautyCommonDialog;
        // setStyle has to run in onCreate, before the dialog is created, for the
        // BeautyCommonDialog theme to apply.
        setStyle(style, theme); // 设置dialogFragment的样式
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view itself.
        View rootView = inflater.inflate(BlinkHub.layout.v3_beauty_help_locate_layout,container,false);
        bindViews(rootView);
        ((CommonCloseLinerLayout) rootView.findViewById(BlinkHub.id.common_dialog_close_ll)).setOnCloseListener(new DismissListener(this));
        return rootView;
    }

    /**
     * Holds the dialog through a WeakReference so the close layout's listener does not keep the
     * fragment reachable. onClose does nothing once the dialog has been collected. It uses
     * dismissAllowingStateLoss so closing still works after the host has saved its state.
     */
    private static class DismissListener implements CommonCloseLinerLayout.OnCloseListener{
        private WeakReference<BeautyHelpLocateDialog> dialogRef;

        DismissListener(BeautyHelpLocateDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }
        @Override
        public void onClose() {
            BeautyHelpLocateDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here ends the endless loop, whose listeners reference the view fields.
        stop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        start();
        //设置dialogFragement window布局出现动画
        Window window = getDialog().getWindow();
        window.setWindowAnimations(BlinkHub.style.MakeupDialogWindowAnim);

        // The window attributes are read, resized to 295 × 437 dp and written back; the
        // setAttributes call is what makes the new size take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(295.0F);  //宽高可设置具体大小
        params.height= DensityUtil.dip2px(437.0F);
        window.setAttributes(params);
        // Both the back press and a touch outside the window dismiss the dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
