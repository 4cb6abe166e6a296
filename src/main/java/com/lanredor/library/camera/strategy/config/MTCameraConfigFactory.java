/*
 * Single entry point that builds the CameraConfig tree. When strategy logging is on, it first logs
 * the map size, counting a null map as 0.
 */
package com.lanredor.library.camera.strategy.config;

import com.lanredor.library.camera.strategy.model.ConfigProvider;
import com.lanredor.library.camera.strategy.log.StrategyLog;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

public class MTCameraConfigFactory {
    public static CameraConfig create(Map<String, ConfigValue> configs,
                                      ConfigProvider configProvider){
        if (StrategyLog.isEnabled()) {
            StrategyLog.debug("MTCameraConfigSimpleFactory", "createConfig configs:" + (configs == null ? 0 : configs.size()));
        }
        return new CameraConfig(configs, configProvider);
    }
}
