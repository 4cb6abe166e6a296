/*
 * Key for ratio-based config entries: two key parts plus a numerator and a denominator.
 */
package com.lanredor.library.camera.strategy.model;

public class Ratio extends KeyedConfig {

  private int numerator;

  private int denominator;

  public static final Ratio defaultRatio = new Ratio(0, 1);

  public Ratio() {
    super("ratio");
    // key appends both numbers to fullKey, e.g. parts a and b with 4 and 3 give ba43; 41 and 3
    // would give the same text, but equals still tells them apart.
    this.key = super.getFullKey() + numerator + denominator;
  }

  public Ratio(int numerator, int denominator) {
    super("ratio");
    this.numerator = numerator;
    this.denominator = denominator;
    this.key = super.getFullKey() + numerator + denominator;
  }

  public Ratio(String firstPart, String secondPart, int numerator, int denominator) {
    super("ratio", firstPart, secondPart);
    this.numerator = numerator;
    this.denominator = denominator;
    this.key = this.getFullKey() + numerator + denominator;
  }

  private String key;

  public static Ratio create(String firstKey, String secondKey) {
    // Uses defaultRatio's 0 and 1, so the result's getRatio is 0.
    return new Ratio(firstKey, secondKey, defaultRatio.numerator, defaultRatio.denominator);
  }

  public float getRatio() {
    return 1.0f * numerator / denominator;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    // super.equals checks the parts; the instanceof check then rejects a SimpleKey with the same
    // parts.
    if (!super.equals(obj)) {
      return false;
    }
    if (!(obj instanceof Ratio)) {
      return false;
    }
    Ratio r = (Ratio) obj;
    return (getFirstPart().equals(r.getFirstPart()) && getSecondPart().equals(r.getSecondPart())
        && numerator == r.numerator && denominator == r.denominator);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }
}
