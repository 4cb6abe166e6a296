/*
 * Reads render settings from the map under prefix "render_". isConfigEnabled resolves
 * "render_configEnable" as a Boolean, and getTextureSizes resolves "render_textureSize" into a
 * Ratio-keyed size map. Both forward the caller's default and options to the base class.
 * RenderConfigFactory may hand out an instance from the provider instead of a new one.
 */
package com.lanredor.library.camera.strategy.render;

import com.lanredor.library.camera.strategy.model.Ratio;
import com.lanredor.library.camera.strategy.model.SizeConfig;
import com.lanredor.library.camera.strategy.model.StrategyConfigBase;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

/**
 * 渲染配置类，对应key：render_{configName}
 */
public class RenderConfig extends StrategyConfigBase {
    public RenderConfig(Map<String, ConfigValue> configs) {
        super("render_", configs);
    }

    public Boolean isConfigEnabled(String isConfigEnabledDefault, String configKeyOptions) {
        return resolveBoolean(getPrefix() + "configEnable",
                isConfigEnabledDefault,
                configKeyOptions);
    }

    public Map<Ratio, SizeConfig> getTextureSizes(String textureSizesDefault, String configKeyOptions) {
        return resolveSizes(getPrefix() + "textureSize",
                textureSizesDefault,
                configKeyOptions);
    }
}
