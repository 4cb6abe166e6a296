package com.lanredor.library.camera.strategy.adapter;

import com.lanredor.library.camera.strategy.StrategyManager;

public abstract class AdapterConfig extends ConfigStrategyAdapter {

  public static class AdapterConfigBuilder extends AdapterBuilder<AdapterConfigBuilder> {

  }

  /**
   * Built once at class load, so it captures whatever strategy StrategyManager holds at that
   * moment.
   */
  private static AdapterConfigBuilder defaultBuilder = new AdapterConfigBuilder().setStrategy(StrategyManager.getInstance().getCachedStrategy())
  // 默认开启
  .setActive(true);

  /**
   * The builder matters only on the first call; later calls return the same instance.
   */
  public static AdapterConfig getInstance() {
    return SimpleStrategyAdapter.getInstance(defaultBuilder);
  }

  public abstract Boolean isEnabled();

  public abstract Boolean isPreviewEnabled();

  public abstract Long getThreshold();

  public AdapterConfig(final AdapterConfigBuilder builder) {
    super(builder);
  }

} // AdapterConfig
