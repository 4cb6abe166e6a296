/*
 * Process-wide holder that builds and caches the camera strategy config. buildStrategy reads the
 * entries of the camera and camerarender remote config keys and turns them into the main and ratio
 * strategies through their factories. It then stores the result and marks the manager initialized.
 * getCachedStrategy reuses the stored result, while getDefaultStrategy always rebuilds and
 * replaces it.
 */
package com.lanredor.library.camera.strategy;

import com.lanredor.library.camera.strategy.model.ConfigProvider;
import com.lanredor.library.camera.strategy.model.StrategyConfig;
import com.lanredor.library.camera.strategy.config.MTCameraConfigFactory;
import com.lanredor.library.camera.strategy.key.ConfigKey;
import com.lanredor.library.camera.strategy.log.StrategyLog;
import com.lanredor.library.camera.strategy.render.RenderConfigFactory;
import com.lanredor.remote.config.ConfigValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 策略管理器，负责从 ConfigProvider 获取配置并构建 StrategyConfig。
 */
public class StrategyManager {

    /**
     * Volatile so the double-checked lock in getInstance never sees a partly built instance.
     */
    private static volatile StrategyManager
            instance = null;

    private Integer maxRetries = 4;

    /**
     * Volatile so a config built on one thread is seen by other threads reading it in
     * getCachedStrategy.
     */
    private volatile StrategyConfig strategy = null;

    private ConfigKey cameraCache = new ConfigKey("camera");

    private ConfigKey cameraRenderCache = new ConfigKey("camerarender");

    private StrategyManager() {
    }

    public static StrategyManager getInstance() {
        if (instance == null) {
            synchronized (StrategyManager.class) {
                if (instance == null) {
                    instance = new StrategyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 使用 ConfigProvider 激活策略（不输出调试日志）。
     */
    public StrategyConfig buildStrategy(ConfigProvider connector) {
        return buildStrategy(connector, false);
    }

    /**
     * 使用 ConfigProvider 激活策略。
     *
     * @param connector  配置提供者
     * @param printDebug 是否输出策略详情到日志
     */
    public StrategyConfig buildStrategy(ConfigProvider connector, boolean printDebug) {
        Map<String, ConfigValue> cameraConfig;
        Map<String, ConfigValue> cameraRenderConfig;
        // If the remote config cannot be read, empty maps are used and a strategy is still built
        // from them.
        try {
            cameraConfig = cameraCache.toRemoteConfig().getEntries();
            cameraRenderConfig = cameraRenderCache.toRemoteConfig().getEntries();
        } catch (Exception e) {
            if (StrategyLog.isEnabled()) {
                StrategyLog.logError("MTCameraStrategy", "online config not init");
            }
            cameraConfig = new HashMap<>(16);
            cameraRenderConfig = new HashMap<>(16);
        }

        // Printing needs both the flag and logging to be enabled; entries of both maps are logged
        // between marker lines.
        if (printDebug && StrategyLog.isEnabled()) {
            StrategyLog.debug("MTCameraStrategy", "StrategyKey ||==============");
            if (cameraConfig != null && !cameraConfig.isEmpty()) {
                for (Map.Entry<String, ConfigValue> entry : cameraConfig.entrySet()) {
                    StrategyLog.debug("MTCameraStrategy", "StrategyKey " + entry.getKey() + " " + entry.getValue().getValue());
                }
            }
            if (cameraRenderConfig != null && !cameraRenderConfig.isEmpty()) {
                for (Map.Entry<String, ConfigValue> entry : cameraRenderConfig.entrySet()) {
                    StrategyLog.debug("MTCameraStrategy", "StrategyKey " + entry.getKey() + " " + entry.getValue().getValue());
                }
            }
            StrategyLog.debug("MTCameraStrategy", "StrategyKey ==============||");
        }

        StrategyConfig strategyConfig = new StrategyConfig();
        strategyConfig.setMainStrategy(MTCameraConfigFactory.create(cameraConfig, connector));
        strategyConfig.setRatioStrategy(RenderConfigFactory.create(cameraRenderConfig, connector));

        // Every build replaces the cached strategy, including builds with a null connector.
        strategy = strategyConfig;
        initialized = true;
        return strategyConfig;
    }

    public boolean isInitialized() {
        return initialized;
    }

    private boolean initialized = false;

    /**
     * Builds only when nothing is cached yet, using a null connector and printing debug output
     * whenever logging is enabled.
     */
    public StrategyConfig getCachedStrategy() {
        if (strategy != null) {
            return strategy;
        }
        boolean printDebug = StrategyLog.isEnabled();
        return buildStrategy(null, printDebug);
    }

    /**
     * Rebuilds with a null connector on every call, so it also replaces the cached strategy.
     */
    public StrategyConfig getDefaultStrategy() {
        return buildStrategy(null);
    }
}
