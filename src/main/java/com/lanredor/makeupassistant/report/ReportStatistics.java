/*
 * Static helpers that send report-screen analytics events through AnalyticsAgent, each attaching
 * at most one key-value parameter. Nested classes group them into menu, face-part and share
 * events. They hold no state and are called directly.
 */
package com.lanredor.makeupassistant.report;

import android.text.TextUtils;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;
import com.lanredor.makeupassistant.share.AssistantAnalysisShareActivity;

import java.util.HashMap;

public interface ReportStatistics {

    class MenuLogger {
        /**
         * Empty or null arguments send no event; otherwise the argument is sent under the single
         * key shown.
         */
        public static void logSkinMenu(String gender) {
            if (TextUtils.isEmpty(gender)) {
                return;
            }
            HashMap<String, String> map = new HashMap<>(1);
            map.put("部位", gender);
            AnalyticsAgent.logEvent("ai_menu_skin", map);
        }

        public static void logMakeupMenu(String gender) {
            if (TextUtils.isEmpty(gender)) {
                return;
            }
            HashMap<String, String> map = new HashMap<>(1);
            map.put("部位", gender);
            AnalyticsAgent.logEvent("ai_menu_makeup", map);
        }

        public static void logCheckYt() {
            AnalyticsAgent.logEvent("ai_ckyt");
        }

        /**
         * The boolean picks one of two entrance labels as the parameter value.
         */
        public static void logRestart(boolean fromChat) {
            HashMap<String, String> map = new HashMap<>(1);
            map.put("入口", fromChat ? "对话框tab" : "面部报告页");
            AnalyticsAgent.logEvent("ai_restart", map);
        }

        public static void logNounExplain() {
            AnalyticsAgent.logEvent("ai_noun_explain");
        }

        /**
         * True selects the makeup-report label and false the skin-report label.
         */
        public static void logAuthoritativeClick(boolean isMakeupClick) {
            HashMap<String, String> map = new HashMap<>(1);
            map.put("位置", isMakeupClick ? "妆容报告页" : "肤质报告页");
            AnalyticsAgent.logEvent("ai_authoritative_click", map);
        }

        public static void logMakeupResultClick() {
            AnalyticsAgent.logEvent("ai_makeupresult_clk");
        }

        public static void logSkinResultClick() {
            AnalyticsAgent.logEvent("ai_skinresult_clk");
        }

        public static void logSkuTabClick() {
            AnalyticsAgent.logEvent("ai_skutab_clk");
        }

        public static void logResultBack() {
            AnalyticsAgent.logEvent("ai_resultback");
        }
    }

    class FacePartLogger {
        /**
         * Uses the same empty-argument guard as the menu helpers, with a different event name.
         */
        public static void logFacePart(String part) {
            if (TextUtils.isEmpty(part)) {
                return;
            }
            HashMap<String, String> map = new HashMap<>(1);
            map.put("部位", part);
            AnalyticsAgent.logEvent("ai_ckyt2", map);
        }
    }

    class ShareLogger {
        public static void logShare(AssistantAnalysisShareActivity.EntranceEnum position) {
            HashMap<String, String> map = new HashMap<>(1);
            map.put("位置", position.getStatisticsKey());
            // Unlike the other helpers, this one passes EventType.ACTION explicitly, with the
            // entrance's statistics key as the value.
            AnalyticsAgent.logEvent("ai_share", EventType.ACTION, map);
        }
    }
}
