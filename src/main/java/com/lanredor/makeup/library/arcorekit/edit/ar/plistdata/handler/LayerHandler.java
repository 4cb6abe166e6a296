/*
 * Contract for objects that process plist layer data, with reset, per-item handle and release
 * hooks.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.handler;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;

public interface LayerHandler {
  void reset();
  void handle(PlistDataBase plistData);
  void release();
}
