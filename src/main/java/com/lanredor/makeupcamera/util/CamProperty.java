/*
 * Defines the camera's self-timer, flash and preview-ratio options as enums. Each constant carries
 * an int code for persistence, plus UI resources and a statistics label. CameraSettings stores
 * only those codes and turns them back into constants through each enum's static get, which falls
 * back to a default constant for a code it does not know. PreviewRatio also bundles camera
 * size-selection settings and a render-size cap chosen by screen tier, all computed once when the
 * enum is first loaded.
 */
package com.lanredor.makeupcamera.util;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeup.library.camerakit.CameraSizeSelector;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupcore.util.ScreenSizeUtil;
import com.bratavel.app.BlinkHub;

public class CamProperty {
    /**
     * Self-timer choices: value is the code written to preferences, and checkTipTextId and resId
     * are string and drawable resources. In every constant delayedMode equals value.
     */
    public enum DelayMode {
        NORMAL(0, BlinkHub.string.setting_delay_close, BlinkHub.drawable.camera_later_off_ibtn_sel, "延时关", 0),
        TIMING_3(1, BlinkHub.string.setting_delay_three, BlinkHub.drawable.camera_later_3s_ibtn_sel, "3s", 1),
        TIMING_6(2, BlinkHub.string.setting_delay_six, BlinkHub.drawable.camera_later_6s_ibtn_sel, "6s", 2);

        public int value;
        public int checkTipTextId;
        public int resId;
        public String statisticsValue;
        public int delayedMode;

        DelayMode(int value,
                  int checkTipTextId,
                  int resId,
                  String statisticsValue,
                  int delayedMode) {
            this.value = value;
            this.checkTipTextId = checkTipTextId;
            this.resId = resId;
            this.statisticsValue = statisticsValue;
            this.delayedMode = delayedMode;
        }

        /**
         * Matches on the stored code rather than the ordinal, so saved codes stay valid if
         * constants are reordered. An unknown code such as 5 yields NORMAL.
         */
        public static DelayMode get(int value) {
            for (DelayMode delayMode : DelayMode.values()) {
                if (delayMode.value == value) {
                    return delayMode;
                }
            }
            return NORMAL;
        }
    }

    /**
     * Codes are 0 and 3, not consecutive, so lookups must go through value and never through
     * ordinal.
     */
    public enum FlashMode {
        CLOSE(0, BlinkHub.drawable.camera_flash_off_ibtn_normal, "off"),
        LIGHT(3, BlinkHub.drawable.camera_flash_always_ibtn_normal, "torch");

        public int value;
        public int resId;
        public String sdkFlashMode;

        FlashMode(int value,
                  int resId,
                  String sdkFlashMode) {
            this.value = value;
            this.resId = resId;
            this.sdkFlashMode = sdkFlashMode;
        }

        /**
         * Any code other than 0 or 3, for example 1, maps to CLOSE.
         */
        public static FlashMode get(int value) {
            for (FlashMode flashMode : FlashMode.values()) {
                if (flashMode.value == value) {
                    return flashMode;
                }
            }
            return CLOSE;
        }
    }

    /**
     * Constructor arguments are evaluated during enum class initialization, so screen tier, screen
     * width and notch height are read once, when PreviewRatio is first touched, and are not
     * refreshed afterwards.
     */
    public enum PreviewRatio {
        _4_3(0,
                new CameraSizeSelector.CameraSettingsBuilder(MTCamera.ScaleMode.ratio4to3)
                        .setLowerSize(new MTCamera.Size(1920, 1440))
                        .build(),
                getMaxRenderSize_4_3(),
                "4:3"),
        /**
         * Reuses the same Size object as _4_3, which only compiles and works because _4_3 is
         * declared and built first; this constant must stay after it.
         */
        _1_1(1,
                new CameraSizeSelector.CameraSettingsBuilder(MTCamera.ScaleMode.ratio1to1)
                        .setLowerSize(new MTCamera.Size(1920, 1440))
                        .setOrientation(getPreviewMarginTopFor_1_1())
                        .build(),
                _4_3.mMaxRenderSize,
                "1:1"),
        FULL_SCREEN(2,
                new CameraSizeSelector.CameraSettingsBuilder(MTCamera.ScaleMode.fullScreen)
                        .setLowerSize(new MTCamera.Size(1920, 1080)) // align 16:9
                        .build(),
                getMaxRenderSize_16_9(),
                "全屏");

        private int mValue;
        private CameraSizeSelector.CameraSettings mCameraSizeConfig;
        private MTCamera.Size mMaxRenderSize;
        private String mStatisticsValue;

        PreviewRatio(int value, CameraSizeSelector.CameraSettings cameraSizeConfig, MTCamera.Size maxRenderSize, String statisticsValue) {
            mValue = value;
            mCameraSizeConfig = cameraSizeConfig;
            mMaxRenderSize = maxRenderSize;
            mStatisticsValue = statisticsValue;
        }

        /**
         * Falls back to _4_3 for an unknown code, while CameraSettings uses FULL_SCREEN as the
         * default when no key is stored.
         */
        public static PreviewRatio get(int value) {
            for (PreviewRatio previewRatio : values()) {
                if (previewRatio.mValue == value) {
                    return previewRatio;
                }
            }
            return _4_3;
        }

        /**
         * Checks small before mid; any screen reported as neither gets the largest cap.
         */
        private static MTCamera.Size getMaxRenderSize_16_9() {
            if (ScreenSizeUtil.isSmallScreen()) {
                return new MTCamera.Size(864, 480);
            } else if (ScreenSizeUtil.isMidScreen()) {
                return new MTCamera.Size(960, 540);
            } else {
                return new MTCamera.Size(1280, 720);
            }
        }

        /**
         * All three tiers here are exact 4:3 sizes, picked in the same small-then-mid order.
         */
        private static MTCamera.Size getMaxRenderSize_4_3() {
            if (ScreenSizeUtil.isSmallScreen()) {
                return new MTCamera.Size(800, 600);
            } else if (ScreenSizeUtil.isMidScreen()) {
                return new MTCamera.Size(960, 720);
            } else {
                return new MTCamera.Size(1280, 960);
            }
        }

        /**
         * Half the height difference between a 4:3 and a 1:1 preview at screen width, plus notch
         * height. For example, width 1080 and notch 80 give (1440 - 1080) / 2 + 80 = 260.
         */
        private static int getPreviewMarginTopFor_1_1() {
            int screenWidth = DensityUtil.getScreenWidth();
            int topMargin = NotchScreenCompat.getNotchHeight(BaseApplication.getApplication());
            // (4/3 高度 - 1:1 高度）/ 2 = preview margin top
            int previewMarginTop = (screenWidth * 4 / 3 - screenWidth) / 2 + topMargin;
            return previewMarginTop;
        }

        public CameraSizeSelector.CameraSettings getCameraSizeConfig() {
            return mCameraSizeConfig;
        }

        public MTCamera.Size getMaxRenderSize() {
            return mMaxRenderSize;
        }

        public String getStatisticsValue() {
            return mStatisticsValue;
        }

        public int getValue() {
            return mValue;
        }
    }
}
