// Stand-in for the Teemo analytics SDK (vendor, not available): keeps the setup, privacy
// controls, channel and start source, and opens a session on start(); nothing is collected or sent.
package com.lanredor.library.analytics;

import android.app.Application;

import com.lanredor.library.analytics.sdk.content.PrivacyControl;

import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

public class Teemo {
    private static final Set<PrivacyControl> enabledControls = EnumSet.noneOf(PrivacyControl.class);
    private static String channel;
    private static String[] startSource;
    private static String sessionId;

    public static Config setup(Application application) {
        return new Config(application);
    }

    public static void setChannel(String channel) {
        Teemo.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setAllPrivacyControlls(boolean enable) {
        synchronized (enabledControls) {
            enabledControls.clear();
            if (enable) {
                enabledControls.addAll(EnumSet.allOf(PrivacyControl.class));
            }
        }
    }

    public static void setPrivacyControl(PrivacyControl control, boolean enable) {
        synchronized (enabledControls) {
            if (enable) {
                enabledControls.add(control);
            } else {
                enabledControls.remove(control);
            }
        }
    }

    public static boolean isPrivacyControlOn(PrivacyControl control) {
        synchronized (enabledControls) {
            return enabledControls.contains(control);
        }
    }

    public static void setStartSource(String sourceType, String originAppKey, String positionId, String creativeId) {
        startSource = new String[]{sourceType, originAppKey, positionId, creativeId};
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static class Config {
        private final Application application;
        private SessionListener sessionListener;

        Config(Application application) {
            this.application = application;
        }

        public Config setDefaultNetworkSwitcher(boolean on) {
            return this;
        }

        public Config setInDebug(boolean inDebug) {
            return this;
        }

        public Config setLogConsoleLevel(LogLevel level) {
            return this;
        }

        public Config setLogFileLevel(LogLevel level) {
            return this;
        }

        public Config setActivityPageRecordTag(int tag) {
            return this;
        }

        public Config setTeemoHolder(ITeemoHolder holder) {
            return this;
        }

        public Config enableAllPrivacyControlls() {
            setAllPrivacyControlls(true);
            return this;
        }

        public Config disableAllPrivacyControlls() {
            setAllPrivacyControlls(false);
            return this;
        }

        public Config disable(PrivacyControl control) {
            setPrivacyControl(control, false);
            return this;
        }

        public Config setSessionListener(SessionListener listener) {
            this.sessionListener = listener;
            return this;
        }

        /** Opens a new session and tells the listener its id. */
        public void start() {
            sessionId = UUID.randomUUID().toString();
            if (sessionListener != null) {
                sessionListener.onSessionStarted(sessionId);
            }
        }
    }
}
