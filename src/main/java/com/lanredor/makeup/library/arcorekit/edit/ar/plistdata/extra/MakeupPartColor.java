/*
 * Wraps a makeup part color that the kernel parses from a plist suffix. parse must succeed before
 * any getter is called.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra;

import com.lanredor.makeup.library.arcorekit.edit.ar.kernel.KernelManager;
import com.lanredor.mtlab.arkernelinterface.core.ParseData.ARKernelMakeupPartColorData;

public class MakeupPartColor {
  private String source;
  private ARKernelMakeupPartColorData colorData;

  /**
   * Every getter calls this first, so reading before a successful parse throws a RuntimeException.
   */
  private void ensureParsed() {
    if(null == colorData) {
      throw new RuntimeException("method[parse] never invoked");
    }
  }

  public int getAlpha() {
    ensureParsed();
    return colorData.getAlpha();
  }

  public void parse(String colorPlistSubfix) {
    // Parsing happens once. A later call with another suffix is ignored and the first result is
    // kept, but if the kernel returned null, the next call tries again.
    if (null != colorData) {
      return;
    }
    source = colorPlistSubfix;
    colorData = KernelManager.getInstance().parseMakeupPartColor(source);
  }

  public float[] getRGBA() {
    ensureParsed();
    return colorData.getRGBA();
  }

  public float getOpacity() {
    ensureParsed();
    return colorData.getOpacity();
  }

  public boolean isParseFailed() {
    ensureParsed();
    return !colorData.isParseSuccess();
  }
}
