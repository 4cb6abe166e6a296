package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.layer;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;

import java.util.Arrays;
import java.util.List;

public interface LayerOrder {
  int getLayerIndex(ARPlistDataType plistDataType, PlistDataBase plistData);

  LayerOrder DEFAULT = new LayerOrder() {
    // List position sets drawing depth. Inserting an entry shifts every later index, and a type
    // missing from the list makes getLayerIndex throw.
    private List<ARPlistDataType> order = Arrays.asList(
        ARPlistDataType.REMOVE_SPOTS
        , ARPlistDataType.BEAUTY//美肤
        , ARPlistDataType.REMOVE_EYEBROWS//去眉毛
        , ARPlistDataType.FOUNDATION//粉底
        , ARPlistDataType.MAKEUP_FIRST
        //region-eraser
        , ARPlistDataType.ERASER_START//橡皮擦
        //endregion-eraser
        , ARPlistDataType.BRONZERS//修容
        , ARPlistDataType.BLUSHER//腮红
        , ARPlistDataType.MOUTH//口红
        , ARPlistDataType.EYE_PUPIL//瞳
        , ARPlistDataType.EYESHADOW//眼影
        , ARPlistDataType.EYELINER//眼线
        , ARPlistDataType.EYELASH//睫毛
        , ARPlistDataType.EYEBROW//眉毛
        , ARPlistDataType.DOUBLE_EYELID//双眼皮
        , ARPlistDataType.HAIR_DAUB//染发
        , ARPlistDataType.HAIR//假发
        , ARPlistDataType.ERASER_END//橡皮擦
        , ARPlistDataType.FACE_LIFT//微整型
        , ARPlistDataType.ACCESSORIES//饰品
        , ARPlistDataType.HEADDRESS//头饰
        , ARPlistDataType.FACE_DECORATE//面部装饰
        , ARPlistDataType.EAR_DROP//耳饰
        , ARPlistDataType.EYE_DECORATE//眼部装饰
        , ARPlistDataType.NECKLACE//项链
        , ARPlistDataType.SPECIAL_FACE_DECORATE//脸部装饰
        , ARPlistDataType.BACKSIDE
        , ARPlistDataType.ATMOSPHERE
        , ARPlistDataType.MAKEUP_BACK
        , ARPlistDataType.HALF_FACE
        , ARPlistDataType.WATERMARK//水印
    );

    // With this list, faceLiftIndex is 18 and lastIndex is 30.
    private int faceLiftIndex = order.indexOf(ARPlistDataType.FACE_LIFT);
    private int lastIndex = order.size() - 1;

    @Override
    public int getLayerIndex(ARPlistDataType plistDataType, PlistDataBase plistData) {
      int index = order.indexOf(plistDataType);
      if (index == -1) {
        throw new RuntimeException("unspecific ar layer for plistDataType:" + plistDataType);
      }
      //face-lift goes last, layers before it keep their index
      int indexToFaceLift = index - faceLiftIndex;
      if (0 == indexToFaceLift) {
        return lastIndex;
      }
      if (indexToFaceLift < 0) {
        return index;
      }
      //sticky layers after face-lift move one slot down, the others go behind face-lift
      if (null != plistData && plistData.isSticky()) {
        return index - 1;
      }
      // Example: WATERMARK (30) gives 29 when sticky and 30 + 12 = 42 when not. Sticky types fill
      // 18..29 and the others 31..42, so face-lift at 30 sits between them.
      return lastIndex + indexToFaceLift;
    }
  };
}
