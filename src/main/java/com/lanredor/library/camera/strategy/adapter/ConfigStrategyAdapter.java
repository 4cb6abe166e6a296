/*
 * Adds no behaviour of its own; it only forwards the builder to StrategyAdapterBase.
 */
package com.lanredor.library.camera.strategy.adapter;

public abstract class ConfigStrategyAdapter extends StrategyAdapterBase {

  public ConfigStrategyAdapter(AdapterBuilder builder) {
    super(builder);
  }
} // ConfigStrategyAdapter
