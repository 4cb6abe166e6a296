package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.registry;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;

import java.util.HashMap;

public class LayerRegistry {
  /**
   * Keeps at most one data object per type. The initial capacity is the number of enum values, so
   * one entry per type fits without resizing.
   */
  private HashMap<ARPlistDataType, PlistDataBase> map = new HashMap<ARPlistDataType, PlistDataBase>(ARPlistDataType.values().length);

  public PlistDataBase remove(ARPlistDataType plistDataType) {
    return map.remove(plistDataType);
  }

//获取类型相关数据，入map
  public void add(PlistDataBase plistData) {
    ARPlistDataType plistDataType = plistData.getType();
    // A later add with the same type replaces the earlier entry, and get or remove return null for
    // a type never added.
    map.put(plistDataType, plistData);
  }

  public PlistDataBase get(ARPlistDataType plistDataType) {
    return map.get(plistDataType);
  }
}
