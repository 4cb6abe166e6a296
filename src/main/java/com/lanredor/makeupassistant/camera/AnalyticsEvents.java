/*
 * Logs the skin-analysis and face-analysis events through AnalyticsAgent, each from a static
 * method on its own nested class with a fixed event name.
 */
package com.lanredor.makeupassistant.camera;

import com.lanredor.library.analytics.AnalyticsAgent;

public interface AnalyticsEvents {
    class SkinAnalysisEvent {
        public static void logSkinAnalysis() {
            AnalyticsAgent.logEvent("ai_skinanal");
        }
    }

    class FaceAnalysisEvent {
        public static void logFaceAnalysis() {
            AnalyticsAgent.logEvent("ai_faceanal");
        }
    }
}
