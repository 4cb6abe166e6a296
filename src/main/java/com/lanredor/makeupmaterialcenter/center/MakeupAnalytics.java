/*
 * Static helpers that each build a fresh string map of parameters and send it under a fixed event
 * name to one of two analytics sinks. Seven of the nine event classes call AnalyticsAgent.logEvent
 * as ACTION events. The two banner classes use the CompositeAnalyticsTracker singleton, with no
 * event type. No helper keeps state, so they can be called in any order and from any caller.
 * Numeric arguments are turned into text by joining them to an empty string, so no number is
 * formatted or rounded.
 */
package com.lanredor.makeupmaterialcenter.center;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;
import com.lanredor.makeupcore.analytics.CompositeAnalyticsTracker;

import java.util.HashMap;

public interface MakeupAnalytics {

    class CompareEvent {
        public static void logCompare(String aKey) {
            HashMap<String, String> map = new HashMap<>(8);
            // Joining to "" stores a null aKey as the text "null" rather than as a null value.
            map.put("入口", "" + aKey);
            AnalyticsAgent.logEvent("makeupdownload_compare",
                    EventType.ACTION,
                    map);
        }
    }

    class UseNowEvent {
        public static void logUseNow(String aUseName) {
            HashMap<String, String> map = new HashMap<>(8);
            // aUseName is stored as is, so a null name goes into the map as a null value.
            map.put("妆容", aUseName);
            AnalyticsAgent.logEvent("goodies_usenow",
                    EventType.ACTION,
                    map);
        }
    }

    class MakeupDetailsEvent {
        public static void logMakeupDetails(int aPageInfo, long id) {
            HashMap<String, String> map = new HashMap<>(8);
            // -1 marks the external entry and is replaced by a fixed label. Any other value is
            // logged as its digits, so 3 is logged as "3".
            String key = aPageInfo == -1 ? "外部跳转" : "" + aPageInfo;
            map.put("妆容包", "" + id);
            map.put("入口", key);

            AnalyticsAgent.logEvent("goodies_makeupdetails",
                    EventType.ACTION,
                    map);
        }
    }

    class InsideDownloadEvent {
        /**
         * Uses the same event name as logInsideDownloadByName, but a different parameter key. The
         * two are told apart only by which key is present.
         */
        public static void logInsideDownloadById(int aPageInfo, long id) {
            HashMap<String, String> map = new HashMap<>(8);
            String value = aPageInfo == -1 ? "外部跳转" : "" + aPageInfo;
            map.put("妆容包下载", "" + id);
            map.put("入口", value);
            sendInsideDownload(map);
        }

        public static void logInsideDownloadByName(String aMakeupName) {
            HashMap<String, String> map = new HashMap<>(8);
            map.put("妆容下载", aMakeupName);
            sendInsideDownload(map);
        }

        /**
         * Both public loggers send through here, so the event name and type are set in one place.
         */
        private static void sendInsideDownload(HashMap<String, String> aMap) {
            AnalyticsAgent.logEvent("goodies_insidedownload",
                    EventType.ACTION,
                    aMap);
        }
    }

    class OutsideDownloadEvent {
        public static void logOutsideDownload(int whereInfo, long id) {
            HashMap<String, String> map = new HashMap<>(8);
            // whereInfo is logged raw, with no -1 mapping as on the inside-download path.
            map.put("类型", "" + whereInfo);
            map.put("妆容包", "" + id);

            AnalyticsAgent.logEvent("goodies_outsidedownload",
                    EventType.ACTION,
                    map);
        }
    }

    class TabChooseEvent {
        public static void logTabChoose(int aPageIndex) {
            HashMap<String, String> map = new HashMap<>(8);
            map.put("tab", "" + aPageIndex);

            AnalyticsAgent.logEvent("goodies_tabchoose",
                    EventType.ACTION,
                    map);
        }
    }

    class BannerImpressionEvent {
        public static void logBannerImpression() {
            HashMap<String, String> params = new HashMap<>(1);
            // Every impression carries the same banner_id, so banners cannot be told apart in this
            // event.
            params.put("banner_id", "preset");
            CompositeAnalyticsTracker.getInstance().logEvent("zrcenterpage_banner_imp", params);
        }
    }

    class BannerClickEvent {
        public static void logBannerClick() {
            HashMap<String, String> params = new HashMap<>(1);
            // Uses the same fixed banner_id as the impression event, so clicks and impressions
            // pair on that value.
            params.put("banner_id", "preset");
            CompositeAnalyticsTracker.getInstance().logEvent("zrcenterpage_banner_clk", params);
        }
    }

    class CameraEnterEvent {
        public static void logCameraEnter() {
            HashMap<String, String> params = new HashMap<>(1);
            // The entry value is fixed, so every call logs identical parameters.
            params.put("入口", "其他");
            AnalyticsAgent.logEvent("camera_enter", EventType.ACTION, params);
        }
    }

    interface PlaceholderEvents {

    }

    interface ReservedEvents {

    }
}
