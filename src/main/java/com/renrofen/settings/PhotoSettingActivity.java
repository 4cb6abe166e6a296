/*
 * Photo settings screen with a three-way quality choice, watermark and save-original switches, and
 * a display of the save path. The quality rows act as one radio group through setImageView.
 * initSelect marks the stored choice from QualityUtil at start, and onClick saves a new pick
 * through MakeupEditorPref. The switches write to MakeupCameraPref as they toggle.
 */
package com.renrofen.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.app.R;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.util.QualityUtil;
import com.lanredor.makeupcore.widget.SwitchButton;
import com.bratavel.app.AppBlinkStorageManager;
import com.bratavel.app.MakeupCameraPref;
import com.bratavel.app.MakeupEditorPref;

public class PhotoSettingActivity extends MTBaseActivity implements View.OnClickListener
        , CompoundButton.OnCheckedChangeListener {

    private ImageView ivBack;
    private ImageView imageQuality;
    private ImageView imageQualityOrignal;
    private ImageView img_quality_hd;
    private TextView savePathTextView;

    /**
     * initSelect runs only after the three check images are found, since it marks one of them.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> finish());

        imageQuality = (ImageView) findViewById(R.id.img_quality_general);
        imageQualityOrignal = (ImageView) findViewById(R.id.img_quality_ordinary);
        img_quality_hd = (ImageView) findViewById(R.id.img_quality_hd);
        savePathTextView = findViewById(R.id.tv_pic_save_path);
        initSelect();

        findViewById(R.id.rlayout_quality_hd).setOnClickListener(this);
        findViewById(R.id.rlayout_save_path).setOnClickListener(this);
        findViewById(R.id.rlayout_quality_ordinary).setOnClickListener(this);
        findViewById(R.id.rlayout_quality_general).setOnClickListener(this);

        SwitchButton switchButton = (SwitchButton) findViewById(R.id.sbtn_setting_water);
        switchButton.setChecked(MakeupCameraPref.isSettingShowWater());
        switchButton.setOnCheckedChangeListener(this);

        SwitchButton switchSaveOri = (SwitchButton) findViewById(R.id.switch_save_ori);
        switchSaveOri.setChecked(MakeupCameraPref.isAutoSaveOriginalPicture());
        switchSaveOri.setOnCheckedChangeListener(this);
    }

    /**
     * Resets all three check images to the normal drawable before marking the given one, so
     * exactly one shows as checked afterwards.
     */
    private void setImageView(ImageView imgview) {
        imageQuality.setBackgroundResource(R.drawable.dialog_item_checkbox_normal);
        imageQualityOrignal.setBackgroundResource(R.drawable.dialog_item_checkbox_normal);
        img_quality_hd.setBackgroundResource(R.drawable.dialog_item_checkbox_normal);

        imgview.setBackgroundResource(R.drawable.dialog_item_checkbox_checked);
    }

    /**
     * Quality codes 0, 1 and 2 select general, ordinary and hd. Any other code returns early and
     * leaves every image unchecked, so the null view never reaches setImageView.
     */
    private void initSelect() {
        ImageView imageView = null;
        switch (QualityUtil.getQuality()) {
            case 0:
                imageView = imageQuality;
                break;
            case 1:
                imageView = imageQualityOrignal;
                break;
            case 2:
                imageView = img_quality_hd;
                break;
            default:
                return;
        }
        setImageView(imageView);
    }

    /**
     * Both switches share this listener and are told apart by view id.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_save_ori) {
            MakeupCameraPref.setAutoSaveOriginalPicture(isChecked);
        } else if (buttonView.getId() == R.id.sbtn_setting_water) {
            MakeupCameraPref.setSettingShowWater(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Codes match initSelect: general 0, ordinary 1, hd 2. Quality starts at 0; any other
        // clicked id saves nothing.
        int quality = 0;
        if (v.getId() == R.id.rlayout_quality_general) {
            setImageView(imageQuality);
        } else if (v.getId() == R.id.rlayout_quality_ordinary) {
            quality = 1;
            setImageView(imageQualityOrignal);
        } else if (v.getId() == R.id.rlayout_quality_hd) {
            quality = 2;
            setImageView(img_quality_hd);
        } else {
            return;
        }
        // Reached only for one of the three quality rows, since every other id returned above.
        MakeupEditorPref.saveQuantity(quality);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_photo_setting_activity);
        initView();
    }

    /**
     * Refreshes the save path each time the screen resumes, so a path changed while away shows on
     * return. The null check skips the update when the view reference is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (savePathTextView != null) {
            savePathTextView.setText(AppBlinkStorageManager.getSavePath());
        }
    }
}
