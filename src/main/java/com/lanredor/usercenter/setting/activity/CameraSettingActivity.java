/*
 * Camera settings screen. Each switch shows a stored camera preference when the screen opens and
 * writes the preference back whenever the user toggles it. The front-flip row is hidden when
 * CameraUtils.hasDualCamera reports false.
 */
package com.lanredor.usercenter.setting.activity;

import android.os.Bundle;
import android.view.View;

import com.lanredor.app.databinding.SettingCameraSettingActivityBinding;
import com.lanredor.library.camera.util.CameraUtils;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcore.activity.MTBaseActivity;

/**
 * 相机设置
 */
public class CameraSettingActivity extends MTBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingCameraSettingActivityBinding binding = SettingCameraSettingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view binding's root is set as content before any views are wired, because every
        // listener below reaches views through this binding.
        applyImmersiveMode(binding.bottomBar, false, true);

        binding.ivBack.setOnClickListener(v -> finish());

        //前摄翻转
        binding.switchFontFlip.setChecked(CameraSettings.isAutoFlipFrontPic());
        // Each switch gets its stored state before its listener is attached, so the initial
        // setChecked does not write the value back. Front flip is saved twice, through
        // CameraUtils.setSettingBoolean and through CameraSettings, and both writes must stay
        // together to keep the two stores in step.
        binding.switchFontFlip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CameraUtils.setSettingBoolean(getApplicationContext(), isChecked );
            CameraSettings.setAutoFlipFrontPic(isChecked);
        });

        //相机声音/快门声
        binding.cameraShutterSound.setChecked(CameraSettings.isCameraShutterSound());
        binding.cameraShutterSound.setOnCheckedChangeListener((buttonView, isChecked) -> CameraSettings.setCameraShutterSound(isChecked));

        //美颜声音
        binding.switchBeautySound.setChecked(CameraSettings.isBeautySound());
        binding.switchBeautySound.setOnCheckedChangeListener((buttonView, isChecked) -> CameraSettings.setBeautySound(isChecked));

        //开启实时滤镜
        binding.switchRealTime.setChecked(CameraSettings.isRealTimeEnabled());
        binding.switchRealTime.setOnCheckedChangeListener((buttonView, isChecked) -> CameraSettings.setRealTimeEnabled(isChecked));

        //判断是否有前摄
        if(!CameraUtils.hasDualCamera(this)) {
            // GONE rather than INVISIBLE, so the row takes no space in the layout.
            binding.rlayoutFrontFlip.setVisibility(View.GONE);
        }
    }

}
