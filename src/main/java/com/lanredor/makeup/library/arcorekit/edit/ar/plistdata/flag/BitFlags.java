package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag;

/**
 * A wrapper for bit OR
 * @see #hasFlag(int)
 */
public class BitFlags {
  private int bits;

  public void addFlag(int flagBit) {
    bits |= flagBit;
  }

  /**
   * return true if this bit field contains the specific bit flag
   */
  public boolean hasFlag(int flagBit) {
    // True if any bit of flagBit is set, not only when all of them are.
    return (flagBit & bits) != 0;
  }
}
