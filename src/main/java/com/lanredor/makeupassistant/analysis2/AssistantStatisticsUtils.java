/*
 * Builds analytics events for the AI makeup assistant and sends them with AnalyticsAgent.logEvent.
 * Each method puts its parameters into a string map, taken either from its arguments or from the
 * analysis results held by the AnalysisManager singleton. SKU show events are deduplicated by
 * product uuid through two static maps: logSkuShow records products in pendingProducts,
 * commitPendingProducts turns that pending set into the reported set, and clearPendingProducts
 * empties both. The face and skin result events write a default into every slot they fill, so the
 * parameter set stays mostly fixed whatever the analysis returned.
 */
package com.lanredor.makeupassistant.analysis2;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.bean.AnalysisMaterialProduct;
import com.lanredor.makeupassistant.bean.AnalysisNativeResult;
import com.lanredor.makeupassistant.bean.NumberCountBean;
import com.lanredor.makeupassistant.bean.PandaEyeBean;
import com.lanredor.makeupassistant.bean.result.FacialReportBean;
import com.lanredor.makeupassistant.bean.result.SkinReportBean;
import com.lanredor.makeupassistant.bean.result.makeup.SkinPartResult;
import com.lanredor.makeupassistant.bean.wrinkle.ServerWrikleBean;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.NumberParser;
import com.lanredor.makeupeditor.configuration.PartPosition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistantStatisticsUtils {

  /**
   * Uuids whose show event counts as already reported, so logSkuShow skips them.
   * commitPendingProducts replaces this map as a whole, and clearPendingProducts empties it.
   */
  private static HashMap<String, AnalysisMaterialProduct> reportedProducts = new HashMap<>(8);
  /**
   * Products whose show event was sent since the last commit or clear. They only start suppressing
   * repeats once commitPendingProducts moves them into reportedProducts.
   */
  private static HashMap<String, AnalysisMaterialProduct> pendingProducts = new HashMap<>(8);

  /**
   * 记录开始的事件
   */
  public static void logStart() {
    AnalyticsAgent.logEvent("ai_start");
  }

  /**
   * 记录物料SKU展示的事件
   */
  public static void logSkuShow(AnalysisMaterialProduct product) {
    // Only reportedProducts is checked. A product shown twice before a commit therefore sends two
    // events, and its second put into pendingProducts just overwrites the first.
    if (product == null || reportedProducts.containsKey(product.getPro_uuid())) {
      return;
    }

    Map<String, String> map = new HashMap<>(1);
    // The category id maps to a PartPosition. Only mouth, eyebrow, blusher and eye shadow add a
    // parameter, with the product id as its value under a Chinese category key.
    PartPosition partPosition = PartPosition.get(NumberParser.parseIntOrZero(product.getCategory_id()));
    if (partPosition == PartPosition.MOUTH) {
      map.put("口红", product.getProduct_id());
    } else if (partPosition == PartPosition.EYE_BROW) {
      map.put("眉毛", product.getProduct_id());
    } else if (partPosition == PartPosition.BLUSHER) {
      map.put("腮红", product.getProduct_id());
    } else if (partPosition == PartPosition.EYE_SHADOW) {
      map.put("眼影", product.getProduct_id());
    }

    // For any other category the map stays empty, so nothing is sent and the product is not
    // recorded as pending.
    if (!map.isEmpty()) {
      AnalyticsAgent.logEvent("ai_skushow", map);
      pendingProducts.put(product.getPro_uuid(), product);
    }
  }

  /**
   * 记录进入小助手时的入口及协议位置
   */
  public static void logAssistantEntry(String name, int posIndex) {
    Map<String, String> map = new HashMap<>(2);
    map.put("入口", name);
    // A negative posIndex means there is no protocol position, so the parameter is left out rather
    // than sent as, for example, "-1".
    if (posIndex >= 0) {
      map.put("协议位置", String.valueOf(posIndex));
    }
    AnalyticsAgent.logEvent("ai_mzgj", map);
  }

  /**
   * 记录打开面部检测结果的方式
   */
  public static void logFaceResultEntry(boolean fromTablayout) {
    HashMap<String, String> map = new HashMap<>(1);
    map.put("入口", fromTablayout ? "对话框tab" : "对话框内");
    AnalyticsAgent.logEvent("ai_faceresult", map);
  }

  /**
   * 记录因系统原因失败的事件
   */
  public static void logFailure() {
    // The debug tag and event name are the same as in logUserExit. Only the failure-reason value
    // tells a system failure apart from a user exit.
    Debug.debug("AssistantHomeStatisticsUtils", "ai_fair");
    HashMap<String, String> map = new HashMap<>(1);
    map.put("失败原因", "系统原因");
    AnalyticsAgent.logEvent("ai_fair", map);
  }

  /**
   * 记录SKU的点击跳转事件
   */
  public static void logSkuClick(AnalysisMaterialProduct product) {
    // Uses the same category-to-key mapping as logSkuShow but with no deduplication, so every
    // click in a supported category is sent.
    if (product == null) {
      return;
    }

    Map<String, String> map = new HashMap<>(1);
    PartPosition partPosition = PartPosition.get(NumberParser.parseIntOrZero(product.getCategory_id()));
    if (partPosition == PartPosition.MOUTH) {
      map.put("口红", product.getProduct_id());
    } else if (partPosition == PartPosition.EYE_BROW) {
      map.put("眉毛", product.getProduct_id());
    } else if (partPosition == PartPosition.BLUSHER) {
      map.put("腮红", product.getProduct_id());
    } else if (partPosition == PartPosition.EYE_SHADOW) {
      map.put("眼影", product.getProduct_id());
    }

    if (!map.isEmpty()) {
      AnalyticsAgent.logEvent("ai_skuclick", map);
    }
  }

  /**
   * 记录用户主动退出的事件
   */
  public static void logUserExit() {
    // Sends the same ai_fair event as logFailure, distinguished only by the reason value.
    Debug.debug("AssistantHomeStatisticsUtils", "ai_fair");
    HashMap<String, String> map = new HashMap<>(1);
    map.put("失败原因", "用户主动退出");
    AnalyticsAgent.logEvent("ai_fair", map);
  }

  public static void logTryOnClick(AnalysisMaterialProduct product) {
    if (product == null) {
      return;
    }

    // Unlike the show and click events, the category goes under one fixed key, and eyebrow is
    // labelled 眉笔 here instead of 眉毛. The event is sent even for an unsupported category, in which
    // case only 点击来源 and 产品ID are present.
    Map<String, String> map = new HashMap<>(3);
    PartPosition partPosition = PartPosition.get(NumberParser.parseIntOrZero(product.getCategory_id()));
    if (partPosition == PartPosition.MOUTH) {
      map.put("品类", "口红");
    } else if (partPosition == PartPosition.EYE_BROW) {
      map.put("品类", "眉笔");
    } else if (partPosition == PartPosition.BLUSHER) {
      map.put("品类", "腮红");
    } else if (partPosition == PartPosition.EYE_SHADOW) {
      map.put("品类", "眼影");
    }
    map.put("点击来源", "AI美妆管家");
    map.put("产品ID", product.getProduct_id());
    AnalyticsAgent.logEvent("tryon_tryonnow_click", map);
  }

  /**
   * 记录成功的事件
   */
  public static void logSuccess() {
    AnalyticsAgent.logEvent("ai_succeed");
  }

  /**
   * 记录面部分析结果的事件
   */
  public static void logMakeupResult() {
    // Every part except chin is filled only when a facial report exists. With no report, the event
    // carries just the chin default 无, because that fallback sits outside the bean check.
    FacialReportBean bean = AnalysisManager.getInstance().getFacialReport();
    HashMap<String, String> map = new HashMap<>(12);
    if (bean != null) {
      // 眼型
      AnalysisNativeResult result = AnalysisManager.getInstance().getAnalysisNativeResult("eye");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          // Unchecked cast: the elements are taken to be Strings, and a list of other types would
          // fail only when types.get(0) is used as a String.
          List<String> types = (List<String>) object;
          if (!ListUtil.isEmpty(types)) {
            map.put("眼型", types.get(0));
          }
        }
      }
      if (!map.containsKey("眼型")) {
        map.put("眼型", "无");
      }

      // 单双眼皮
      result = AnalysisManager.getInstance().getAnalysisNativeResult("eyelids");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<String> types = (List<String>) object;
          if (!ListUtil.isEmpty(types)) {
            map.put("单双眼皮", types.get(0));
          }
        }
      }
      if (!map.containsKey("单双眼皮")) {
        map.put("单双眼皮", "无");
      }

      // 眼距
      result = AnalysisManager.getInstance().getAnalysisNativeResult("eye_distance");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<String> types = (List<String>) object;
          if (!ListUtil.isEmpty(types)) {
            map.put("眼距", types.get(0));
          }
        }
      }
      if (!map.containsKey("眼距")) {
        map.put("眼距", "无");
      }

      // 眉型 眉毛颜色 眉毛浓密分布
      result = AnalysisManager.getInstance().getAnalysisNativeResult("eyebrow");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<String> types = (List<String>) object;
          if (!ListUtil.isEmpty(types)) {
            for (String type : types) {
              String key = null;
              // The eyebrow list holds several codes at once, routed by two-letter prefix: aa to
              // shape, ab to colour, ac to density. Codes with other prefixes are ignored, and a
              // later code with the same prefix overwrites an earlier one. For example,
              // ["aa01","ac03"] gives 眉型=aa01, 眉毛颜色=无, 眉毛浓密分布=ac03.
              if (type.startsWith("aa")) {
                key = "眉型";
              } else if (type.startsWith("ab")) {
                key = "眉毛颜色";
              } else if (type.startsWith("ac")) {
                key = "眉毛浓密分布";
              }

              if (key != null) {
                map.put(key, type);
              }
            }
          }
        }
      }
      if (!map.containsKey("眉型")) {
        map.put("眉型", "无");
      }
      if (!map.containsKey("眉毛颜色")) {
        map.put("眉毛颜色", "无");
      }
      if (!map.containsKey("眉毛浓密分布")) {
        map.put("眉毛浓密分布", "无");
      }

      // 唇型 唇峰
      result = AnalysisManager.getInstance().getAnalysisNativeResult("lip_type");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<String> types = (List<String>) object;
          if (!ListUtil.isEmpty(types)) {
            for (String type : types) {
              String key = null;
              // Lip codes are routed the same way: da to lip shape, db to lip peak. For example,
              // ["db02"] yields 唇型=无 and 唇峰=db02.
              if (type.startsWith("da")) {
                key = "唇型";
              } else if (type.startsWith("db")) {
                key = "唇峰";
              }

              if (key != null) {
                map.put(key, type);
              }
            }
          }
        }
      }
      if (!map.containsKey("唇型")) {
        map.put("唇型", "无");
      }
      if (!map.containsKey("唇峰")) {
        map.put("唇峰", "无");
      }

      // 鼻型
      result = AnalysisManager.getInstance().getAnalysisNativeResult("nose_type");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<String> types = (List<String>) object;
          if (!ListUtil.isEmpty(types)) {
            map.put("鼻型", types.get(0));
          }
        }
      }
      if (!map.containsKey("鼻型")) {
        map.put("鼻型", "无");
      }

      // 脸型
      result = AnalysisManager.getInstance().getAnalysisNativeResult("face");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<String> types = (List<String>) object;
          if (!ListUtil.isEmpty(types)) {
            map.put("脸型", types.get(0));
          }
        }
      }
      if (!map.containsKey("脸型")) {
        map.put("脸型", "无");
      }

      // 颧骨
      result = AnalysisManager.getInstance().getAnalysisNativeResult("cheek_bones");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<String> types = (List<String>) object;
          if (!ListUtil.isEmpty(types)) {
            map.put("颧骨", types.get(0));
          }
        }
      }
      if (!map.containsKey("颧骨")) {
        map.put("颧骨", "无");
      }

      // 下巴
      result = AnalysisManager.getInstance().getAnalysisNativeResult("chin");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<String> types = (List<String>) object;
          if (!ListUtil.isEmpty(types)) {
            map.put("下巴", types.get(0));
          }
        }
      }
    }
    // Sits outside the bean check so the chin key is present even when there is no facial report.
    if (!map.containsKey("下巴")) {
      map.put("下巴", "无");
    }

    AnalyticsAgent.logEvent("ai_makeup_result", map);
  }

  /**
   * 记录肤质分析结果的事件
   */
  public static void logSkinResult() {
    SkinReportBean bean = AnalysisManager.getInstance().getSkinReport();
    HashMap<String, String> map = new HashMap<>(11);

    // Without a skin report the event is still sent, with an empty map.
    if (bean != null) {
      SkinPartResult skinPartResult = bean.getSkinPartResult();
      // Skin colour, skin age and skin quality get no 无 default. They are absent when the part
      // result is null, and whatever the getters return is put in unchanged.
      if (skinPartResult != null) {
        // 肤色
        map.put("肤色", skinPartResult.getSkin_color());
        // 肤龄
        map.put("肤龄", skinPartResult.getSkin_age());
        // 肤质
        map.put("肤质", skinPartResult.getSkin_quality());
      }

      // 黑头
      int number = 0;
      // Each count defaults to 0 when the result is missing or is not a NumberCountBean. number is
      // reset before each part so one part's count never carries over into the next.
      AnalysisNativeResult result = AnalysisManager.getInstance().getAnalysisNativeResult("blackhead");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof NumberCountBean) {
          NumberCountBean numberCountBean = (NumberCountBean) object;
          number = numberCountBean.getNumber();
        }
      }
      map.put("黑头", "" + number);

      // 痘痘
      number = 0;
      result = AnalysisManager.getInstance().getAnalysisNativeResult("acne");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof NumberCountBean) {
          NumberCountBean numberCountBean = (NumberCountBean) object;
          number = numberCountBean.getNumber();
        }
      }
      map.put("痘+痘印", "" + number);

      // 色斑
      number = 0;
      result = AnalysisManager.getInstance().getAnalysisNativeResult("spot");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof NumberCountBean) {
          NumberCountBean numberCountBean = (NumberCountBean) object;
          number = numberCountBean.getNumber();
        }
      }
      map.put("色斑", "" + number);

      // 黑眼圈
      result = AnalysisManager.getInstance().getAnalysisNativeResult("dark_circles");
      // Three flags, one each for types ja01, ja02 and ja03, set only for entries whose
      // position[0] equals 1. They are joined into a three-digit string: ja01 and ja03 present
      // gives "101", and no result gives "000".
      int[] eyes = new int[3];
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<PandaEyeBean> beanList = (List<PandaEyeBean>) object;
          for (PandaEyeBean panda : beanList) {
            if (panda.getPosition()[0] == 1) {
              if ("ja01".equals(panda.getType())) {
                eyes[0] = 1;
              } else if ("ja02".equals(panda.getType())) {
                eyes[1] = 1;
              } else if ("ja03".equals(panda.getType())) {
                eyes[2] = 1;
              }
            }
          }
        }
      }
      map.put("黑眼圈", "" + eyes[0] + eyes[1] + eyes[2]);

      // 毛孔
      result = AnalysisManager.getInstance().getAnalysisNativeResult("pore");
      // Defaults to "0000" when the result is missing or is not a List. A List replaces the
      // default with its values joined in order, so [1,0,2] gives "102" and an empty list gives an
      // empty string.
      StringBuilder poreString = new StringBuilder("0000");
      if (result != null) {
        Object object = result.getResult();
        if (object instanceof List) {
          List<Integer> poreList = (List<Integer>) object;
          poreString = new StringBuilder();
          for (Integer i : poreList) {
            poreString.append(i);
          }
        }
      }
      map.put("毛孔粗大", poreString.toString());

      // 皱纹
      result = AnalysisManager.getInstance().getAnalysisNativeResult("wrinkle");
      // "00000" survives only when the result is null. A non-null result that is not a
      // ServerWrikleBean leaves an empty string, because the builder is reset first.
      StringBuilder wrinkleString = new StringBuilder("00000");
      if (result != null) {
        wrinkleString = new StringBuilder();
        Object object = result.getResult();
        if (object instanceof ServerWrikleBean) {
          ServerWrikleBean wrinkleBean = (ServerWrikleBean) object;
          // The five wrinkle slots are appended in a fixed order: taitouwen, yuweiwen, falingwen,
          // zhouwen, xiwen. Each uses the first element of its array, or "0" when the array is
          // null. For example, arrays starting 1, null, 2, null, 0 give "10200".
          if (wrinkleBean.getTaitouwen() != null) {
            wrinkleString.append(wrinkleBean.getTaitouwen()[0]);
          } else {
            wrinkleString.append("0");
          }

          if (wrinkleBean.getYuweiwen() != null) {
            wrinkleString.append(wrinkleBean.getYuweiwen()[0]);
          } else {
            wrinkleString.append("0");
          }

          if (wrinkleBean.getFalingwen() != null) {
            wrinkleString.append(wrinkleBean.getFalingwen()[0]);
          } else {
            wrinkleString.append("0");
          }

          if (wrinkleBean.getZhouwen() != null) {
            wrinkleString.append(wrinkleBean.getZhouwen()[0]);
          } else {
            wrinkleString.append("0");
          }

          if (wrinkleBean.getXiwen() != null) {
            wrinkleString.append(wrinkleBean.getXiwen()[0]);
          } else {
            wrinkleString.append("0");
          }
        }
      }
      map.put("皱纹", wrinkleString.toString());

      // 肤调
      result = AnalysisManager.getInstance().getAnalysisNativeResult("skin_tone");
      // Skin tone is logged as its Integer value, or 0 when it is missing or not an Integer.
      number = 0;
      if (result != null) {
        if (result.getResult() instanceof Integer) {
          number = ((Integer) result.getResult());
        }
      }
      map.put("肤调", number + "");
    }

    AnalyticsAgent.logEvent("ai_skin_result", map);
  }

  /**
   * Makes the products shown since the last commit the only ones logSkuShow suppresses. Previously
   * reported products are dropped, so they can be logged again.
   */
  public static void commitPendingProducts() {
    reportedProducts.clear();
    reportedProducts.putAll(pendingProducts);
    pendingProducts.clear();
  }

  /**
   * Resets deduplication completely, so the next show of any product sends an event.
   */
  public static void clearPendingProducts() {
    reportedProducts.clear();
    pendingProducts.clear();
  }

  /**
   * Records that the login screen was shown, with the AI assistant as its entrance.
   */
  public static void logLoginShow() {
    HashMap<String, String> loginMap = new HashMap<String, String>(1);
    loginMap.put("login_entrance", "AI美妆管家");
    AnalyticsAgent.logEvent("login_show", loginMap);
  }

}
