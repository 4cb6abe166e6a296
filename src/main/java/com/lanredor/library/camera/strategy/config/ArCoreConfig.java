/*
 * Binds the shared remote config map to the key prefix "camera_arCore_", so every lookup through
 * the base class uses that prefix.
 */
package com.lanredor.library.camera.strategy.config;

import com.lanredor.library.camera.strategy.model.StrategyConfigBase;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

/**
 * ArCore配置类
 */
public class ArCoreConfig extends StrategyConfigBase {
    public ArCoreConfig(Map<String, ConfigValue> map) {
        super("camera_arCore_", map);
    }
}
