/*
 * Static helpers that send preset-makeup analytics events through the shared
 * CompositeAnalyticsTracker instance. Each helper builds a small string map of properties and logs
 * one named event. The tab helpers first translate category ids into tab ids and drop any id that
 * translates to null, while the other helpers pass their arguments through as given.
 */
package com.lanredor.makeupeditor.material.thememakeup;

import com.lanredor.makeupcore.analytics.CompositeAnalyticsTracker;

import java.util.HashMap;
import java.util.List;

public interface MakeupStatistics {

    /**
     * 预设妆容 - Tab 切换/曝光埋点
     */
    class PresetTabStats {

        /**
         * The listed negative ids map to fixed labels and -1003 maps to null, so callers skip it.
         * Any other id becomes its decimal string; for example, 42 gives "42".
         */
        private static String toTabId(long categoryId) {
            if (categoryId == -1005L) {
                return "AR";
            } else if (categoryId == -1001L) {
                return "my";
            } else if (categoryId == -1002L) {
                return "hot";
            } else if (categoryId == -1004L) {
                return "recent";
            } else if (categoryId == -1003L) {
                return null;
            } else {
                return categoryId + "";
            }
        }

        /**
         * When the id translates to null the method returns before logging, so no event is sent.
         */
        public static void trackTabSwitch(long categoryId, String tabType) {
            HashMap<String, String> props = new HashMap<>(2);
            String tabId = toTabId(categoryId);
            if (tabId == null) return;
            props.put("tab_id", tabId);
            props.put("mode_c", tabType);
            CompositeAnalyticsTracker.getInstance().logEvent("preset_tab_switch", props);
        }

        /**
         * Joins the translated ids with commas in list order and leaves out the null ones; for
         * example, ids -1002, -1003, 7 give "hot,7". If nothing remains, including for an empty
         * list, no event is logged.
         */
        public static void trackTabImpression(List<Long> categoryIds, String tabType) {
            HashMap<String, String> props = new HashMap<>(2);
            StringBuilder tabIdsBuilder = new StringBuilder();
            for (Long categoryId : categoryIds) {
                String tabId = toTabId(categoryId);
                if (tabId == null) continue;
                if (tabIdsBuilder.length() > 0) {
                    tabIdsBuilder.append(",");
                }
                tabIdsBuilder.append(tabId);
            }
            String tabIds = tabIdsBuilder.toString();
            if (tabIds.isEmpty()) return;
            props.put("tab_id", tabIds);
            props.put("mode_c", tabType);
            CompositeAnalyticsTracker.getInstance().logEvent("preset_tab_imp", props);
        }

    }

    /**
     * 预设妆容使用埋点
     */
    class PresetUseStats {

        public static void trackUse(String presetId, String source, String mode) {
            HashMap<String, String> props = new HashMap<>(3);
            props.put("makeup_id", presetId);
            props.put("type_c", source);
            props.put("mode_c", mode);
            CompositeAnalyticsTracker.getInstance().logEvent("preset_use", props);
        }
    }

    /**
     * 预设妆容拍照保存埋点
     */
    class PresetPhotoSaveStats {
        /**
         * barNum is already a string here and the mode comes from the caller, unlike the
         * photo-taken helper below.
         */
        public static void trackPhotoSave(String makeupId, String source, String barNum, String mode) {
            HashMap<String, String> props = new HashMap<>(4);
            props.put("makeup_id", makeupId);
            props.put("type_c", source);
            props.put("mode_c", mode);
            props.put("bar_num", barNum);
            CompositeAnalyticsTracker.getInstance().logEvent("preset_photosave", props);
        }
    }

    /**
     * 预设妆容拍摄埋点
     * 实时美妆 - 拍摄时
     */
    class PresetPhotoTakenStats {
        /**
         * The mode property is fixed in this helper, and the int bar number is sent as its decimal
         * string.
         */
        public static void trackPhotoTaken(String presetId, String source, int barNum) {
            HashMap<String, String> props = new HashMap<>(4);
            props.put("makeup_id", presetId);
            props.put("type_c", source);
            props.put("mode_c", "实时美妆");
            props.put("bar_num", barNum + "");
            CompositeAnalyticsTracker.getInstance().logEvent("preset_photoataken", props);
        }
    }

    /**
     * 预设妆容下载埋点
     */
    class PresetDownloadStats {
        /**
         * Sends only the makeup id and the source, with no mode property.
         */
        public static void trackDownload(String presetId, String source) {
            HashMap<String, String> props = new HashMap<>(2);
            props.put("makeup_id", presetId);
            props.put("type_c", source);
            CompositeAnalyticsTracker.getInstance().logEvent("preset_download", props);
        }
    }

}
