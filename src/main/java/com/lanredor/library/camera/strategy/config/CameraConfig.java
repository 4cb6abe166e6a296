/*
 * Root of the camera config tree. The constructor registers prefix "camera_" with the base class,
 * then builds one child config per area from the same map, and each child reads its own prefix
 * beneath "camera_". Only the common config also receives the provider. The children are created
 * in the constructor, so the getters return objects afterwards, but the common config's size
 * sub-configs can still be null.
 */
package com.lanredor.library.camera.strategy.config;

import com.lanredor.library.camera.strategy.model.ConfigProvider;
import com.lanredor.library.camera.strategy.model.StrategyConfigBase;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

/**
 * camera配置类，对应：key：camera_
 */
public class CameraConfig extends StrategyConfigBase {
    private CameraCommonConfig commonConfig;
    private Camera1Config camera1Config;
    private Camera2Config camera2Config;
    private ArCoreConfig arCoreConfig;

    private SimpleConfig simpleConfig;

    public CameraConfig(Map<String, ConfigValue> configs, ConfigProvider configProvider) {
        super("camera_", configs, configProvider);
        initConfigs(configs, configProvider);
    }

    private void initConfigs(Map<String, ConfigValue> configs, ConfigProvider configProvider) {
        commonConfig = new CameraCommonConfig(configs, configProvider);
        camera1Config = new Camera1Config(configs);
        camera2Config = new Camera2Config(configs);
        arCoreConfig = new ArCoreConfig(configs);
        simpleConfig = new SimpleConfig(configs);
    }

    public CameraCommonConfig getCommonConfig() {
        return commonConfig;
    }

    public SimpleConfig getSimpleConfig() {
        return simpleConfig;
    }

    public Camera1Config getCamera1Config() {
        return camera1Config;
    }

    public Camera2Config getCamera2Config() {
        return camera2Config;
    }
}
