/*
 * Binds the shared remote config map to the key prefix "camera_camera1_", so every lookup through
 * the base class uses that prefix.
 */
package com.lanredor.library.camera.strategy.config;

import com.lanredor.library.camera.strategy.model.StrategyConfigBase;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

/**
 * Camera1配置类
 */
public class Camera1Config extends StrategyConfigBase {
    public Camera1Config(Map<String, ConfigValue> map) {
        super("camera_camera1_", map);
    }
}
