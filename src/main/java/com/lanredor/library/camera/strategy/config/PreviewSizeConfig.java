/*
 * Reads preview-size limits under prefix "camera_cameraCommon_previewSize_", one key per getter.
 * maxSize, minSize and forceTargetSize go through resolveSizes into Ratio-keyed maps, and
 * defaultSize goes through resolveSimpleKeys into a SimpleKey-keyed map. The caller's default
 * string and options are forwarded untouched, so parsing and fallback happen in the base class.
 * For example, getMinSizes reads "camera_cameraCommon_previewSize_minSize".
 */
package com.lanredor.library.camera.strategy.config;

import com.lanredor.library.camera.strategy.model.Ratio;
import com.lanredor.library.camera.strategy.model.SimpleKey;
import com.lanredor.library.camera.strategy.model.SizeConfig;
import com.lanredor.library.camera.strategy.model.StrategyConfigBase;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

/**
 * 通用配置类,对应key：camera_cameraCommon_previewSize_{configName}
 */
public class PreviewSizeConfig extends StrategyConfigBase {
    public PreviewSizeConfig(Map<String, ConfigValue> configs) {
        super("camera_cameraCommon_previewSize_", configs);
    }

    public Map<Ratio, SizeConfig> getMaxSizes(String maxSizesDefault, String configKeyOptions) {
        return resolveSizes(getPrefix() + "maxSize", maxSizesDefault, configKeyOptions);
    }

    public Map<SimpleKey, SizeConfig> getDefaultSizes(String defaultSizesDefault, String configKeyOptions) {
        return resolveSimpleKeys(getPrefix() + "defaultSize",
                defaultSizesDefault,
                configKeyOptions);
    }

    public Map<Ratio, SizeConfig> getMinSizes(String minSizesDefault, String configKeyOptions) {
        return resolveSizes(getPrefix() + "minSize", minSizesDefault, configKeyOptions);
    }

    public Map<Ratio, SizeConfig> getForceTargetSizes(String forceTargetSizesDefault, String configKeyOptions) {
        return resolveSizes(getPrefix() + "forceTargetSize",
                forceTargetSizesDefault,
                configKeyOptions);
    }
}
