/*
 * Config identified by two key parts, with empty parts replaced by the Defaults values; equality
 * and hashing depend only on those parts.
 */
package com.lanredor.library.camera.strategy.model;

import android.text.TextUtils;

public abstract class KeyedConfig extends StrategyConfigBase {

  public KeyedConfig(String prefix) {
    super(prefix);
    applyDefaults();
  }

  public KeyedConfig(String prefix, String firstPart, String secondPart) {
    super(prefix);
    this.firstPart = firstPart;
    this.secondPart = secondPart;
    applyDefaults();
  }

  /**
   * Called from both constructors after the parts are set; fullKey puts the second part first,
   * e.g. first a and second b give ba.
   */
  private void applyDefaults() {
    if (TextUtils.isEmpty(firstPart)) {
      firstPart = Defaults.getDefaultFirst();
    }
    if (TextUtils.isEmpty(secondPart)) {
      secondPart = Defaults.getDefaultSecond();
    }
    fullKey = secondPart + firstPart;
  }

  private String firstPart;
  private String secondPart;

  private String fullKey;


  protected String getFullKey(){
    return fullKey;
  }

  public String getFirstPart() {
    return this.firstPart;
  }

  public String getSecondPart() {
    return this.secondPart;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof KeyedConfig)) {
      return false;
    }
    KeyedConfig r = (KeyedConfig) obj;
    // Compares only the two parts, so subclasses with equal parts match here; Ratio adds its own
    // checks.
    return (getFirstPart().equals(r.getFirstPart()) && getSecondPart().equals(r.getSecondPart()));
  }

  public int hashCode() {
    return fullKey.hashCode();
  }

} // <-- KeyedConfig
