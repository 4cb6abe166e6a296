/*
 * Starts Bugly crash reporting tagged with the app channel from AppConfig, and forwards caught
 * throwables to it as handled exceptions.
 */
package com.lanredor.makeupcore.util;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporter {

    public static void initBugly() {

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(BaseApplication.getApplication());
        strategy.setAppChannel(AppConfig.getConfig().getChannel());

        // AppConfig's debug flag is passed as Bugly's debug-mode argument, together with the
        // channel-bearing strategy.
        CrashReport.initCrashReport(BaseApplication.getApplication(), "YOUR_BUGLY_APP_ID", AppConfig.getConfig().isDebug(), strategy);
    }

	public static void reportException(Throwable throwable) {
		CrashReport.postCatchedException(throwable);
	}
}
