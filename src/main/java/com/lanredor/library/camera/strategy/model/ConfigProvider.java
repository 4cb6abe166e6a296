/*
 * Returns null for any key; getFromProvider in StrategyConfigBase delegates here when a provider
 * is set.
 */
package com.lanredor.library.camera.strategy.model;

import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

public class ConfigProvider {

  public Object getValue(String key, Map<String, ConfigValue> configs) {
    return null;
  }
} // ConfigProvider
