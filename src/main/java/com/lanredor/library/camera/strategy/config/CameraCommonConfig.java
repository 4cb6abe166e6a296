/*
 * Holds the common camera settings under prefix "camera_cameraCommon_" and owns the picture-size
 * and preview-size sub-configs. The constructor hands the map and provider to the base class
 * before initSizeConfigs calls getFromProvider. isConfigEnabled resolves
 * "camera_cameraCommon_configEnable" as a Boolean.
 */
package com.lanredor.library.camera.strategy.config;

import com.lanredor.library.camera.strategy.model.ConfigProvider;
import com.lanredor.library.camera.strategy.model.StrategyConfigBase;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

/**
 * 通用配置类，对应key：camera_cameraCommon_{configName}
 */
public class CameraCommonConfig extends StrategyConfigBase {
    private PictureSizeConfig pictureSize;
    private PreviewSizeConfig previewSize;

    public CameraCommonConfig(Map<String, ConfigValue> configs, ConfigProvider configProvider) {
        super("camera_cameraCommon_", configs, configProvider);
        initSizeConfigs(configs, configProvider);
    }

    private void initSizeConfigs(Map<String, ConfigValue> configs,
                                 ConfigProvider configProvider) {
        // With a null or empty map both sub-configs stay null, so getPictureSize and
        // getPreviewSize then return null and callers must check for it.
        if (null == configs || configs.isEmpty()) {
            return;
        }
        // If the provider gives a PictureSizeConfig for this prefix, that instance is reused as
        // is; any other value, null included, falls back to one built from the map.
        Object configValue = getFromProvider("camera_cameraCommon_pictureSize_");
        pictureSize = configValue instanceof PictureSizeConfig ? (PictureSizeConfig) configValue : new PictureSizeConfig(configs);
        previewSize = new PreviewSizeConfig(configs);
    }

    public Boolean isConfigEnabled(String isConfigEnabledDefault, String configKeyOptions) {
        return resolveBoolean(getPrefix() + "configEnable",
                isConfigEnabledDefault,
                configKeyOptions);
    }

    public PictureSizeConfig getPictureSize() {
        return pictureSize;
    }

    public PreviewSizeConfig getPreviewSize() {
        return previewSize;
    }
}
