/*
 * Builds analytics events for the camera: a face-count event and a photo-taken event. The
 * photo-taken parameters describe the entrance, capture method, delay, exposure, camera side,
 * flash or fill light, quick mode, ratio and makeup toggles. The two public photo entry points
 * differ only in how they fill the entrance, original and beauty arguments. Both then reach the
 * shared private builder, which sends the map through AnalyticsAgent and also writes it to the
 * debug log.
 */
package com.lanredor.makeupcamera.statistics;

import android.text.TextUtils;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcamera.util.CamProperty;

import java.util.HashMap;
import java.util.Map;

public interface CameraStatistics {

    class FaceNumStatistics {

        /**
         * The count is logged as its decimal string under a single key, for example 3 becomes "3".
         */
        public static void logFaceNum(int num) {
            Map<String, String> value = new HashMap<>(1);
            value.put("\u62cd\u7167\u4eba\u8138\u6570", "" + num);
            AnalyticsAgent.logEvent("camera_face_num", EventType.ACTION, value);
        }
    }

    class PhotoStatistics {

        public static void logAdvancedPhoto(boolean isBackCamera, TakeType type, CamProperty.DelayMode delayMode, int expLevel, CamProperty.PreviewRatio ratio) {
            // Passes a fixed entrance label, isOriginal false and a null beauty flag. The event
            // therefore carries the original-image entry but no makeup-switch entry.
            logPhotoTaken("\u9ad8\u7ea7\u7f8e\u5986", isBackCamera, type, delayMode, expLevel, ratio, false, null);
        }

        public static void logPhotoTakenFrom(boolean isBackCamera, TakeType type, CamProperty.DelayMode delayMode, int expLevel,
                                             CamProperty.PreviewRatio ratio, boolean originalSelected, boolean beautySelected, String liveCameraLaunchPage) {
            // "MAIN_TO_SELFIE" maps to one fixed label, null or empty maps to another, and any
            // other value is logged unchanged. beautySelected is boxed to a non-null Boolean, so
            // this path always records the makeup switch.
            if ("MAIN_TO_SELFIE".equals(liveCameraLaunchPage)) {
                liveCameraLaunchPage = "\u9996\u9875";
            } else if (TextUtils.isEmpty(liveCameraLaunchPage)) {
                liveCameraLaunchPage = "\u5176\u4ed6";
            }

            logPhotoTaken(liveCameraLaunchPage, isBackCamera, type, delayMode, expLevel, ratio, originalSelected, beautySelected);
        }

        private static void logPhotoTaken(String entrance, boolean isBackCamera,
                                          TakeType type, CamProperty.DelayMode delayMode, int expLevel,
                                          CamProperty.PreviewRatio ratio, boolean isOriginal, Boolean isBeauty) {
            HashMap<String, String> hashMap = new HashMap<>(11);
            hashMap.put("\u62cd\u7167\u5165\u53e3", entrance);
            // type, delayMode and ratio are dereferenced without checks, so a null for any of them
            // throws NullPointerException before anything is logged.
            hashMap.put("\u62cd\u7167\u65b9\u5f0f", type.getMTStatisticsValue());
            hashMap.put("\u5ef6\u65f6", delayMode.statisticsValue);
            // A negative level omits the entry. Levels 2 and 1 each map to their own label, and
            // every other non-negative value, such as 0 or 5, takes the third label.
            if (expLevel >= 0) {
                String expLevelValue = expLevel == 2 ? "\u8c03\u9ad8"
                        : (expLevel == 1 ? "\u8c03\u4f4e" : "\u4e0d\u53d8");
                hashMap.put("\u5149\u7ebf\u8c03\u6574", expLevelValue);
            }
            if (isBackCamera) {
                hashMap.put("\u6444\u50cf\u5934", "\u540e\u7f6e");
                // For the back camera, the flash entry is added only for LIGHT and CLOSE; any
                // other flash mode leaves it out.
                CamProperty.FlashMode flashMode = CameraSettings.getFlashMode();
                String flashValue = null;
                if (flashMode == CamProperty.FlashMode.LIGHT) {
                    flashValue = "\u540e\u7f6e\u95ea\u5149\u5e38\u4eae";
                } else if (flashMode == CamProperty.FlashMode.CLOSE) {
                    flashValue = "\u540e\u7f6e\u95ea\u5149\u5173";
                }
                if (flashValue != null) {
                    hashMap.put("\u95ea\u5149\u706f", flashValue);
                }
            } else {
                hashMap.put("\u6444\u50cf\u5934", "\u524d\u7f6e");
                // The front camera always records the fill-light state, under the same key the
                // back camera uses for flash.
                String fillLightValue = CameraSettings.isFillLightNeeded() ?
                        "\u524d\u7f6e\u8865\u5149\u5f00\u542f" : "\u524d\u7f6e\u8865\u5149\u5173\u95ed";
                hashMap.put("\u95ea\u5149\u706f", fillLightValue);
            }
            hashMap.put("\u5feb\u901f\u62cd\u7167", CameraSettings.isCameraQuick()
                    ? "\u5f00" : "\u5173");
            hashMap.put("\u62cd\u7167\u5206\u8fa8\u7387", ratio.getStatisticsValue());
            if (isBeauty != null) {
                hashMap.put("\u5b9e\u65f6\u5986\u5bb9\u5f00\u5173",
                        !isBeauty ? "\u5173" : "\u5f00");
            }
            // The original-image entry is written only when isOriginal is false; with true the key
            // is absent.
            if (!isOriginal) {
                hashMap.put("\u539f\u56fe", "\u539f\u56fe");
            }

            AnalyticsAgent.logEvent("camera_phototaken", EventType.ACTION, hashMap);
            Debug.debug("CameraStatistics", hashMap.toString());
        }
    }

    /**
     * Each capture method carries the fixed label that logPhotoTaken records as its capture-method
     * value.
     */
    enum TakeType {
        BUTTON("\u70b9\u51fb\u62cd\u7167\u6309\u94ae\u62cd\u6444"),
        TOUCH_SCREEN("\u89e6\u5c4f\u62cd\u6444"),
        VOLUME_KEY("\u97f3\u91cf\u952e\u62cd\u6444"),
        MAKEUP_BUTTON("\u70b9\u51fb\u975e\u5986\u5bb9\u680f\u62cd\u7167\u952e\u62cd\u7167"),
        MAKEUP_PANEL_BUTTON("\u70b9\u51fb\u5986\u5bb9\u680f\u62cd\u7167\u952e\u62cd\u7167");

        private String mMTStatisticsValue;

        public String getMTStatisticsValue() {
            return mMTStatisticsValue;
        }

        TakeType(String value) {
            mMTStatisticsValue = value;
        }
    }
}
