/*
 * Supplies the first and second key parts used when a caller's part is empty, and tests whether a
 * given part equals each.
 */
package com.lanredor.library.camera.strategy.model;

public class Defaults {

  public static String getDefaultFirst() {
    return "tDef";
  }


  public static boolean isDefaultFirst(final String key) {
    return "tDef".equals(key);
  }


  public static String getDefaultSecond() {
    return "sDef";
  }


  public static boolean isDefaultSecond(final String key) {
    return "sDef".equals(key);
  }
} // Defaults
