/*
 * Reads picture-size rules under prefix "camera_cameraCommon_pictureSize_". Each getter appends
 * its name to the prefix; for example, getExpectSizes looks up
 * "camera_cameraCommon_pictureSize_expectSize". The caller's default string and options go
 * unchanged to the base resolver, which returns a Ratio-keyed map. CameraCommonConfig may use an
 * instance from the provider instead of constructing one.
 */
package com.lanredor.library.camera.strategy.config;

import com.lanredor.library.camera.strategy.model.PictureRatio;
import com.lanredor.library.camera.strategy.model.Ratio;
import com.lanredor.library.camera.strategy.model.SizeConfig;
import com.lanredor.library.camera.strategy.model.StrategyConfigBase;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

/**
 * 通用配置类，对应key：camera_cameraCommon_pictureSize_{configName}
 */
public class PictureSizeConfig extends StrategyConfigBase {
    public PictureSizeConfig(Map<String, ConfigValue> configs) {
        super("camera_cameraCommon_pictureSize_", configs);
    }

    public Map<Ratio, SizeConfig> getExpectSizes(String expectSizesDefault, String configKeyOptions) {
        return resolveSizes(getPrefix() + "expectSize",
                expectSizesDefault,
                configKeyOptions);
    }

    public Map<Ratio, PictureRatio> getPreferentialRatios(String preferentialRatiosDefault,
                                                          String configKeyOptions) {
        return resolveRatios(getPrefix() + "preferentialRatio",
                preferentialRatiosDefault,
                configKeyOptions);
    }
}
