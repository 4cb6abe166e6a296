/*
 * Builds analytics events for the advanced makeup editor and sends each one through
 * AnalyticsAgent.logEvent as an event name plus a small map of string parameters. Most methods are
 * static reporters that read current selections from the MakeupSeniorState singleton. In that
 * state, part slots are keyed by numeric positions such as 1, 2, 601 or 12, and the same keys
 * recur across reporters. reportEditorSave is the main save path: it walks faces face_0 up to the
 * given count in the per-face snapshot map and, for each face, calls the theme, per-part value,
 * usage and total-theme reporters. The only shared state is a lazily built default-state string,
 * used to compare faces that have no snapshot.
 */
package com.lanredor.makeupsenior;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.material.thememakeup.MakeupStatistics;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupsenior.bean.MakeupSnapshot;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * All members are static, so the class is never instantiated for its work and holds no
 * per-instance state.
 */
public class MakeupAnalytics {
    /**
     * Filled by getDefaultStateString on its first call and reused afterwards. It stays fixed even
     * if the none theme or the default slot values change later.
     */
    private static String cachedDefaultState;

    public static void reportImportEntrance(int source) {
        HashMap<String, String> params = new HashMap<>(1);
        // Only 0 and 2 get their own labels; every other source, including 1 or a negative value,
        // falls to the third label.
        String entrance = (source == 0) ? "美妆自拍" : (source == 2) ? "五官分析" : "高级美妆";
        params.put("位置", entrance);
        AnalyticsAgent.logEvent("editor_import_entrance", EventType.ACTION, params);
    }

    public static void reportChoosePeople() {
        AnalyticsAgent.logEvent("universal_choosepeople", EventType.ACTION);
    }

    /**
     * multiUserCount drives the whole report. Above 1 it also sends the multi-user event. The loop
     * sends one set of events per face index from 0 to multiUserCount-1, so a count of 0 or less
     * sends no per-face events. A null extra skips only the photo-source event.
     */
    public static void reportEditorSave(int multiUserCount, boolean fromAlbum, boolean manual,
                                        BeautyMakeupExtra extra) {
        if (multiUserCount > 1) {
            reportMultiUserSave(multiUserCount);
        }

        //上妆来源
        if (extra != null) {
            reportPhotoSave(fromAlbum, manual, multiUserCount, extra);
        }

        //上妆统计
        HashMap<String, MakeupSnapshot> map = MakeupSeniorState.getInstance().getFaceMakeupMap();
        // Three parallel comma-separated lists get one entry per face that has a theme: makeup id,
        // category statistics value and tag count. The separator is added only when a builder
        // already has text, so two faces with ids 12 and 34 give "12,34" and a single face gives
        // no comma.
        StringBuilder faceMakeupname = new StringBuilder();
        StringBuilder faceMakeupTag = new StringBuilder();
        StringBuilder faceMakeupNum = new StringBuilder();
        for (int i = 0; i < multiUserCount; i++) {
            // Faces are looked up by the key face_ plus the index. A null map or a missing key
            // takes the else branch and reports that face as having no makeup.
            if (map != null && map.containsKey("face_" + i)) {
                MakeupSnapshot snapshot = map.get("face_" + i);
                // Theme A feeds the theme save event and the three lists; theme B is used only for
                // the total-theme count further down.
                ThemeMakeupConcrete themeMakeupSub = snapshot.getThemeConcreteA();
                ThemeMakeupConcrete tatalThemeMakeup = snapshot.getThemeConcreteB();
                SparseArray<Long> primaryIds = snapshot.getPrimaryIds();
                HashMap<String, Integer> tag = snapshot.getTagMap();
                if (themeMakeupSub != null) {
                    String id = themeMakeupSub.getMakeupId();
                    // tagNum stays 0 when the tag map has no entry for this theme id. It is used
                    // both as the slider comparison value in reportThemeMakeupSave and as this
                    // face's entry in the count list.
                    int tagNum = 0;
                    if (tag.containsKey(id)) {
                        tagNum = tag.get(id);
                    }
                    reportThemeMakeupSave(themeMakeupSub, multiUserCount, tagNum);

                    if (faceMakeupname.length() != 0) faceMakeupname.append(",");
                    faceMakeupname.append(id);

                    if (faceMakeupTag.length() != 0) faceMakeupTag.append(",");
                    faceMakeupTag.append(themeMakeupSub.getCategoryType().getStatisticsValue());

                    if (faceMakeupNum.length() != 0) faceMakeupNum.append(",");
                    faceMakeupNum.append(tagNum);
                }
                // Per-part values are reported for every face that has a snapshot, even one
                // without a theme.
                reportMakeupValues(primaryIds);

                SparseArray<Long> tertiaryIds = snapshot.getTertiaryIds();
                // The recent makeup comes from the shared state rather than the snapshot, so every
                // face in one save gets the same "from my makeup" flag.
                reportMakeupUsage(MakeupSeniorState.getInstance().getRecentMakeup(), tertiaryIds,
                        snapshot.isFlagA(), snapshot.isFlagB());

                // Sends nothing unless theme B is non-null and its id is not -1.
                reportTotalThemeMakeup(tatalThemeMakeup);
            } else {
                //没有上妆，则仅打无妆
                reportThemeMakeupSave(ThemeMakeupManager.getInstance().getNoneConcrete(), multiUserCount, -1);
                SparseArray<Long> idsMap = new SparseArray<>();
                fillDefaultValues(-1, idsMap);
                reportMakeupValues(idsMap);
            }
        }

        //妆容保存统计
        if (faceMakeupname.length() > 0) {
            MakeupStatistics.PresetPhotoSaveStats.trackPhotoSave(faceMakeupname.toString(),
                    faceMakeupTag.toString(), faceMakeupNum.toString(), "高级美妆");
        }
    }

    /**
     * Writes the default for each part slot. Slots without a fixed default get the none argument,
     * slot 201 gets 0, and slots 3, 401, 1001 and 1101 get fixed ids. Keys are not in ascending
     * order, which SparseArray.append handles by falling back to a normal put.
     */
    private static void fillDefaultValues(long none, SparseArray<Long> map) {
        if (map == null) {
            map = new SparseArray<>();
        }
        map.append(1, none);
        map.append(2, none);
        map.append(201, 0L);
        map.append(3, 3000003L);
        map.append(6, none);
        map.append(4, none);
        map.append(401, 40001L);
        map.append(5, none);
        map.append(7, none);
        map.append(601, none);
        map.append(8, none);
        map.append(9, none);
        map.append(10, none);
        map.append(1001, 20000L);
        map.append(11, none);
        map.append(1101, 30000L);
    }

    /**
     * Turns a slot-to-id map into one save event with a parameter per part. Any slot that is
     * absent or holds 0 or less is written as 无. A null map sends nothing.
     */
    public static void reportMakeupValues(SparseArray<Long> map) {
        if (map != null) {
            HashMap<String, String> params = new HashMap<>(15);
            long value;

            value = map.get(1, -1L);
            params.put("粉底", (value > 0) ? (value + "") : "无");

            value = map.get(2, -1L);
            params.put("唇彩", (value > 0) ? (value + "") : "无");

            // Slot 201 defaults to 0 when absent. Values 0, 1 and 2 pick the first three style
            // labels, and any other value picks the last; for example, -1 gives 咬唇.
            value = map.get(201, 0L);
            String style = (value == 0) ? "滋润" :
                    (value == 1) ? "亮泽" :
                            (value == 2) ? "雾面" : "咬唇";
            params.put("唇彩样式", style);

            value = map.get(601, -1L);
            params.put("腮红颜色", (value > 0) ? (value + "") : "无");

            // For a face without a snapshot, fillDefaultValues stores 3000003 in slot 3, so this
            // field gets that number rather than 无.
            value = map.get(3, -1L);
            params.put("腮红样式", (value > 0) ? (value + "") : "无");

            value = map.get(6, -1L);
            params.put("五官立体", (value > 0) ? (value + "") : "无");

            value = map.get(4, -1L);
            params.put("眉毛", (value > 0) ? (value + "") : "无");

            value = map.get(5, -1L);
            params.put("眼影", (value > 0) ? (value + "") : "无");

            value = map.get(7, -1L);
            params.put("美瞳", (value > 0) ? (value + "") : "无");

            value = map.get(8, -1L);
            params.put("装扮", (value > 0) ? (value + "") : "无");

            value = map.get(9, -1L);
            params.put("双眼皮", (value > 0) ? (value + "") : "无");

            value = map.get(10, -1L);
            params.put("眼线", (value > 0) ? (value + "") : "无");

            value = map.get(11, -1L);
            params.put("睫毛", (value > 0) ? (value + "") : "无");

            // Hair dye is read from the shared state's slot 12, not from the given map, so every
            // face in one save reports the same hair value.
            long val = MakeupSeniorState.getInstance().getValue(12);
            params.put("染发", (val > 0) ? (val + "") : "无");

            if (params.size() > 0) {
                AnalyticsAgent.logEvent("editor_editormakeup_save", EventType.ACTION, params);
            }
        }
    }

    /**
     * Sends per-category click counts from a key-to-count map. A missing key reads as 0, so all
     * fourteen parameters are present whenever the map is non-null. Key 0 feeds the theme makeup
     * count and key -8 the custom makeup count; the other keys are the usual part slots.
     */
    public static void reportClickNumbers(SparseIntArray map) {
        if (map == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>(14);
        int value = 0;

        value = map.get(0, 0);
        params.put("主题妆容", value + "");

        value = map.get(-8, 0);
        params.put("自定义妆容", value + "");

        value = map.get(2, 0);
        params.put("唇彩", value + "");

        value = map.get(601, 0);
        params.put("腮红", value + "");

        value = map.get(11, 0);
        params.put("睫毛", value + "");

        value = map.get(4, 0);
        params.put("眉毛", value + "");

        value = map.get(10, 0);
        params.put("眼线", value + "");

        value = map.get(6, 0);
        params.put("五官立体", value + "");

        value = map.get(1, 0);
        params.put("粉底", value + "");

        value = map.get(7, 0);
        params.put("美瞳", value + "");

        value = map.get(5, 0);
        params.put("眼影", value + "");

        value = map.get(9, 0);
        params.put("双眼皮", value + "");

        value = map.get(12, 0);
        params.put("染发", value + "");

        value = map.get(8, 0);
        params.put("装扮", value + "");

        AnalyticsAgent.logEvent("editor_materal_clicknum", EventType.ACTION, params);
    }

    /**
     * Reports the materials of a recent-makeup entry. Each config's material position picks the
     * parameter key, and the material id becomes the value. If two configs share a position, the
     * later one overwrites the earlier. Nothing is sent when concrete is null, its config list is
     * empty, or no config matched a known position.
     */
    public static void reportRecentMakeup(RecentMakeupConcrete concrete) {
        if (concrete != null) {
            List<ThemeMakeupConcreteConfig> makeupConfigs = concrete.getConfigList();
            if (ListUtil.isEmpty(makeupConfigs)) {
                return;
            }
            HashMap<String, String> map = new HashMap<>(8);
            int type;
            String materialId;
            String key;
            for (ThemeMakeupConcreteConfig config : makeupConfigs) {
                ThemeMakeupMaterial material = config.getThemeMakeupMaterial();
                type = material.getNativePosition();
                materialId = material.getMaterialId() + "";
                if (TextUtils.isEmpty(materialId)) {
                    continue;
                }
                switch (type) {
                    case 1:
                        key = "粉底";
                        break;
                    case 2:
                        key = "唇彩色号";
                        break;
                    case 3:
                        key = "腮红样式";
                        break;
                    case 601:
                        key = "腮红颜色";
                        break;
                    case 6:
                        key = "五官立体";
                        break;
                    case 11:
                        key = "睫毛";
                        break;
                    case 1101:
                        key = "睫毛颜色";
                        break;
                    case 5:
                        key = "眼影";
                        break;
                    case 7:
                        key = "美瞳";
                        break;
                    case 10:
                        key = "眼线";
                        break;
                    case 1001:
                        key = "眼线颜色";
                        break;
                    case 4:
                        key = "眉毛";
                        break;
                    case 401:
                        key = "眉毛颜色";
                        break;
                    case 12:
                        key = "染发";
                        break;
                    case 8:
                        key = "装扮";
                        break;
                    case 9:
                        key = "双眼皮";
                        break;
                    default:
                        // continue inside the switch moves on to the next config, so a position
                        // not listed above adds no entry.
                        continue;
                }

                map.put(key, materialId);
            }

            if (!map.isEmpty()) {
                // This reporter marks the shared material-click event with 是, while
                // reportMaterialClick, reportColorValue and reportLipStyle send the same event
                // with 否.
                map.put("是否来自我的妆容", "是");
                AnalyticsAgent.logEvent("editor_editormakeup_material_click", EventType.ACTION, map);
            }
        }
    }

    /**
     * Reports what a face actually used at save time. Only parts with a positive id are included,
     * and dependent sub-values are added only when their parent part is present. flagA decides
     * whether the lip style is named or sent as 默认. flagB decides whether the default blush style
     * id is sent as a number. The "from my makeup" flag is always added, so the event is sent even
     * when the map is null.
     */
    private static void reportMakeupUsage(RecentMakeupConcrete recent, SparseArray<Long> map,
                                          boolean flagA, boolean flagB) {
        Map<String, String> params = new HashMap<>(19);
        long value;
        if (map != null) {
            value = map.get(1, -1L);
            if (value > 0) params.put("粉底", value + "");

            value = map.get(2, -1L);
            if (value > 0) {
                params.put("唇彩色号", value + "");
                // The style defaults to 0 when slot 201 is missing. With flagA false the label is
                // 默认 whatever style is stored.
                long style = map.get(201, 0L);
                String temp = "默认";
                if (flagA) {
                    temp = (style == 0) ? "滋润" :
                            (style == 1) ? "亮泽" :
                                    (style == 2) ? "雾面" : "咬唇";
                }
                params.put("唇彩样式", temp);
            }

            value = map.get(601, -1L);
            if (value > 0) {
                params.put("腮红颜色", value + "");
                // Blush style defaults to 3000003 when absent. That id is written as a number only
                // when flagB is true, and any other positive id is always written. For example,
                // 3000003 with flagB false gives 默认, and with flagB true gives 3000003.
                value = map.get(3, 3000003L);
                if (value > 0) params.put("腮红样式", (value != 3000003L || flagB) ? (value + "") : "默认");
            }

            value = map.get(6, -1L);
            if (value > 0) params.put("五官立体", value + "");

            value = map.get(4, -1L);
            if (value > 0) {
                params.put("眉毛", value + "");
                // Brow, liner and lash colors fall back to fixed ids when absent. They are added
                // without a positivity check once their parent part is present, so any stored
                // value is reported.
                value = map.get(401, 40000L);
                params.put("眉毛颜色", value + "");
            }

            value = map.get(5, -1L);
            if (value > 0) params.put("眼影", value + "");

            value = map.get(7, -1L);
            if (value > 0) params.put("美瞳", value + "");

            value = map.get(8, -1L);
            if (value > 0) params.put("装扮", value + "");

            value = map.get(9, -1L);
            if (value > 0) params.put("双眼皮", value + "");

            value = map.get(10, -1L);
            if (value > 0) {
                params.put("眼线", value + "");
                value = map.get(1001, 20000L);
                params.put("眼线颜色", value + "");
            }

            value = map.get(11, -1L);
            if (value > 0) {
                params.put("睫毛", value + "");
                value = map.get(1101, 30000L);
                params.put("睫毛颜色", value + "");
            }

            // Hair dye comes from the shared state's extra main value, not from the face's map,
            // and is read only when the map is non-null.
            value = MakeupSeniorState.getInstance().getMainValueExtra();
            if (value > 0) params.put("染发", value + "");
        }
        // Whether recent is non-null is the only test for this flag.
        params.put("是否来自我的妆容", recent != null ? "是" : "否");
        AnalyticsAgent.logEvent("editor_editor_thememakeup_use", EventType.ACTION, params);
    }

    /**
     * Counts one use of a full theme from this editor page. A null theme or the id -1 sends
     * nothing, and the theme id itself is not part of the event.
     */
    private static void reportTotalThemeMakeup(ThemeMakeupConcrete material) {
        if (material != null && !"-1".equals(material.getMakeupId())) {
            HashMap<String, String> map = new HashMap<>(1);
            map.put("位置", "高级美妆编辑页");
            AnalyticsAgent.logEvent("universal_thememakeup_total",
                    EventType.ACTION, map);
        }
    }

    /**
     * Skipped when the theme is null or the face count is not positive.
     */
    public static void reportThemeMakeupSave(ThemeMakeupConcrete themeMakeupSub,
                                             int mMultiUserCount, int mMakeupNum) {
        if (themeMakeupSub != null && mMultiUserCount > 0) {
            HashMap<String, String> map = new HashMap<>(4);
            // A count of exactly 1 gives the single-face label; any higher count gives the
            // multi-face label.
            String faceNum = (mMultiUserCount == 1) ? "单人脸" : "多人脸";

            String makeupId = "";
            String isFavo = "";
            String alphaSlide = "";

            // Id -1 is reported as 原图 and leaves the favorite and slider strings empty, so the two
            // isEmpty checks below drop those parameters.
            if ("-1".equals(themeMakeupSub.getMakeupId())) {
                makeupId = "原图";
            } else {
                makeupId = themeMakeupSub.getMakeupId();
                isFavo = themeMakeupSub.getIsFavorite() ? "是" : "否";
                // The slider label compares the passed count with the theme's stored alpha. For
                // example, alpha 70 with mMakeupNum 80 gives 滑竿调高, 70 gives 滑竿不调, and 60 gives
                // 滑竿调低.
                int oldAlpha = themeMakeupSub.getMakeupAlpha();
                if (mMakeupNum > oldAlpha) alphaSlide = "滑竿调高";
                else if (mMakeupNum == oldAlpha) alphaSlide = "滑竿不调";
                else alphaSlide = "滑竿调低";
            }

            map.put("主题妆容", makeupId);
            if (!TextUtils.isEmpty(isFavo)) {
                map.put("是否来自我的最爱", isFavo);
            }
            if (!TextUtils.isEmpty(alphaSlide)) {
                map.put("妆容滑竿值", alphaSlide);
            }
            map.put("人脸识别", faceNum);

            AnalyticsAgent.logEvent("editor_thememakeup_save", EventType.ACTION, map);
        }
    }

    /**
     * Sends the ad id, makeup id and ad type exactly as given, with no null or empty checks.
     * reportAdClick sends the same three fields under the click event name.
     */
    public static void reportAdImpression(String adId, String adMakeupId, String adType) {
        Map<String, String> params = new HashMap<>(2);
        params.put("广告id", adId);
        params.put("妆容id", adMakeupId);
        params.put("广告类型", adType);
        AnalyticsAgent.logEvent("ad_editorcorner_imp", EventType.ACTION, params);
    }

    public static void reportAdClick(String adId, String adMakeupId, String adType) {
        Map<String, String> params = new HashMap<>(2);
        params.put("广告id", adId);
        params.put("妆容id", adMakeupId);
        params.put("广告类型", adType);
        AnalyticsAgent.logEvent("ad_editorcorner_clk", EventType.ACTION, params);
    }

    /**
     * positive picks 确定 and false picks 取消; reportWindowClick uses the same mapping for its
     * back-confirmation event.
     */
    public static void reportResetConfirm(boolean positive) {
        Map<String, String> params = new HashMap<>(1);
        params.put("确认弹窗", positive ? "确定" : "取消");
        AnalyticsAgent.logEvent("editor_beautyvalue_reset", EventType.ACTION, params);
    }

    public static void reportWindowClick(boolean positive) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("是否确定返回", positive ? "确定" : "取消");
        AnalyticsAgent.logEvent("editor_editor_windowclick", EventType.ACTION, map);
    }

    /**
     * Null or empty names return before any map is built, so no event is sent.
     */
    public static void reportBeautyAdjust(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Map<String, String> param = new HashMap<>(1);
        param.put("美型", name);
        AnalyticsAgent.logEvent("editor_beauty_adjust_click", EventType.ACTION, param);
    }

    /**
     * Sends the fixed entrance value 高级美妆; reportHandPositioningConfirm sends the same parameter
     * under its own event name.
     */
    public static void reportHandPositioningEnter() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("入口", "高级美妆");
        AnalyticsAgent.logEvent("unvisersal_hand_positioning_enter", EventType.ACTION, params);
    }

    public static void reportHandPositioningConfirm() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("入口", "高级美妆");
        AnalyticsAgent.logEvent("unvisersal_hand_positioning_confirm", EventType.ACTION, params);
    }

    /**
     * part must be non-null, because its statistics value is read directly and becomes the only
     * parameter.
     */
    public static void reportFaceLiftChange(BeautyFaceLiftManager.FaceLiftPart part) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("调整过美颜美型参数", part.getStatisticsValue());
        AnalyticsAgent.logEvent("editor_beauty_slide_bar_change", EventType.ACTION, params);
    }

    /**
     * Sends one slider event per face snapshot in the map, passing that snapshot's progress map as
     * the event parameters. Null snapshots and null progress maps are skipped, and the map keys
     * are not sent. Events for several faces follow HashMap iteration order, which is not fixed.
     */
    public static void reportSlideBars(HashMap<String, BeautyFaceLiftManager.FaceSnapshot> faceSnapshotHashMap) {
        if (faceSnapshotHashMap != null) {
            Set<Map.Entry<String, BeautyFaceLiftManager.FaceSnapshot>> entrySet = faceSnapshotHashMap.entrySet();
            Iterator<Map.Entry<String, BeautyFaceLiftManager.FaceSnapshot>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BeautyFaceLiftManager.FaceSnapshot> entry = iterator.next();
                BeautyFaceLiftManager.FaceSnapshot faceSnapshot = entry.getValue();
                if (faceSnapshot != null) {
                    ConcurrentHashMap<String, String> valueMap = faceSnapshot.getProgressValues();
                    if (valueMap != null) {
                        AnalyticsAgent.logEvent("editor_beauty_slide_bar", EventType.ACTION, valueMap);
                    }
                }
            }
        }
    }

    /**
     * Skips null or empty names and the entry 一键美颜, so that function never produces this event.
     */
    public static void reportFunctionPage(String functionName) {
        if (TextUtils.isEmpty(functionName) || functionName.equals("一键美颜")) {
            return;
        }
        Map<String, String> params = new HashMap<>(1);
        params.put("功能", functionName);
        AnalyticsAgent.logEvent("editor_functionpage_click", EventType.ACTION, params);
    }

    /**
     * Reports the id currently chosen for one part. Index 3 reads slot 601 instead of slot 3 and
     * gets the same blush-color label as index 601. A value of 0 or less returns early. An index
     * not in the switch leaves the map empty, so nothing is sent.
     */
    public static void reportAdjustButton(int index) {
        long value;
        if (index == 3) {
            value = MakeupSeniorState.getInstance().getValue(601);
        } else {
            value = MakeupSeniorState.getInstance().getValue(index);
        }

        if (value <= 0) {
            return;
        }

        String idStr = value + "";
        String key;
        Map<String, String> map = new HashMap<>(1);
        switch (index) {
            case 1:
                key = "粉底";
                map.put(key, idStr);
                break;
            case 2:
                key = "唇彩";
                map.put(key, idStr);
                break;
            case 3:
                key = "腮红颜色";
                map.put(key, idStr);
                break;
            case 601:
                key = "腮红颜色";
                map.put(key, idStr);
                break;
            case 4:
                key = "眉毛";
                map.put(key, idStr);
                break;
            case 5:
                key = "眼影";
                map.put(key, idStr);
                break;
            case 6:
                key = "五官立体";
                map.put(key, idStr);
                break;
            case 7:
                key = "美瞳";
                map.put(key, idStr);
                break;
            case 8:
                key = "装扮";
                map.put(key, idStr);
                break;
            case 9:
                key = "双眼皮";
                map.put(key, idStr);
                break;
            case 10:
                key = "眼线";
                map.put(key, idStr);
                break;
            case 11:
                key = "睫毛";
                map.put(key, idStr);
                break;
            case 12:
                key = "染发";
                map.put(key, idStr);
                break;
            default:
                break;
        }

        if (!map.isEmpty()) {
            AnalyticsAgent.logEvent("editor_adjust_button", EventType.ACTION, map);
        }
    }

    /**
     * name is sent as given, without a null or empty check.
     */
    public static void reportTipsMakeup(String name) {
        Map<String, String> params = new HashMap<>(1);
        params.put("提示的妆品", name);
        AnalyticsAgent.logEvent("editor_zdqh_tips", EventType.ACTION, params);
    }

    public static void reportShareFaceAnalysis() {
        AnalyticsAgent.logEvent("editor_share_faceanalysis", EventType.ACTION);
    }

    public static void reportShareShow() {
        AnalyticsAgent.logEvent("editor_share_show", EventType.ACTION);
    }

    /**
     * Chooses between the same-makeup and different-makeup labels using isSameMakeupForAll over
     * the same face count.
     */
    private static void reportMultiUserSave(int mUserNum) {
        HashMap<String, String> params = new HashMap<>(1);
        String keyUse = isSameMakeupForAll(mUserNum) ? "多人使用同一妆容" : "多人使用不同妆容";
        params.put("多人上妆", keyUse);
        AnalyticsAgent.logEvent("editor_multiuser_save", EventType.ACTION, params);
    }

    /**
     * 判断所有人脸是否使用同一妆容，未上妆的人脸按默认状态比较
     */
    private static boolean isSameMakeupForAll(int mUserNum) {
        // With no snapshot map at all, the faces are reported as using different makeup.
        HashMap<String, MakeupSnapshot> map = MakeupSeniorState.getInstance().getFaceMakeupMap();
        if (map == null) {
            return false;
        }
        // Faces are compared by their snapshot's toString text. A face without a snapshot stands
        // in as the default-state text, so two untouched faces count as equal. With face_0 present
        // and face_1 missing, they match only if face_0's text equals the default text.
        String first;
        if (map.containsKey("face_0")) {
            first = map.get("face_0").toString();
        } else {
            first = getDefaultStateString();
        }
        // With mUserNum of 1 or less the loop never runs and the result is true.
        for (int i = 1; i < mUserNum; i++) {
            String current = map.containsKey("face_" + i)
                    ? map.get("face_" + i).toString() : getDefaultStateString();
            if (!first.equals(current)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 统计唇彩样式
     */
    public static void reportLipStyle() {
        // Only the value -1 in slot 201 returns early. Values 0, 1 and 2 pick the first three
        // labels, and every other value picks the last; for example, 3 gives 咬唇.
        Map<String, String> params = new HashMap<>(2);
        long value = MakeupSeniorState.getInstance().getValue(201);
        if (value == -1) {
            return;
        }
        String style = (value == 0) ? "滋润" :
                (value == 1) ? "亮泽" :
                        (value == 2) ? "雾面" : "咬唇";
        params.put("唇彩样式", style);
        params.put("是否来自我的妆容", "否");
        AnalyticsAgent.logEvent(
                "editor_editormakeup_material_click",
                EventType.ACTION,
                params
        );
    }

    public static void reportLipTexture() {
        AnalyticsAgent.logEvent("editor_lip_texture", EventType.ACTION);
    }

    public static void reportBlushType() {
        AnalyticsAgent.logEvent("editor_blush_type", EventType.ACTION);
    }

    public static void reportEyelashColor() {
        AnalyticsAgent.logEvent("editor_eyelash_color", EventType.ACTION);
    }

    public static void reportEyelinerColor() {
        AnalyticsAgent.logEvent("editor_eyeliner_color", EventType.ACTION);
    }

    public static void reportEyebrowColor() {
        AnalyticsAgent.logEvent("editor_eyebrow_color", EventType.ACTION);
    }

    /**
     * index is sent as decimal text with no range check.
     */
    public static void reportCollectPlace(int index) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("位置", index + "");
        AnalyticsAgent.logEvent("editor_collectmakeups_place", EventType.ACTION, params);
    }

    /**
     * Album imports check manual positioning first, so a manual import gets the model-image label
     * whatever the face count. Otherwise one face, several faces and a count of zero or less each
     * get their own label, and camera photos use the same face-count split without the manual
     * case. Several faces write the count in, so 3 gives 导入3人照. Locale.US keeps the digits ASCII.
     */
    public static void reportPhotoEnter(boolean fromAlbum, boolean isManual, int mFaceCount) {
        HashMap<String, String> map = new HashMap<>(1);
        String entrance;
        if (fromAlbum) {
            if (isManual) {
                entrance = "相册导入模特图";
            } else if (mFaceCount == 1) {
                entrance = "相册导入单人照";
            } else if (mFaceCount > 1) {
                entrance = String.format(Locale.US, "导入%d人照", mFaceCount);
            } else {
                entrance = "相册导入识别不到人脸";
            }
        } else {
            if (mFaceCount == 1) {
                entrance = "拍摄单人照";
            } else if (mFaceCount > 1) {
                entrance = String.format(Locale.US, "拍摄%d人照", mFaceCount);
            } else {
                entrance = "拍摄识别不到人脸";
            }
        }
        map.put("导入照片方式", entrance);
        AnalyticsAgent.logEvent("editor_photoedit_enter",
                EventType.ACTION, map);
    }

    /**
     * extra must be non-null; reportEditorSave checks this before calling. Entrance 0 and entrance
     * 2 name fixed sources, and any other entrance falls back to album or camera. For exactly one
     * face, manual positioning replaces the single-face label, while 2 faces give 2人脸.
     */
    private static void reportPhotoSave(boolean fromAlbum, boolean isManual, int mFaceCount,
                                        BeautyMakeupExtra extra) {
        HashMap<String, String> map = new HashMap<>(3);
        String source;
        String faceCount;

        if (extra.mEntrance == 0) {
            source = "美妆自拍";
        } else if (extra.mEntrance == 2) {
            source = "五官分析";
        } else {
            source = fromAlbum ? "相册" : "拍照";
        }

        if (mFaceCount == 1) {
            faceCount = isManual ? "手动定位" : "单人脸";
        } else if (mFaceCount > 1) {
            faceCount = String.format(Locale.US, "%d人脸", mFaceCount);
        } else {
            faceCount = "识别不到人脸";
        }

        map.put("入口", source);
        map.put("人脸识别", faceCount);

        if (extra.mEntrance == 2) {
            // Only on entrance 2, the material id carried in extra is compared with the shared
            // state's current id for that part, and equal ids give 是. mPartMakeupExtra must be
            // non-null on this path.
            int partIndex = extra.mPartMakeupExtra.mNativePartId;
            long selectedId = extra.mPartMakeupExtra.mMakeupId;
            long recommendedId = MakeupSeniorState.getInstance().getValue(partIndex);

            map.put("是否使用五官分析推荐妆容", (selectedId == recommendedId) ? "是" : "否");
        }

        AnalyticsAgent.logEvent("editor_photo_save", EventType.ACTION, map);
    }

    /**
     * Builds the text form of a snapshot with the none theme, the default slot values using -1 for
     * empty slots, and an empty index map, then caches it. isSameMakeupForAll compares faces
     * against this text. Any change to fillDefaultValues or to the snapshot's toString therefore
     * changes which faces count as untouched.
     */
    public static String getDefaultStateString() {
        if (!TextUtils.isEmpty(cachedDefaultState)) {
            return cachedDefaultState;
        }

        MakeupSnapshot saver = new MakeupSnapshot();

        saver.setThemeConcreteA(ThemeMakeupManager.getInstance().getNoneConcrete());

        SparseArray<Long> map = new SparseArray<>();
        fillDefaultValues(-1L, map);
        saver.mergePrimaryIds(map);

        SparseIntArray indexMap = new SparseIntArray();
        saver.mergeIndexMap(indexMap);

        cachedDefaultState = saver.toString();

        return cachedDefaultState;
    }

    /**
     * Only parts 4, 10 and 11 are handled, reading color slots 401, 1001 and 1101 respectively. A
     * color is sent unless it is exactly -1, and any other index sends nothing.
     */
    public static void reportColorValue(int materialIndex) {
        Map<String, String> params = new HashMap<>(2);
        String key;
        long value;
        switch (materialIndex) {
            case 4://眉毛
                value = MakeupSeniorState.getInstance()
                        .getValue(401);
                if (value != -1) {
                    key = "眉毛颜色";
                    params.put(key, value + "");
                }
                break;
            case 10://眼线
                value = MakeupSeniorState.getInstance()
                        .getValue(1001);
                if (value != -1) {
                    key = "眼线颜色";
                    params.put(key, value + "");
                }
                break;
            case 11://睫毛
                value = MakeupSeniorState.getInstance()
                        .getValue(1101);
                if (value != -1) {
                    key = "睫毛颜色";
                    params.put(key, value + "");
                }
                break;
            default:
                break;
        }

        if (!params.isEmpty()) {
            params.put("是否来自我的妆容", "否");
            AnalyticsAgent.logEvent(
                    "editor_editormakeup_material_click",
                    EventType.ACTION,
                    params
            );
        }
    }

    /**
     * Maps a part index to its parameter name and sends nativeId, or 无 when it is null or empty.
     * Index 3 gets the blush-style label and 601 the blush-color label. Unknown indexes leave the
     * map empty and nothing is sent.
     */
    public static void reportMaterialClick(String nativeId, int index) {
        Map<String, String> params = new HashMap<>(2);
        String key;
        switch (index) {
            case 1:// 美妆粉底
                key = "粉底";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 2:// 美妆唇彩
                key = "唇彩色号";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 3:
                key = "腮红样式";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 4:// 美妆眉毛
                key = "眉毛";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 5:// 美妆眼影
                key = "眼影";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 6:// 美妆五官立体
                key = "五官立体";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 7:// 美妆美瞳
                key = "美瞳";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 8:
                key = "装扮";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 9:// 美妆双眼皮
                key = "双眼皮";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 10:// 美妆眼线
                key = "眼线";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 11:// 美妆睫毛
                key = "睫毛";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 12:
                key = "染发";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            case 601:
                key = "腮红颜色";
                params.put(key, TextUtils.isEmpty(nativeId) ? "无" : nativeId);
                break;
            default:
                break;
        }
        if (!params.isEmpty()) {
            params.put("是否来自我的妆容", "否");
            AnalyticsAgent.logEvent("editor_editormakeup_material_click", EventType.ACTION, params);
        }
    }

    /**
     * Sends one count under one of two keys. With an auxiliary theme that is not the none makeup,
     * the count is the state's countExtraValues. Otherwise it counts how many of the twelve listed
     * part slots hold a positive id, so foundation and lip color alone give 2. Slot 3 and the
     * color sub-slots are not counted.
     */
    public static void reportMaterialUseNum() {
        HashMap<String, String> params = new HashMap<>(2);
        String value;
        String key;

        ThemeMakeupConcrete concrete;
        MakeupSeniorState instance = MakeupSeniorState.getInstance();
        concrete = instance.getThemeMakeupAux();
        if (concrete != null && !ThemeMakeupManager.isNoneMakeup(concrete)) {
            value = instance.countExtraValues() + "";
            key = "整妆调整子项个数";
        } else {
            int num = 0;
            if (instance.getValue(1) > 0) num++;
            if (instance.getValue(2) > 0) num++;
            if (instance.getValue(601) > 0) num++;
            if (instance.getValue(4) > 0) num++;
            if (instance.getValue(12) > 0) num++;
            if (instance.getValue(5) > 0) num++;
            if (instance.getValue(11) > 0) num++;
            if (instance.getValue(10) > 0) num++;
            if (instance.getValue(7) > 0) num++;
            if (instance.getValue(9) > 0) num++;
            if (instance.getValue(6) > 0) num++;
            if (instance.getValue(8) > 0) num++;
            value = num + "";
            key = "素材个数";
        }

        params.put(key, value);

        AnalyticsAgent.logEvent("editor_materal_usenum",
                EventType.ACTION, params);
    }

    /**
     * For each part with a positive selected id, looks up a position for that id in the shared
     * state and adds it when it is 0 or more. Parts whose lookup is negative are left out. Nothing
     * is sent when no part or theme qualifies.
     */
    public static void reportAdjustNum() {
        HashMap<String, String> params = new HashMap<>(13);

        String key;
        String value;

        long id;
        int pos;
        id = MakeupSeniorState.getInstance().getValue(1);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "粉底";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(2);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "唇彩";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(601);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "腮红颜色";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(4);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "眉毛";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(12);
        if (id > 0) {
            // Hair dye uses getIntPosition for its lookup, while every other part in this method
            // uses getIntValue.
            pos = MakeupSeniorState.getInstance().getIntPosition(id);
            if (pos >= 0) {
                key = "染发";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(5);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "眼影";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(11);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "睫毛";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(10);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "眼线";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(7);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "美瞳";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(9);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "双眼皮";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(6);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "五官立体";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        id = MakeupSeniorState.getInstance().getValue(8);
        if (id > 0) {
            pos = MakeupSeniorState.getInstance().getIntValue(id);
            if (pos >= 0) {
                key = "装扮";
                value = String.valueOf(pos);
                params.put(key, value);
            }
        }

        ThemeMakeupConcrete concrete = MakeupSeniorState.getInstance().getThemeMakeup();
        if (concrete != null && !TextUtils.isEmpty(concrete.getMakeupId())) {
            // id is reused here to hold the theme's index from getIndex, and a negative index
            // leaves the theme out.
            id = MakeupSeniorState.getInstance().getIndex(concrete.getMakeupId());
            if (id >= 0) {
                key = "主题妆容";
                value = id + "";
                params.put(key, value);
            }
        }

        if (!params.isEmpty())
            AnalyticsAgent.logEvent("editor_adjust_num",
                    EventType.ACTION, params);
    }

    /**
     * Shares the editor_adjust_button event with reportAdjustButton but sends the current theme id
     * under the theme key. A null theme or an empty id sends nothing.
     */
    public static void reportThemeMakeupAdjust() {
        ThemeMakeupConcrete concrete = MakeupSeniorState.getInstance().getThemeMakeup();
        if (concrete != null) {
            String id = concrete.getMakeupId();
            if (!TextUtils.isEmpty(id)) {
                Map<String, String> map = new HashMap<>(1);
                map.put("主题妆容", id);
                AnalyticsAgent.logEvent("editor_adjust_button",
                        EventType.ACTION, map);
            }
        }
    }
}
