/*
 * Settings screen with four beauty-effect switches that read their starting state from
 * MakeupCameraPref and write each change straight back. showBottomMenu, called from onCreate after
 * the layout is set, finds and wires the views. onCheckedChanged then routes every toggle by view
 * id to the matching setter.
 */
package com.renrofen.settings;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lanredor.app.R;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.widget.SwitchButton;
import com.bratavel.app.MakeupCameraPref;

public class BeautySettingActivity extends MTBaseActivity implements CompoundButton.OnCheckedChangeListener {

    private ImageView ivBack;
    // 美颜
    private SwitchButton removeSpotsSwitch;
    private SwitchButton briskSwitch;
    private SwitchButton diluteBlackEyeSwitch;
    private SwitchButton whiteningTeethSwitch;

    /**
     * Must run after setContentView, because every lookup searches the inflated layout. The back
     * icon closes the screen with no extra saving, since each toggle is saved as it happens.
     */
    private void showBottomMenu() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> finish());

        removeSpotsSwitch = (SwitchButton) findViewById(R.id.setting_beauty_setting_remove_spots_sbtn);
        // Each switch gets its saved value before this activity is attached as its listener, so
        // the listener is not yet in place while the starting state is applied.
        removeSpotsSwitch.setChecked(MakeupCameraPref.isBeautyQubanqudou());
        removeSpotsSwitch.setOnCheckedChangeListener(this);

        briskSwitch = (SwitchButton) findViewById(R.id.setting_beauty_setting_brisk_sbtn);
        briskSwitch.setChecked(MakeupCameraPref.isBeautyBrisk());
        briskSwitch.setOnCheckedChangeListener(this);

        diluteBlackEyeSwitch = (SwitchButton) findViewById(R.id.setting_beauty_setting_dilute_black_eye_sbtn);
        diluteBlackEyeSwitch.setChecked(MakeupCameraPref.isBeautyDiluteBlackEye());
        diluteBlackEyeSwitch.setOnCheckedChangeListener(this);

        whiteningTeethSwitch = (SwitchButton) findViewById(R.id.setting_beauty_setting_whitening_teeth_sbtn);
        whiteningTeethSwitch.setChecked(MakeupCameraPref.isBeautyWhitenTeeth());
        whiteningTeethSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One listener serves all four switches; an id outside the four changes nothing.
        int id = buttonView.getId();
        if (id == R.id.setting_beauty_setting_remove_spots_sbtn) {
            MakeupCameraPref.setBeautyQubanqudou(isChecked);
        } else if (id == R.id.setting_beauty_setting_brisk_sbtn) {
            MakeupCameraPref.setBeautyBrisk(isChecked);
        } else if (id == R.id.setting_beauty_setting_dilute_black_eye_sbtn) {
            MakeupCameraPref.setBeautyDiluteBlackEye(isChecked);
        } else if (id == R.id.setting_beauty_setting_whitening_teeth_sbtn) {
            MakeupCameraPref.setBeautyWhitenTeeth(isChecked);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_beauty_setting_activity);
        showBottomMenu();
    }
}
