/*
 * Shows a dialog of fixed size whose single image flips between two hair pictures. onCreateView
 * shows the before picture and posts a runnable that toggles the image and re-posts itself on the
 * image view. onDestroyView removes that callback and clears the field, which ends the loop. The
 * close view dismisses the dialog through a listener that holds it weakly.
 */
package com.lanredor.makeupsenior.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.widget.CommonCloseLinerLayout;
import com.bratavel.app.BlinkHub;
import com.lanredor.app.R;

import java.lang.ref.WeakReference;

/**
 * Help of the hair colour brush: the hair before and after brushing, in turn every 800 ms, over
 * the brushing tip.
 */
public class BeautyHairGuideDialog extends DialogFragment {

    private ImageView guideImage;

    private final Runnable swapImage = new Runnable() {
        // Starts false, so the first tick shows the after picture, and each later tick alternates.
        private boolean after;

        @Override
        public void run() {
            // A tick that runs after onDestroyView cleared the view returns without re-posting, so
            // the loop stops.
            if (guideImage == null) {
                return;
            }
            after = !after;
            guideImage.setImageResource(after ? BlinkHub.drawable.v3_beauty_hair_color_guide_after_ic
                    : BlinkHub.drawable.v3_beauty_hair_color_guide_before_ic);
            // The loop lives on the view's own message queue, so removeCallbacks on that view in
            // onDestroyView is what ends it.
            guideImage.postDelayed(this, 800);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, BlinkHub.style.BeautyCommonDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.v3_beauty_hair_guide_layout, container, false);
        guideImage = rootView.findViewById(BlinkHub.id.imgView_content);
        guideImage.setImageResource(BlinkHub.drawable.v3_beauty_hair_color_guide_before_ic);
        guideImage.postDelayed(swapImage, 800);
        ((CommonCloseLinerLayout) rootView.findViewById(BlinkHub.id.common_dialog_close_ll))
                .setOnCloseListener(new DismissListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog's window is sized in pixels: dip2px turns 295 × 437 dp into the pixel count
        // for this screen before the attributes are applied.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(BlinkHub.style.MakeupDialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(295.0F);
        params.height = DensityUtil.dip2px(437.0F);
        window.setAttributes(params);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (guideImage != null) {
            guideImage.removeCallbacks(swapImage);
            guideImage = null;
        }
    }

    private static class DismissListener implements CommonCloseLinerLayout.OnCloseListener {
        private WeakReference<BeautyHairGuideDialog> dialogRef;

        DismissListener(BeautyHairGuideDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onClose() {
            BeautyHairGuideDialog dialog = dialogRef.get();
            if (dialog != null) {
                // dismissAllowingStateLoss lets the close still work after the host has saved its
                // state, where a plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
