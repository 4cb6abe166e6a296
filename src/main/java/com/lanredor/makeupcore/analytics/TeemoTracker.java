/*
 * Starts the Teemo analytics SDK and forwards user ids and events to its AnalyticsAgent. init must
 * run before events are sent. It configures Teemo with debug mode taken from the tester flag and
 * chooses privacy collection from two privacy settings. It then links each Teemo session start to
 * FirebaseTracker's session id, starts the SDK, sets the channel and finally starts the A/B
 * testing SDK.
 */
package com.lanredor.makeupcore.analytics;

import com.lanredor.library.abtesting.ABTestingManager;
import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.ITeemoHolder;
import com.lanredor.library.analytics.LogLevel;
import com.lanredor.library.analytics.SessionListener;
import com.lanredor.library.analytics.Teemo;
import com.lanredor.library.analytics.extend.TeemoExtend;
import com.lanredor.library.analytics.sdk.content.PrivacyControl;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.PrivacySettings;

import java.util.Map;

/**
 * Teemo 统计，业务事件追踪的上报。
 */
public class TeemoTracker implements AnalyticsTracker {
    private ITeemoHolder.SimpleTeemoHolder holder;

    private TeemoTracker() {
        holder = new ITeemoHolder.SimpleTeemoHolder();
    }

    public static TeemoTracker getInstance() {
        return InstanceHolder.get();
    }

    private void setupTeemo() {
        Teemo.Config teemo = Teemo.setup(BaseApplication.getApplication())
                .setDefaultNetworkSwitcher(true)
                .setInDebug(AppConfig.getConfig().isForTester())
                .setLogConsoleLevel(LogLevel.DEBUG)
                .setLogFileLevel(LogLevel.INFO)
                .setActivityPageRecordTag(17)
                .setTeemoHolder(holder);

        // Collection is enabled only when both the user privacy consent and the personal switch
        // are on; otherwise every privacy control is disabled.
        if (PrivacySettings.isUserPrivacyAllowed() && PrivacySettings.isPersonalSwitch()) {
            teemo.enableAllPrivacyControlls();
            // 全部开启后再单独关闭应用列表、IMSI 和 GPS 的采集
            teemo.disable(PrivacyControl.C_APP_LIST);
            teemo.disable(PrivacyControl.C_IMSI);
            teemo.disable(PrivacyControl.C_GPS);
        } else {
            teemo.disableAllPrivacyControlls();
        }

        // Copies each new session id into FirebaseTracker so its events carry session_id; session
        // end is ignored, so the old id stays until the next start.
        teemo.setSessionListener(new SessionListener() {
            @Override
            public void onSessionStarted(String sessionId) {
                FirebaseTracker.getInstance().setSessionId(sessionId);
            }

            @Override
            public void onSessionEnded(String sessionId) {
            }
        });
        teemo.start();
        // The channel is set after start, through the static Teemo API rather than the config
        // object.
        Teemo.setChannel(AppConfig.getConfig().getChannel());
        TeemoExtend.startReceiverBroadcast();
    }

    private void startAbSdk() {
        TeemoExtend.startABSDK(ABTestingManager.INIT_MODES.BLOCK_IN_BG, true, null);
    }

    @Override
    public void init() {
        setupTeemo();
        startAbSdk();
    }

    @Override
    public void setUserId(String id) {
        AnalyticsAgent.setUserId(id);
    }

    @Override
    public void logEvent(String name, Map<String, String> params) {
        // A null map goes to the single-argument overload instead of passing null through.
        if (null == params) {
            AnalyticsAgent.logEvent(name);
        } else {
            AnalyticsAgent.logEvent(name, params);
        }
    }

    private static final class InstanceHolder {
        private static final TeemoTracker instance = new TeemoTracker();
        static TeemoTracker get() {
            return instance;
        }
    }
}
