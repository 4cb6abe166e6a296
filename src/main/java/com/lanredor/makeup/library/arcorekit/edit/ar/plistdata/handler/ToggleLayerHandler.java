/*
 * Makes at most one VisibilityPlistData with a global filter visible per pass. The first such item
 * handled after reset is shown and later ones are hidden. The selected flag carries across handle
 * calls, so reset must run before each new pass. Other data types pass through unchanged.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.handler;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.VisibilityPlistData;

public class ToggleLayerHandler implements LayerHandler {
  private boolean selected;

  @Override
  public void reset() {
    selected = false;
  }

  @Override
  public void handle(PlistDataBase plistData) {
    if (plistData instanceof VisibilityPlistData) {
      VisibilityPlistData filterData = (VisibilityPlistData) plistData;
      // only the first applicable data after a reset is made visible
      if (filterData.hasGlobalFilter()) {
        boolean nextVisible = false;
        if (!selected) {
          nextVisible = true;
          selected = true;
        }
        filterData.setFilterVisible(nextVisible);
        // Refresh runs for hidden items as well, so each one applies its new visibility.
        filterData.refresh();
      }
    }
  }

  @Override
  public void release() {

  }
}
