/*
 * Supplies a developer build's AppConfig, built from local developer settings and the feedback
 * test-environment flag on top of the default config.
 */
package com.lanredor.makeup.developer;

import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.testconfig.FeedbackPrefs;

public final class DeveloperConfigProvider implements AppConfig.ConfigProvider {
    private final AppConfig.Config config = AppConfig.getDefaultConfig();

    @Override
    public AppConfig.Config provide() {
        boolean testEnvironment = FeedbackPrefs.isTestEnvironment();
        String localChannel = DeveloperSettings.INSTANCE.getLocalChannel();
        boolean isBeta = DeveloperSettings.INSTANCE.isBeta();
        // The push interval is 0 when immediate push is on; otherwise it is the default config's
        // interval.
        int pushTiming = DeveloperSettings.INSTANCE.isPushImmediately() ? 0 : this.config.getPushTimeIntervalMinutes();
        boolean dkEnabled = DeveloperSettings.INSTANCE.isDkEnabled();
        String localUrl = DeveloperSettings.INSTANCE.getLocalUrl();
        // Ads are enabled exactly when the dk setting is off.
        boolean isAdEnable = !dkEnabled;
        return new AppConfig.Config(localChannel, isBeta, testEnvironment, pushTiming, localUrl, isAdEnable, false, 64);
    }
}
