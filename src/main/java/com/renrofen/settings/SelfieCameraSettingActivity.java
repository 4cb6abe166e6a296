/*
 * Camera settings screen built on view binding. In initView each switch loads its state from
 * MakeupCameraPref or CameraSettings and writes changes back from its own listener.
 * launchForResult starts the screen from a fragment, and the finish override makes every close
 * through finish report RESULT_OK to that caller.
 */
package com.renrofen.settings;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanredor.app.R;
import com.lanredor.app.databinding.SelfieCameraSettingActivityBinding;
import com.lanredor.library.camera.util.CameraUtils;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.bratavel.app.MakeupCameraPref;
import com.renrofen.BaseActivityViewBinding;

public class SelfieCameraSettingActivity extends BaseActivityViewBinding<SelfieCameraSettingActivityBinding> {

    /**
     * The request code comes back with the result in the fragment's onActivityResult.
     */
    public static void launchForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SelfieCameraSettingActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected int bindingLayout() {
        return R.layout.selfie_camera_setting_activity;
    }

    private void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.switchFontFlip.setChecked(MakeupCameraPref.isAutoFlipFrontPic());
        // Flip state is written to both CameraUtils and MakeupCameraPref so the two stay in step.
        binding.switchFontFlip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CameraUtils.setSettingBoolean(getApplicationContext(), isChecked);
            MakeupCameraPref.setAutoFlipFrontPic(isChecked);
        });

        binding.cameraShutterSound.setChecked(MakeupCameraPref.isCameraShutterSound());
        binding.cameraShutterSound.setOnCheckedChangeListener((buttonView, isChecked)
                -> MakeupCameraPref.setCameraShutterSound(isChecked));

        binding.switchBeautySound.setChecked(MakeupCameraPref.isBeautySound());
        binding.switchBeautySound.setOnCheckedChangeListener((buttonView, isChecked)
                -> MakeupCameraPref.setBeautySound(isChecked));

        // The real-time row is forced visible here, whatever the layout's default.
        binding.realTimeToggleLl.setVisibility(View.VISIBLE);
        binding.switchRealTime.setChecked(MakeupCameraPref.isEnableRealTime());
        binding.switchRealTime.setOnCheckedChangeListener((buttonView, isChecked)
                -> MakeupCameraPref.setEnableRealTime(isChecked));

        // With fewer than two cameras the front-flip row is hidden, though its switch is still
        // loaded and wired above.
        if (Camera.getNumberOfCameras() < 2) {
            binding.rlayoutFrontFlip.setVisibility(View.GONE);
        }

        // These two switches read and write CameraSettings, not MakeupCameraPref like the switches
        // above.
        binding.switchSaveOri.setChecked(CameraSettings.isAutoSaveOriginalPicture());
        binding.switchSaveOri.setOnCheckedChangeListener((buttonView, isChecked)
                -> CameraSettings.setAutoSaveOriginalPicture(isChecked));

        binding.sbtnSettingWater.setChecked(CameraSettings.isSettingShowWater());
        binding.sbtnSettingWater.setOnCheckedChangeListener((buttonView, isChecked)
                -> CameraSettings.setSettingShowWater(isChecked));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
