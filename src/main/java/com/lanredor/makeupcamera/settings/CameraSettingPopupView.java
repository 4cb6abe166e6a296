/*
 * A drop-down camera settings popup that reads its starting state from CameraSettings, writes user
 * changes back to it and reports them through Callback. Delay and touch-shooting changes are
 * always persisted and reported. Flash, fill-light and ratio changes go to the callback first and
 * only take effect when it returns true. showAt anchors the popup under the root view and repaints
 * the buttons from CameraSettings on every showing. A short-lived toast view inside the popup,
 * driven by a lazily created AutoHideHelper, gives feedback for each accepted change.
 */
package com.lanredor.makeupcamera.settings;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcamera.util.CamProperty.DelayMode;
import com.lanredor.makeupcamera.util.CamProperty.FlashMode;
import com.lanredor.makeupcamera.util.CamProperty.PreviewRatio;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcamera.widget.AutoHideHelper;
import com.lanredor.makeupcore.widget.SwitchButton;
import com.bratavel.app.BlinkHub;

public class CameraSettingPopupView extends PopupWindow implements View.OnClickListener {
    private final View popup_top_iv;
    private final View line;
    private final FrameLayout camera_light_flash_fl;
    private final TextView camera_later_ibtn;
    private final View camera_more_setting_quick_camera_rl;
    private final TextView camera_light_ibtn;
    private final TextView camera_flash_ibtn;
    private final TextView camera_touch_ibtn;
    private final TextView camera_beauty_setting_popup_toast_tv;
    /**
     * Last ratio the callback accepted; the ratio listener compares against it to skip repeats and
     * re-checks it when a change is rejected.
     */
    private PreviewRatio previewRatio;
    /**
     * Created on the first showToast call and reused afterwards; null until then, which is why
     * showAt checks it before hiding.
     */
    private AutoHideHelper toastHelper;

    /**
     * Anchor view for showAt; release nulls it, so showAt must not be called after release.
     */
    private View root;

    private RadioGroup camera_more_setting_ratio_rg;

    /**
     * Methods returning boolean act as a veto: false makes the popup keep its previous state and
     * leave CameraSettings unchanged.
     */
    public interface Callback {
        void onDelayModeChanged(DelayMode mode);
        boolean onFlashModeChanged(FlashMode mode);
        boolean onRatioChanged(PreviewRatio ratio)
;
        void onSettingsClicked();
        void onTouchShootingChanged(boolean checked);
        boolean onLightChanged(boolean lightOn);
    }

    private final Callback callback;

    public CameraSettingPopupView(View root, PreviewRatio previewRatio, Callback callback) {
        this.root = root;
        this.previewRatio = previewRatio;
        this.callback = callback;

        Context context = root.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View menu = inflater.inflate(BlinkHub.layout.camera_more_setting_popup, null);

        popup_top_iv = menu.findViewById(BlinkHub.id.popup_top_iv);
        line = menu.findViewById(BlinkHub.id.line);
        camera_beauty_setting_popup_toast_tv = (TextView) menu.findViewById(BlinkHub.id.camera_beauty_setting_popup_toast_tv);
        camera_light_flash_fl = (FrameLayout) menu.findViewById(BlinkHub.id.camera_light_flash_fl);

        menu.findViewById(BlinkHub.id.camera_more_setting_setting_ibtn).setOnClickListener(this);

        camera_later_ibtn = (TextView) menu.findViewById(BlinkHub.id.camera_later_ibtn);
        camera_later_ibtn.setOnClickListener(this);

        camera_light_ibtn = (TextView) menu.findViewById(BlinkHub.id.camera_light_ibtn);
        camera_light_ibtn.setOnClickListener(this);

        camera_flash_ibtn = (TextView) menu.findViewById(BlinkHub.id.camera_flash_ibtn);
        camera_flash_ibtn.setOnClickListener(this);

        camera_touch_ibtn = (TextView) menu.findViewById(BlinkHub.id.camera_touch_ibtn);
        camera_touch_ibtn.setSelected(CameraSettings.isSelfTouchPhoto());
        camera_touch_ibtn.setOnClickListener(this);

        camera_more_setting_quick_camera_rl = menu.findViewById(BlinkHub.id.camera_more_setting_quick_camera_rl);
        SwitchButton camera_more_setting_quick_camera_sb = (SwitchButton) menu.findViewById(BlinkHub.id.camera_more_setting_quick_camera_sb);
        camera_more_setting_quick_camera_sb.setChecked(CameraSettings.isCameraQuick());
        // Enabling quick camera shows a tip but disabling does not; the setting is written
        // directly and no callback is made.
        camera_more_setting_quick_camera_sb.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                showToast(BaseApplication.getAppContext().getString(BlinkHub.string.selfie_camera_quick_toast));
            }
            CameraSettings.setCameraQuick(isChecked);
        });

        // This switch and camera_touch_ibtn both start from isSelfTouchPhoto and both write it,
        // but neither updates the other's display.
        SwitchButton sbTouchShooting = (SwitchButton) menu.findViewById(R.id.sbTouchShooting);
        sbTouchShooting.setChecked(CameraSettings.isSelfTouchPhoto());
        sbTouchShooting.setOnCheckedChangeListener((v, isChecked) -> {
            CameraSettings.setSelfTouchPhoto(isChecked);

            if (isChecked)
                showToast(BaseApplication.getAppContext().getString(BlinkHub.string.camera_more_setting_popup_touch_msg_toast));

            callback.onTouchShootingChanged(isChecked);
        });

        // The initial button is checked before the ratio listener is attached, so building the
        // popup does not fire onRatioChanged.
        initRatioGroup(menu, previewRatio);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!Build.MODEL.equals("LT22i")) {
            setAnimationStyle(BlinkHub.style.AnimationCameraSettingPopup);
        }
        setContentView(menu);
        setFocusable(true);
        // An alpha-0 ColorDrawable gives the popup a background without drawing anything;
        // PopupWindow relies on a background to handle outside touches and back presses.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void initRatioGroup(View container, PreviewRatio previewRatio) {
        camera_more_setting_ratio_rg = (RadioGroup) container.findViewById(BlinkHub.id.camera_more_setting_ratio_rg);
        checkRatioButton(previewRatio);
        // Maps the checked button to a ratio (the 3_4 button stands for _4_3); any other id leaves
        // preRatio null and is ignored.
        camera_more_setting_ratio_rg.setOnCheckedChangeListener((group, checkedId) -> {
            PreviewRatio preRatio = null;
            if (checkedId == BlinkHub.id.camera_more_setting_fullscreen_rbtn) {
                preRatio = PreviewRatio.FULL_SCREEN;
            } else if (checkedId == BlinkHub.id.camera_more_setting_3_4_rbtn) {
                preRatio = PreviewRatio._4_3;
            } else if (checkedId == BlinkHub.id.camera_more_setting_1_1_rbtn) {
                preRatio = PreviewRatio._1_1;
            }

            // When a change is rejected, checkRatioButton re-checks the old button and fires this
            // listener again with the old id; that ratio now equals previewRatio, so the call does
            // nothing and no loop occurs.
            if (this.previewRatio != preRatio && preRatio != null) {
                if (callback.onRatioChanged(preRatio)) {
                    this.previewRatio = preRatio;
                } else {
                    // Change rejected: restore the previous selection
                    checkRatioButton(this.previewRatio);
                }
            }
        });
    }

    private void setTopDrawable(TextView textView, int drawableId) {
        // Zero for the left, right and bottom slots clears any drawables there, so only the top
        // icon remains.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    private void updateDelayMode(DelayMode mode) {
        setTopDrawable(camera_later_ibtn, mode.resId);
        // The selected state marks any active timer, i.e. any mode other than NORMAL.
        camera_later_ibtn.setSelected(mode != DelayMode.NORMAL);
    }

    private void updateFlashMode(FlashMode mode) {
        setTopDrawable(camera_flash_ibtn, mode.resId);
        camera_flash_ibtn.setSelected(mode != FlashMode.CLOSE);
    }

    private void checkRatioButton(PreviewRatio previewRatio) {
        // A null ratio would throw here, because a switch on an enum dereferences it; ratios
        // without a case leave the group's selection as it is.
        switch (previewRatio) {
            case FULL_SCREEN:
                camera_more_setting_ratio_rg.check(BlinkHub.id.camera_more_setting_fullscreen_rbtn);
                break;

            case _4_3:
                camera_more_setting_ratio_rg.check(BlinkHub.id.camera_more_setting_3_4_rbtn);
                break;

            case _1_1:
                camera_more_setting_ratio_rg.check(BlinkHub.id.camera_more_setting_1_1_rbtn);
                break;
        }
    }

    private void showToast(String tip) {
        if (toastHelper == null) {
            toastHelper = new AutoHideHelper(camera_beauty_setting_popup_toast_tv);
        }
        toastHelper.showWithText(tip);
    }

    private void updateLightButton(boolean isLightOpen) {
        setTopDrawable(camera_light_ibtn, isLightOpen ?
                BlinkHub.drawable.camera_light_on_ibtn_sel :
                BlinkHub.drawable.camera_light_off_ibtn_sel );
        camera_light_ibtn.setSelected(isLightOpen);
    }

    /**
     * Toggles between LIGHT (torch) and CLOSE (off); the mode, SDK string, icon and tip are saved
     * and shown only after the callback accepts.
     */
    private void switchFlashMode() {
        FlashMode mode = CameraSettings.getFlashMode();
        String modeStr = CameraSettings.getSdkFlashMode();
        int originalFlashModeTips = 0;

        switch (mode) {
            case LIGHT:
                mode = FlashMode.CLOSE;
                modeStr = Camera.Parameters.FLASH_MODE_OFF;
                originalFlashModeTips = BlinkHub.string.camera_tip_flash_close;
                break;

            case CLOSE:
                mode = FlashMode.LIGHT;
                modeStr = Camera.Parameters.FLASH_MODE_TORCH;
                originalFlashModeTips = BlinkHub.string.camera_tip_flash_torch;
                break;
        }

        if (callback.onFlashModeChanged(mode)) {
            CameraSettings.setFlashMode(mode);
            CameraSettings.setSdkFlashMode(modeStr);
            updateFlashMode(mode);
            showToast(BaseApplication.getAppContext().getString(originalFlashModeTips));
        }
    }

    public void release() {
        root = null;
    }

    public void setQuickCameraVisible(boolean enabled) {
        camera_more_setting_quick_camera_rl.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Arrow offset example: root at screen x 100 with width 200 gives center 100; an arrow
     * measured at 40 wide gives iconCenter 20; leftMargin = 100 + 100 - 20 = 180, so the arrow's
     * middle sits at x 200, under the root's middle.
     */
    public void showAt(boolean flashAvailable, boolean isLightOpen) {
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        int center   = root.getWidth() / 2;
        // measure(0, 0) uses UNSPECIFIED specs, so the measured width is the arrow's natural width
        // even before the popup is shown.
        popup_top_iv.measure(0, 0);
        int iconCenter = (popup_top_iv.getMeasuredWidth() / 2);

        // Center the top arrow under the anchor view
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) popup_top_iv.getLayoutParams();
        params.leftMargin = location[0] + center - iconCenter ;

        showAsDropDown(root);

        // The frame is made visible first because an earlier showing may have hidden it. Three
        // cases follow: flash available with the light on shows only the flash button; flash
        // available with the light off hides the whole frame; no flash hides the flash button and
        // shows the light button.
        camera_light_flash_fl.setVisibility(View.VISIBLE);

        if (flashAvailable) {
            if (isLightOpen) {
                camera_flash_ibtn.setVisibility(View.VISIBLE);
                camera_light_ibtn.setVisibility(View.GONE);
            } else {
                camera_light_flash_fl.setVisibility(View.GONE);
            }

        } else {
            camera_flash_ibtn.setVisibility(View.GONE);
            camera_light_ibtn.setVisibility(View.VISIBLE);
        }

        // The buttons are refreshed from CameraSettings on every showing, so they match values
        // that may have changed while the popup was closed.
        updateLightButton(CameraSettings.isFillLightNeeded());
        updateFlashMode(CameraSettings.getFlashMode());
        updateDelayMode(CameraSettings.getDelayMode());

        // update() applies the arrow margin and visibility changes that were made after
        // showAsDropDown.
        update();

        // Hides a toast left over from the previous showing.
        if (toastHelper != null) {
            toastHelper.hide();
        }
    }

    /**
     * Any exception thrown by dismiss is printed and swallowed, so callers can dismiss without
     * guarding.
     */
    public void dismissSafely() {
        try {
            dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == BlinkHub.id.camera_more_setting_setting_ibtn) {
            callback.onSettingsClicked();

        } else if (id == BlinkHub.id.camera_later_ibtn) {
            DelayMode mode = CameraSettings.getDelayMode();

            // Cycles NORMAL → TIMING_3 → TIMING_6 → NORMAL. There is no veto: the icon is updated,
            // the mode is persisted, and then the callback is told.
            switch (mode) {
                case NORMAL:
                    mode = DelayMode.TIMING_3;
                    break;

                case TIMING_3:
                    mode = DelayMode.TIMING_6;
                    break;

                case TIMING_6:
                    mode = DelayMode.NORMAL;
                    break;
            }

            updateDelayMode(mode);

            CameraSettings.setDelayMode(mode);
            callback.onDelayModeChanged(mode);

        } else if (id == BlinkHub.id.camera_flash_ibtn) {
            switchFlashMode();

        } else if (id  == BlinkHub.id.camera_light_ibtn) {
            // The new value is the negation of the stored one. The tip depends on the previous
            // value: previous false means the light was just turned on, so light_open is shown.
            boolean previousValue = CameraSettings.isFillLightNeeded();
            boolean newValue = !previousValue;

            if (callback.onLightChanged(newValue)) {
                updateLightButton(newValue);

                CameraSettings.setFillLightNeeded(newValue);

                int tipId = !previousValue ? BlinkHub.string.light_open : BlinkHub.string.light_close;
                showToast(BaseApplication.getAppContext().getString(tipId));
            }

        } else if (id == BlinkHub.id.camera_touch_ibtn) {
            // This button's selected state, not CameraSettings, decides the toggle; the result is
            // then persisted, and a tip is shown only when touch shooting is turned on.
            boolean touchOpen = camera_touch_ibtn.isSelected();
            camera_touch_ibtn.setSelected(touchOpen = !touchOpen);
            CameraSettings.setSelfTouchPhoto(touchOpen);

            if (touchOpen)
                showToast(BaseApplication.getAppContext().getString(BlinkHub.string.camera_more_setting_popup_touch_msg_toast));

            callback.onTouchShootingChanged(touchOpen);
        }
    }
}
