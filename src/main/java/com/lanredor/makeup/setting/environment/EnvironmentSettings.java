package com.lanredor.makeup.setting.environment;

import android.text.TextUtils;

import com.lanredor.makeupcore.testconfig.FeedbackPrefs;

/**
 * The developer switch between the live and the pre-release server environment. It is offered
 * only once a pass key has been stored.
 */
public class EnvironmentSettings {

    public static boolean isShowPreEnvironment() {
        return !TextUtils.isEmpty(FeedbackPrefs.getSecretPassKey());
    }

    public static void switchEnvironment() {
        FeedbackPrefs.setPreEnvironment(!FeedbackPrefs.isPreEnvironment());
    }
}
