/*
 * Reads Camera2 options from the remote config map under prefix "camera_camera2_". isNeedOpen
 * looks up "camera_camera2_isNeedOpen" through the base resolveBoolean and passes the default and
 * device string on unchanged.
 */
package com.lanredor.library.camera.strategy.config;

import com.lanredor.library.camera.strategy.model.StrategyConfigBase;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

/**
 * Camera2配置类
 */
public class Camera2Config extends StrategyConfigBase {
    public Camera2Config(Map<String, ConfigValue> map) {
        super("camera_camera2_", map);
    }

    /**
     * Camera2是否需要开启
     */
    public Boolean isNeedOpen(String faceOpenDefault, String mDevice) {
        return resolveBoolean(getPrefix() + "isNeedOpen",
                faceOpenDefault,
                mDevice);
    }

}
