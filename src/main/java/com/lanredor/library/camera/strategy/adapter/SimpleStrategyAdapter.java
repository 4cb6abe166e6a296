/*
 * Exposes three SimpleConfig settings of the main strategy through a lazily created singleton. The
 * base constructor calls initStrategy, which stores that SimpleConfig. Until that has happened, or
 * if it failed, each getter returns null, so callers must handle null.
 */
package com.lanredor.library.camera.strategy.adapter;

import com.lanredor.library.camera.strategy.log.StrategyLog;
import com.lanredor.library.camera.strategy.model.StrategyConfig;
import com.lanredor.library.camera.strategy.config.SimpleConfig;

public class SimpleStrategyAdapter extends AdapterConfig {

  /**
   * Assigned in initStrategy while the super constructor runs; because this field has no
   * initializer, that value survives the rest of construction.
   */
  private SimpleConfig config;

  public SimpleStrategyAdapter(final AdapterConfigBuilder builder) {
    super(builder);
  }

  private static volatile SimpleStrategyAdapter instance;

  /**
   * Double-checked locking on the volatile field; only the first call's builder is used, and
   * builders passed later are ignored.
   */
  public static SimpleStrategyAdapter getInstance(final AdapterConfigBuilder builder) {
    if (instance == null) {
      synchronized (SimpleStrategyAdapter.class) {
        if (instance == null) {
          instance = new SimpleStrategyAdapter(builder);
        }
      }
    }
    return instance;
  }

  @Override
  public Boolean isEnabled() {
    if (config == null) {
      return null;
    }
    return config.isAsyncRecord();
  }

  @Override
  protected boolean initStrategy(StrategyConfig strategyConfig) {
    // active is copied before the base constructor calls this method, so it is readable here; an
    // inactive adapter is only logged and initialisation continues.
    if (!getActive()) {
      StrategyLog.debug("MTCameraSimpleStrategyAdapter", "it's not active");
    }

    if (strategyConfig == null || strategyConfig.getMainStrategy() == null) {
      if (StrategyLog.isEnabled()) {
        StrategyLog.logError("MTCameraSimpleStrategyAdapter", "init failed!");
      }
      return false;
    }

    if (StrategyLog.isEnabled()) {
      StrategyLog.debug("MTCameraSimpleStrategyAdapter", "init");
    }

    this.config = strategyConfig.getMainStrategy().getSimpleConfig();

    return true;
  }

  @Override
  public Boolean isPreviewEnabled() {
    if (config == null) {
      return null;
    }
    return config.isAsyncRecordFence();
  }

  @Override
  public Long getThreshold() {
    if (config == null) {
      return null;
    }
    return config.getMaxRecordPendingCount();
  }
}
