package com.lanredor.makeupcore.util;

import com.lanredor.makeupcore.testconfig.AppConfig;

/**
 * The app's log switch: logs are written in tester builds.
 */
public class BlinkLog {

    public static boolean isEnabled() {
        return AppConfig.isForTester();
    }
}
