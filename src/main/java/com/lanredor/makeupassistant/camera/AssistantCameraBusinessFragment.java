/*
 * Draws the camera screen's overlay controls: a home button, an audio checkbox backed by
 * AssistantPreferences, and a guide hint whose image blinks until the user opens a guide dialog.
 * Clicks and audio toggles go to a BusinessCallback set by the host; without one, clicks do
 * nothing and toggles are not saved. Hint and dialog alternate: opening the dialog hides the hint
 * and stops the blinking, and dismissing it shows the hint again. One Handler runs the blink loop,
 * and onDestroyView clears it.
 */
package com.lanredor.makeupassistant.camera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupassistant.analysis2.AssistantPreferences;
import com.lanredor.makeupcore.dialog.BaseDialog;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.bratavel.app.BlinkHub;

public class AssistantCameraBusinessFragment extends BaseDialogFragment {

    private ImageView guideImage;
    private TextView guideText;
    private Dialog guideDialog;
    private Handler handler = new Handler();

    private BusinessCallback listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(BlinkHub.layout.assistant_camera_business_fragment, container, false);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared first because the blink loop re-posts itself while guideImage is non-null, and
        // that field stays set after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();

        if (guideDialog != null) {
            // Detached before dismissing, so the dismissal does not call showGuideHint and restart
            // the blink loop on a destroyed view.
            guideDialog.setOnDismissListener(null);
            guideDialog.dismiss();
            guideDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    public void setListener(BusinessCallback listener) {
        this.listener = listener;
    }

    /**
     * Only valid after onViewCreated, because guideText stays null until initViews runs.
     */
    public void setGuideText(String text) {
        guideText.setText(text);
    }

    private void initViews(View root) {
        root.findViewById(BlinkHub.id.assistant_camera_guide_tv).setOnClickListener(clickListener);
        ImageButton close = root.findViewById(BlinkHub.id.assistant_camera_home_ibtn);
        close.setOnClickListener(clickListener);
        NotchScreenCompat.applyNotchTopMargin(root.findViewById(BlinkHub.id.assistant_camera_step_tv));
        NotchScreenCompat.applyNotchTopMargin(close);

        CheckBox checkBox = root.findViewById(BlinkHub.id.assistant_camera_audio_cb);
        // The stored state is applied before the listener is attached. As a result, setting the
        // initial value neither writes the preference back nor notifies the host.
        checkBox.setChecked(AssistantPreferences.isAudioState());
        checkBox.setOnCheckedChangeListener(checkedListener);

        guideImage = root.findViewById(BlinkHub.id.assistant_camera_guide_skin_iv);
        guideText = root.findViewById(BlinkHub.id.assistant_camera_guide_skin_tv);
        showGuideHint();
    }

    /**
     * 显示操作提示弹窗
     */
    private void showGuideDialog() {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (guideDialog == null) {

            // Built once and reused, so later calls only show it again.
            guideDialog = new BaseDialog(getActivity(), BlinkHub.style.MDDialog_Translucent_Undimmed);

            View root = LayoutInflater.from(getActivity()).inflate(BlinkHub.layout.assistant_camera_guide_skin_layout, null);

            guideDialog.setCanceledOnTouchOutside(true);

            guideDialog.setContentView(root);

            WindowManager.LayoutParams attri = guideDialog.getWindow().getAttributes();
            // With gravity TOP this places the window 124 dp below the top edge, converted to
            // pixels for the device density.
            attri.y = (int) DensityUtil.dp2px(124.0F);
            guideDialog.getWindow().setAttributes(attri);
            guideDialog.getWindow().setGravity(Gravity.TOP);

            guideDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal, whether by the close button or a touch outside, brings the
                    // hint back.
                    showGuideHint();
                }
            });

            root.findViewById(BlinkHub.id.assistant_camera_guide_skin_ibtn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideDialog.dismiss();
                }
            });
        }

        guideDialog.show();
        hideGuideHint();
    }

    /**
     * 显示操作提示（打开提示弹窗的TextView，以及引导动画等）
     */
    private void showGuideHint() {
        guideImage.setVisibility(View.VISIBLE);
        guideText.setVisibility(View.VISIBLE);
        // The first toggle comes after 1000 ms, and blinkRunnable then repeats every 500 ms.
        handler.postDelayed(blinkRunnable, 1000);
    }

    /**
     * 隐藏操作提示（打开提示弹窗的TextView，以及引导动画等）
     */
    private void hideGuideHint() {
        guideImage.setVisibility(View.GONE);
        guideText.setVisibility(View.GONE);
        handler.removeCallbacks(blinkRunnable);
    }

    private Runnable blinkRunnable = new Runnable() {

        // Alternates 0, 1, 0 on each run. For example, runs at 1000, 1500 and 2000 ms set levels
        // 1, 0 and 1 on the image.
        private int level = 0;

        @Override
        public void run() {
            // Keeps re-posting unless guideImage is null, so hideGuideHint or onDestroyView must
            // remove it.
            if (guideImage != null) {
                level = level == 0 ? 1 : 0;
                guideImage.setImageLevel(level);
                handler.postDelayed(this, 500);
            }
        }
    };

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opening the guide also waits for a listener to be set, even though it calls none.
            if (listener != null) {
                int viewId = v.getId();
                if (viewId == BlinkHub.id.assistant_camera_home_ibtn) {
                    listener.onHomeClicked();
                }
                else if (viewId == BlinkHub.id.assistant_camera_guide_tv) {
                    showGuideDialog();
                }
            }
        }
    };

    private OnCheckedChangeListener checkedListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // With no listener the checkbox still changes, but neither the preference nor the host
            // is updated.
            if (listener != null) {
                AssistantPreferences.setAudioState(isChecked);
                listener.onAudioToggled(isChecked);
            }
        }
    };

    /**
     * Implemented by the camera fragment to react to the home button and the audio toggle.
     */
    public interface BusinessCallback {

        void onHomeClicked();

        /**
         * 调用该接口前，更新AssistantPreferences中的audio state值
         */
        void onAudioToggled(boolean isChecked);
    }
}
