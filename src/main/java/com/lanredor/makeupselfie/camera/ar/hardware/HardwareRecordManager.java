/*
 * Reads and configures the shared HardwareOnlineSwitch singleton for hardware recording.
 * initHardwareRecord sets debug mode, the polling interval and a logging listener, then calls
 * init. isHardwareRecordEnabled later reads the switch's current answer and logs it.
 */
package com.lanredor.makeupselfie.camera.ar.hardware;

import com.lanredor.hardware.HardwareOnlineSwitch;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.testconfig.AppConfig;

public class HardwareRecordManager {

    private static final String TAG = "Debug_b";

    /**
     * Queries the singleton on every call, so the result follows whatever config the switch holds
     * at that moment.
     */
    public static boolean isHardwareRecordEnabled() {
        boolean switchHardwareRecord = HardwareOnlineSwitch.getInstance().isHardwareRecordEnabled();
        Debug.info(TAG, "getSwitchHardwareRecord()...switchHardwareRecord=" + switchHardwareRecord);
        return switchHardwareRecord;
    }

    public static void initHardwareRecord() {
        HardwareOnlineSwitch hardwareOnlineSwitch = HardwareOnlineSwitch.getInstance();
        // Debug output on the switch follows the tester build flag from AppConfig.
        hardwareOnlineSwitch.setDebug(AppConfig.isForTester());
        // Interval is configured in minutes, the switch expects milliseconds
        hardwareOnlineSwitch.setRequestInterval(AppConfig.getConfig().getRequestIntervalMinutes() * 60 * 1000L);
        hardwareOnlineSwitch.setListener(new HardwareOnlineSwitch.ConfigCallback() {
            @Override
            public void onConfigLoaded(String config) {
                Debug.info(getTag(), "parseCustomData()..." + config);
            }
        });
        hardwareOnlineSwitch.init(2, AppConfig.getConfig().getSwitchParam(), BaseApplication.getApplication());
    }

    static String getTag() {
        return TAG;
    }
}
