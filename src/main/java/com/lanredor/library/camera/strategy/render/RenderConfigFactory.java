/*
 * Returns the provider's RenderConfig for prefix "render_" when the provider gives one. With no
 * provider, or with any other value, it builds a fresh RenderConfig from the map.
 */
package com.lanredor.library.camera.strategy.render;

import com.lanredor.library.camera.strategy.model.ConfigProvider;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

public class RenderConfigFactory {
    public static RenderConfig create(Map<String, ConfigValue> configs,
                                      ConfigProvider configProvider) {
        Object configValue = configProvider == null ? null : configProvider.getValue("render_", configs);
        if (configValue instanceof RenderConfig) {
            return (RenderConfig) configValue;
        } else {
            return new RenderConfig(configs);
        }
    }
}
