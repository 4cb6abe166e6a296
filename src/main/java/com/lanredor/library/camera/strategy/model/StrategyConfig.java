/*
 * Container for two sub-configs, the main CameraConfig and the RenderConfig, under prefix
 * strategy_. SimpleStrategyAdapter reads its SimpleConfig from the main one and fails to
 * initialise when that is null.
 */
package com.lanredor.library.camera.strategy.model;

import com.lanredor.library.camera.strategy.config.CameraConfig;
import com.lanredor.library.camera.strategy.render.RenderConfig;

public class StrategyConfig extends StrategyConfigBase {

  private CameraConfig mainStrategy;

  private RenderConfig ratioStrategy;


  public StrategyConfig() {
    super("strategy_");
  }

  public void setMainStrategy(CameraConfig mainStrategy) {
    this.mainStrategy = mainStrategy;
  }

  public void setRatioStrategy(RenderConfig ratioStrategy) {
    this.ratioStrategy = ratioStrategy;
  }

  public CameraConfig getMainStrategy() {
    return mainStrategy;
  }

  public RenderConfig getRatioStrategy() {
    return ratioStrategy;
  }
} // StrategyConfig
