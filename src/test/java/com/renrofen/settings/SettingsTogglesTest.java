/*
 * Checks that two settings switches write through to MakeupCameraPref. For each switch it reads
 * the stored value, clicks the switch on a freshly set up screen and expects the opposite value.
 * It then opens a new camera settings screen and expects its switch to show the stored state.
 */
package com.renrofen.settings;

import static org.junit.Assert.assertEquals;

import com.bratavel.app.MakeupCameraPref;
import com.lanredor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTogglesTest {

    @Test
    public void cameraAndBeautyTogglesAreStored() {
        // Reading the value first keeps the test independent of the default: whichever value is
        // stored, one click must flip it.
        boolean shutter = MakeupCameraPref.isCameraShutterSound();
        SelfieCameraSettingActivity camera = Robolectric.buildActivity(SelfieCameraSettingActivity.class).setup().get();
        camera.findViewById(R.id.camera_shutter_sound).performClick();
        assertEquals(!shutter, MakeupCameraPref.isCameraShutterSound());

        boolean teeth = MakeupCameraPref.isBeautyWhitenTeeth();
        BeautySettingActivity beauty = Robolectric.buildActivity(BeautySettingActivity.class).setup().get();
        beauty.findViewById(R.id.setting_beauty_setting_whitening_teeth_sbtn).performClick();
        assertEquals(!teeth, MakeupCameraPref.isBeautyWhitenTeeth());

        // A new screen shows the stored state.
        SelfieCameraSettingActivity again = Robolectric.buildActivity(SelfieCameraSettingActivity.class).setup().get();
        assertEquals(!shutter, ((android.widget.CompoundButton) again.findViewById(R.id.camera_shutter_sound)).isChecked());
    }
}
