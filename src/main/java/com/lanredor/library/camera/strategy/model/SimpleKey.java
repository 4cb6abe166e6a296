/*
 * KeyedConfig under prefix simpleKey whose identity is only its two parts; defaultKey uses the
 * default parts.
 */
package com.lanredor.library.camera.strategy.model;

public class SimpleKey extends KeyedConfig {

  public static final SimpleKey defaultKey = new SimpleKey();

  public SimpleKey() {
    super("simpleKey");
  }

  public SimpleKey(String firstKey, String secondKey){
    super("simpleKey", firstKey, secondKey);
  }

} // <-- SimpleKey
