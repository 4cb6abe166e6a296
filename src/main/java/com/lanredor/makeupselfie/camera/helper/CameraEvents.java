/*
 * Builds and sends analytics events for the selfie camera screen, with one static nested class per
 * event. Each helper turns its arguments into a string-to-string parameter map and passes it, with
 * a fixed event name and EventType.ACTION, to AnalyticsAgent.logEvent; the simplest ones send only
 * the event name. No helper keeps state, so calls need no order and do not affect one another. The
 * larger helpers (video taken, collected makeups, slider adjust, material use) map makeup model
 * objects and PartPosition values to readable keys. When a part is missing or unknown they either
 * write a placeholder value or leave the key out.
 */
package com.lanredor.makeupselfie.camera.helper;

import android.text.TextUtils;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;
import com.lanredor.makeupcamera.component.CameraRealTimeMakeupManager;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupselfie.camera.SelfieCameraBottomFragment;
import com.lanredor.makeupselfie.camera.material.model.SelfiePart;

import java.util.HashMap;
import java.util.Map;

/**
 * The interface serves only as a namespace: classes nested in an interface are implicitly public
 * and static, so callers reach each helper as CameraEvents.X.logX(...) without creating an
 * instance.
 */
public interface CameraEvents {
    class MeiyanClick {

        public static void logMeiyanClick(SelfieCameraBottomFragment.Mode mode) {
            //add analysis button event
            //美颜按钮
            //参数：入口（主题，定制美妆）
            //事件名：selfie_meiyanclk
            Map<String, String> params = new HashMap<>(1);
            // Only the THEME and CUSTOM_MAKEUP modes add the entry parameter; any other mode, or
            // null, leaves the map empty, and the event is still sent, just without an entry
            // value.
            if (mode == SelfieCameraBottomFragment.Mode.THEME) {
                params.put("入口", "主题");
            } else if (mode == SelfieCameraBottomFragment.Mode.CUSTOM_MAKEUP) {
                params.put("入口", "定制美妆");
            }
            AnalyticsAgent.logEvent("selfie_meiyanclk", EventType.ACTION,params);
        }
    }

    class MakeupClick {
        public static void logMakeupClick() {
            //add analysis button event
            //美妆按钮
            //参数：无
            //事件名：selfie_makeup
            AnalyticsAgent.logEvent("selfie_makeup", EventType.ACTION);
        }
    }

    class ArClick {
        public static void logArClick() {
            //add analysis button event
            //AR按钮
            //参数：无
            //事件名：selfie_zr_arclk
            AnalyticsAgent.logEvent("selfie_zr_arclk", EventType.ACTION);
        }
    }

    class ArMoreClick {
        public static void logArMoreClick() {
            //AR更多按钮
            //参数：无
            //事件名：selfie_zr_moreclk
            AnalyticsAgent.logEvent("selfie_zr_moreclk", EventType.ACTION);
        }
    }

    class ArClearClick {
        public static void logArClearClick() {
            //AR恢复原图按钮
            //参数：无
            //事件名：selfie_zr_clearclk
            AnalyticsAgent.logEvent("selfie_zr_clearclk", EventType.ACTION);
        }
    }

    class PartClearClick {
        public static void logPartClearClick() {
            //部位取消按钮
            //参数：无
            //事件名：selfie_dzzr_partclearclk
            AnalyticsAgent.logEvent("selfie_dzzr_partclearclk", EventType.ACTION);
        }
    }

    class ClearClick {
        /**
         * 卸妆按钮
         * 参数：无
         * 事件名：selfie_dzzr_clearclk
         */

        public static void logClearClick() {
            AnalyticsAgent.logEvent("selfie_dzzr_clearclk", EventType.ACTION);
        }
    }

    /**
     * The count arrives already formatted as a string and is stored unchanged, so callers decide
     * how it looks; CollectionCountTheme below uses the same parameter key under a different event
     * name.
     */
    class CollectionCountLike {
        public static void logCollectionCountLike(String size) {
            //我的喜欢
            //参数:收藏妆容个数
            //事件名：selfie_collectionnum_dz
            Map<String, String> params = new HashMap<>(1);
            params.put("收藏妆容个数", size);
            AnalyticsAgent.logEvent("selfie_collectionnum_dz", EventType.ACTION, params);
        }
    }

    class CollectionCountTheme {
        public static void logCollectionCountTheme(String size) {
            //主题列表
            //参数：收藏妆容个数
            //事件名：selfie_collectionnum_zt
            Map<String, String> params = new HashMap<>(1);
            params.put("收藏妆容个数", size);
            AnalyticsAgent.logEvent("selfie_collectionnum_zt", EventType.ACTION, params);
        }
    }

    /**
     * Uses the same two-branch mode mapping as MeiyanClick but under the selfie-mode key and event
     * name selfie_type; any other mode sends the event with an empty map.
     */
    class SelfieType {
        public static void logSelfieType(SelfieCameraBottomFragment.Mode mode) {
            //自拍模式
            Map<String, String> params = new HashMap<>(1);
            if (mode == SelfieCameraBottomFragment.Mode.THEME) {
                params.put("自拍模式", "主题");
            } else if (mode == SelfieCameraBottomFragment.Mode.CUSTOM_MAKEUP) {
                params.put("自拍模式", "定制美妆");
            }
            AnalyticsAgent.logEvent("selfie_type", EventType.ACTION, params);
        }
    }

    class ThemeClick {
        public static void logThemeClick() {
            //主题按钮
            //参数：无
            //事件名：selfie_zhuticlk
            AnalyticsAgent.logEvent("selfie_zhuticlk", EventType.ACTION);
        }
    }

    class TowardBackClick {
        public static void logTowardBackClick() {
            //切换摄像头按钮
            //参数：无
            //事件名：selfie_towardback_click
            AnalyticsAgent.logEvent("selfie_towardback_click", EventType.ACTION);
        }
    }

    class BeautyValueReset {
        public static void logBeautyValueReset(boolean okClick) {
            //add analysis button event
            //美颜值恢复按钮
            //参数:确认弹窗(确定，取消）
            //事件名：selfie_beautyvalue_reset
            Map<String, String> params = new HashMap<>(1);
            // True records the confirm label and false records the cancel label, so one event name
            // covers both outcomes of the reset dialog.
            params.put("确认弹窗", okClick ? "确定" : "取消");
            AnalyticsAgent.logEvent("selfie_beautyvalue_reset", EventType.ACTION, params);
        }
    }

    class Modeling {
        public static void logModeling() {
            //add analysis button event
            //造型按钮
            //参数：无
            //事件名：selfie_modeling
            AnalyticsAgent.logEvent("selfie_modeling", EventType.ACTION);
        }
    }

    class CameraEnter {
        public static void logCameraEnter(String entry) {
            //拍照入口发送信息
            if (TextUtils.isEmpty(entry)) {
                return;
            }

            Map<String, String> params = new HashMap<>(1);
            // Only the exact string MAIN_TO_SELFIE is replaced with the home-page label; any other
            // entry string is forwarded unchanged as the parameter value.
            params.put("入口", entry.equals("MAIN_TO_SELFIE") ? "首页" : entry);
            AnalyticsAgent.logEvent("camera_enter", EventType.ACTION, params);
        }
    }

    class VideoTaken {
        public static void logVideoTaken(int durationSeconds, int[] faceLiftValues, boolean isMakeupOn, String themeMakeupId, boolean isBackCamera) {
            //拍摄视频
            //参数：美颜设置，摄像头，是否自动完成，视频时长，原图或主题妆容
            //事件名：cameraAR_videotaken
            HashMap<String, String> params = new HashMap<>(8);
            // Face-lift values are added first, and only when the array is complete; otherwise the
            // event carries no beauty-setting keys at all.
            putFaceLiftValues(faceLiftValues, params);
            params.put("摄像头", isBackCamera ? "后置" : "前置");
            //时长达到10秒记为自动完成
            params.put("是否自动完成", durationSeconds >= 10 ? "是" : "否");
            // Duration is stored with an s suffix, so 12 becomes "12s".
            params.put("视频时长", durationSeconds + "s");
            // An empty id and the string -1 both count as having no theme makeup.
            boolean hasThemeMakeup = !TextUtils.isEmpty(themeMakeupId) && !themeMakeupId.equals("-1");
            // Makeup turned off takes priority: the original-image key is set and the theme id is
            // left out even when one is present. With makeup on but no theme id, neither key is
            // written.
            if (!isMakeupOn) {
                params.put("原图", "原图");
            } else if (hasThemeMakeup) {
                params.put("主题妆容", themeMakeupId);
            }
            AnalyticsAgent.logEvent("cameraAR_videotaken", EventType.ACTION, params);
        }

        /**
         * Reads values by FaceLiftPart ordinal, so the array must be laid out in the enum's
         * declaration order. The length check keeps every ordinal index inside the array. If the
         * array length differs from the enum's size in either direction, all beauty keys are
         * skipped.
         */
        private static void putFaceLiftValues(int[] faceLiftValues, HashMap<String, String> params) {
            //只有每个美颜部位都有值时才记录
            if (faceLiftValues != null && faceLiftValues.length == CameraRealTimeMakeupManager.FaceLiftPart.values().length) {
                // Values are turned into strings by concatenating with an empty string, so 35 is
                // stored as "35"; only the eleven parts named below are written.
                params.put("美颜设置瘦脸",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.THIN_FACE.ordinal()]);
                params.put("美颜设置磨皮",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH.ordinal()]);
                params.put("美颜设置美白",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.WHITEN.ordinal()]);
                params.put("美颜设置大眼",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.BIG_EYE.ordinal()]);
                params.put("美颜设置下巴",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.CHIN.ordinal()]);
                params.put("美颜设置鼻翼",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.NOSE.ordinal()]);
                params.put("美颜设置唇形",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.MOUTH.ordinal()]);
                params.put("美颜设置眼距",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.EYE_DISTANCE.ordinal()]);
                params.put("美颜设置小脸",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.SMALL_FACE.ordinal()]);
                params.put("美颜设置窄脸",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.NARROW_FACE.ordinal()]);
                params.put("美颜设置发际线",
                        "" + faceLiftValues[CameraRealTimeMakeupManager.FaceLiftPart.HAIR_LINE.ordinal()]);
            }
        }
    }

    /**
     * All three select helpers send the same event name, selfie_makeups_click, and are told apart
     * in reports by the makeup-category parameter value.
     */
    class MakeupSelect {
        public static void logThemeMakeupSelect(String id, boolean isMyThemeMakeup, boolean isHot) {
            //add analysis button event
            //主题妆容选择标签
            //参数：素材（妆容id），妆容类别（主题妆容），是否来自我的妆容（是，否），是否来自HOT(是，否）
            //事件名：selfie_makeups_click
            if (TextUtils.isEmpty(id) || "-1".equals(id)) {
                return;
            }
            // Besides the id and a fixed theme category, two yes/no flags record whether the pick
            // came from the user's own makeups and whether it came from the HOT list.
            HashMap<String, String> params = new HashMap<>(3);
            params.put("素材", id);
            params.put("妆容类别", "主题妆容");
            params.put("是否来自我的妆容", isMyThemeMakeup ? "是" : "否");
            params.put("是否来自HOT", isHot ? "是" : "否");
            AnalyticsAgent.logEvent("selfie_makeups_click", EventType.ACTION, params);
        }

        /**
         * Same guard and event as logThemeMakeupSelect, but the category is fixed to the styling
         * label and there is no HOT flag.
         */
        public static void logCreatedMakeupSelect(String id, boolean isMyCreatedMakeup) {
            //add analysis button event
            //造型选择标签
            //参数：素材（造型id），妆容类别（造型），是否来自我的妆容（是，否）
            //事件名：selfie_makeups_click
            if (TextUtils.isEmpty(id) || "-1".equals(id)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>(3);
            params.put("素材", id);
            params.put("妆容类别", "造型");
            params.put("是否来自我的妆容", isMyCreatedMakeup ? "是" : "否");
            AnalyticsAgent.logEvent("selfie_makeups_click", EventType.ACTION, params);
        }

        /**
         * The category text comes from selfiePart.getStatisticsName(), so selfiePart must be
         * non-null whenever the id passes the guard.
         */
        public static void logMakeupSelect(SelfiePart selfiePart, String id) {
            //add analysis button event
            //妆容选择标签
            //参数：素材，妆容类别
            //事件名：selfie_makeups_click
            if (TextUtils.isEmpty(id) || "-1".equals(id)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>(2);
            params.put("素材", id);
            params.put("妆容类别", selfiePart.getStatisticsName());
            AnalyticsAgent.logEvent("selfie_makeups_click", EventType.ACTION, params);
        }

        /**
         * Builds one key per makeup part from the item's config list, with the part name as key
         * and the material id as value. An empty config list still sends the event with an empty
         * map, and concreteItem must be non-null.
         */
        public static void logCollectMakeups(CustomMakeupConcrete concreteItem) {
            //自拍妆容集合按钮
            //参数：部位类别，素材id
            //事件名：selfie_collectmakeups_click
            HashMap<String, String> params = new HashMap<>(8);
            for (ThemeMakeupConcreteConfig materialConfig : concreteItem.getConfigList()) {
                ThemeMakeupMaterial material = materialConfig.getThemeMakeupMaterial();
                // The native position value is tried first; the plain part-position value is used
                // only when the native value maps to UNKNOWN.
                PartPosition partPosition = PartPosition.getByNativeValue(material.getNativePosition());
                if (partPosition == PartPosition.UNKNOWN) {
                    partPosition = PartPosition.get(material.getPartPosition());
                }
                // Materials whose position is still unknown after both lookups are skipped rather
                // than logged under a placeholder.
                if (partPosition == PartPosition.UNKNOWN) {
                    continue;
                }
                String partName = getPartName(partPosition);
                // Positions that getPartName does not map return an empty string and are skipped.
                // BLUSHER and BLUSHER_COLOR share one label, so when both occur the later config
                // in the list overwrites the earlier value.
                if (!TextUtils.isEmpty(partName)) {
                    params.put(partName, String.valueOf(material.getMaterialId()));
                }
            }
            AnalyticsAgent.logEvent("selfie_collectmakeups_click", EventType.ACTION, params);
        }

        /**
         * Maps a part position to its report label, returning an empty string, never null, for
         * every position not listed, such as the separate colour positions; callers treat the
         * empty string as "do not log".
         */
        private static String getPartName(PartPosition partPosition) {
            String partName;
            switch (partPosition) {
                case MOUTH:
                    partName = "唇彩";
                    break;
                case BLUSHER:
                case BLUSHER_COLOR:
                    partName = "腮红";
                    break;
                case EYE_BROW:
                    partName = "眉毛";
                    break;
                case EYE_SHADOW:
                    partName = "眼影";
                    break;
                case EYE_LASH:
                    partName = "睫毛";
                    break;
                case EYE_LINER:
                    partName = "眼线";
                    break;
                case EYE_PUPIL:
                    partName = "美瞳";
                    break;
                case HAIR:
                    partName = "染发";
                    break;
                case FOUNDATION:
                    partName = "粉底";
                    break;
                case HEADWEAR:
                    partName = "头饰";
                    break;
                case EARDROP:
                    partName = "耳环";
                    break;
                case EYE_DECORATE:
                    partName = "眼镜";
                    break;
                default:
                    partName = "";
                    break;

            }
            return partName;
        }

    }

    class FilterClick {
        public static void logFilterClick() {
            //滤镜
            //参数：无
            //事件名：camera_in_filter_click
            AnalyticsAgent.logEvent("camera_in_filter_click", EventType.ACTION);
        }
    }

    class FilterUse {
        public static void logFilterUse(String filterName) {
            //滤镜
            //参数：滤镜名字
            //事件名：camera_filter_use
            Map<String, String> params = new HashMap<>(1);
            params.put("滤镜", filterName);
            AnalyticsAgent.logEvent("camera_filter_use", EventType.ACTION, params);
        }
    }

    class BeautyClick {
        public static void logBeautyClick() {
            //add analysis button event
            //美颜
            //参数：无
            //事件名：camera_in_beauty_click
            AnalyticsAgent.logEvent("camera_in_beauty_click", EventType.ACTION);
        }
    }

    class BeautyUse {
        public static void logBeautyUse(CameraRealTimeMakeupManager.FaceLiftPart faceLiftPart) {
            //add analysis button event
            //美颜
            //参数：美颜类别
            //事件名：camera_in_beauty_use
            Map<String, String> params = new HashMap<>(1);
            params.put("美颜", faceLiftPart.getStatisticsValue());
            AnalyticsAgent.logEvent("camera_in_beauty_use", EventType.ACTION, params);
        }
    }

    class AlbumClick {
        public static void logAlbumClick() {
            //add analysis button event
            //相册
            //参数：无
            //事件名：selfie_album_click
            AnalyticsAgent.logEvent("selfie_album_click", EventType.ACTION);
        }
    }

    class AdjustButton {
        public static void logAdjustButton(ThemeMakeupConcrete concreteItem, PartPosition partPosition, ThemeMakeupMaterial makeupMaterial) {
            //主题滑块调节按钮
            //参数：主题妆容id，或，部位id（若主题id是缺省值，这部分是部位id）
            //事件名：selfie_adjust_button
            Map<String, String> param = new HashMap<>(8);
            // A real theme, meaning non-null and not the none-makeup marker, is logged by its
            // makeup id alone and the part arguments are ignored; otherwise the event reports the
            // single adjusted part.
            if (concreteItem != null && !ThemeMakeupManager.isNoneMakeup(concreteItem)) {
                param.put("主题妆容", String.valueOf(concreteItem.getMakeupId()));
            } else {
                String partName = null;
                // Switching on an enum dereferences it, so partPosition must be non-null whenever
                // this branch runs.
                switch (partPosition){
                    case MOUTH:
                        partName = "唇彩";
                        break;
                    case BLUSHER:
                    case BLUSHER_COLOR:
                        // Unlike getPartName, both blusher positions here use the blush-colour
                        // label.
                        partName = "腮红颜色";
                        break;
                    case EYE_BROW:
                        partName = "眉毛";
                        break;
                    case EYE_SHADOW:
                        partName = "眼影";
                        break;
                    case EYE_LASH:
                        partName = "睫毛";
                        break;
                    case EYE_LINER:
                        partName = "眼线";
                        break;
                    case EYE_PUPIL:
                        partName = "美瞳";
                        break;
                    case HAIR:
                        partName = "染发";
                        break;
                    case FOUNDATION:
                    // These positions, and any position not listed, leave partName null, so no
                    // part key is added.
                    case HEADWEAR:
                    case EARDROP:
                    case EYE_LINER_COLOR:
                    case EYE_BROW_COLOR:
                    case EYE_LASH_COLOR:
                    case EYE_DECORATE:
                    case UNKNOWN:
                    default:
                        break;
                }

                // makeupMaterial is read only when a label was found. An unmapped part still sends
                // the event, but with an empty map.
                if (partName != null) {
                    param.put(partName, String.valueOf(makeupMaterial.getMaterialId()));
                }
            }

            AnalyticsAgent.logEvent("selfie_adjust_button", EventType.ACTION, param);
        }
    }

    /**
     * Click and impression events send the same three keys: ad id, makeup id and ad type. They
     * differ only in event name.
     */
    class AdCornerClick {
        public static void logAdCornerClick(String adId, String materialId, String adType) {
            Map<String, String> adParam = new HashMap<>(2);
            adParam.put("广告id", adId);
            adParam.put("妆容id", materialId);
            adParam.put("广告类型", adType);
            AnalyticsAgent.logEvent("ad_selfiecorner_clk", EventType.ACTION, adParam);
        }
    }

    class AdCornerImpression {
        public static void logAdCornerImpression(String adId, String materialId, String adType) {
            Map<String, String> adParam = new HashMap<>(2);
            adParam.put("广告id", adId);
            adParam.put("妆容id", materialId);
            adParam.put("广告类型", adType);
            AnalyticsAgent.logEvent("ad_selfiecorner_imp", EventType.ACTION, adParam);
        }
    }

    class MakeupPickClick {
        public static void logMakeupPickClick() {
            //add analysis button event
            //点击妆容集合按钮
            //参数：无
            //事件名：selfie_dzzr_makeupclk
            AnalyticsAgent.logEvent("selfie_dzzr_makeupclk", EventType.ACTION);
        }
    }

    class SetClick {
        public static void logSetClick() {
            //add analysis button event
            //设置
            //参数：无
            //事件名：selfie_set_click
            AnalyticsAgent.logEvent("selfie_set_click", EventType.ACTION);
        }
    }

    class MaterialUseAll {
        public static void logMaterialUseAll(ThemeMakeupConcrete themeMakeupConcrete, MouthType mouthType, HashMap<PartPosition,Long> materials,boolean isVideo,boolean isViewAlphaMyMakeup) {
            // Sends one summary event when a photo or video is taken, combining the theme state,
            // the AR styling state and one id per makeup part.
            HashMap<String, String> param = new HashMap<>(8);

            // A theme is logged here only when it is non-null, not the none-makeup marker, and not
            // an AR theme. AR themes are reported under the styling key below, so at most one of
            // the two keys holds a real id.
            if (themeMakeupConcrete == null || ThemeMakeupManager.isNoneMakeup(themeMakeupConcrete) || themeMakeupConcrete.getIsAR()) {
                param.put("主题妆容", "无");
            } else {
                param.put("主题妆容", themeMakeupConcrete.getMakeupId());//id为缺省值时，日志中为“无”
                // The HOT flag and slider description are written only for a non-AR theme, so
                // events without a theme lack these two keys.
                param.put("是否来自HOT", themeMakeupConcrete.getIsRecommend() ? "是" : "否");
                int defaultAlphaValue = themeMakeupConcrete.getRealTimeAlpha();
                int currentAlphaValue = themeMakeupConcrete.getAlphaForRealTimeMakeup();
                // Compares the live alpha with the theme's default: with default 70, a current
                // value of 80 records raised, 70 records unchanged and 60 records lowered.
                String description = currentAlphaValue > defaultAlphaValue ? "滑竿调高" : currentAlphaValue == defaultAlphaValue ? "滑竿不调" : "滑竿调低";
                param.put("妆容滑竿值", description);
            }

            // Same null and none checks as above but requiring the AR flag, so an AR theme's id
            // goes under the styling key.
            boolean hasAR = themeMakeupConcrete != null && !ThemeMakeupManager.isNoneMakeup(themeMakeupConcrete) && themeMakeupConcrete.getIsAR();
            param.put("造型", hasAR ? themeMakeupConcrete.getMakeupId() : "无");//id为缺省值时，日志中为“无”
            // The video flag picks between the shooting and photo labels for the scene key.
            param.put("场景", isVideo ? "拍摄" : "拍照");
            // With no part materials, all sixteen part keys are set to the none label, so every
            // event carries the same key set. In this branch the lip-style key is also set to
            // none, even when mouthType is non-null.
            if (materials == null || materials.size() == 0) {
                param.put("眼镜", "无");
                param.put("耳环", "无");
                param.put("头饰", "无");
                param.put("唇彩色号","无");
                param.put("唇彩样式","无");
                param.put("腮红", "无");
                param.put("腮红样式", "无");
                param.put("眉毛", "无");
                param.put("眉毛颜色", "无");
                param.put("睫毛", "无");
                param.put("睫毛颜色","无");
                param.put("眼线", "无");
                param.put("眼线颜色", "无");
                param.put("染发","无");
                param.put("眼影","无");
                param.put("美瞳","无");
            } else {
                // Each part key holds the material id from the map as a decimal string, or the
                // none label when that position has no entry.
                Long materialLong = materials.get(PartPosition.EYE_DECORATE);
                param.put("眼镜", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.EARDROP);
                param.put("耳环", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.HEADWEAR);
                param.put("头饰", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.MOUTH);
                param.put("唇彩色号", materialLong != null ? String.valueOf(materialLong) : "无");
                // The lip style comes from the mouthType argument, not from the materials map, and
                // falls back to none when mouthType is null.
                param.put("唇彩样式", mouthType == null ? "无" : mouthType.getStaticsName());
                // BLUSHER_COLOR fills the blush key and BLUSHER fills the blush-style key.
                materialLong = materials.get(PartPosition.BLUSHER_COLOR);
                param.put("腮红", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.BLUSHER);
                param.put("腮红样式", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.EYE_BROW);
                param.put("眉毛", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.EYE_BROW_COLOR);
                param.put("眉毛颜色", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.EYE_LASH);
                param.put("睫毛", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.EYE_LASH_COLOR);
                param.put("睫毛颜色", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.EYE_LINER);
                param.put("眼线", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.EYE_LINER_COLOR);
                param.put("眼线颜色", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.HAIR);
                param.put("染发", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.EYE_SHADOW);
                param.put("眼影", materialLong != null ? String.valueOf(materialLong) : "无");
                materialLong = materials.get(PartPosition.EYE_PUPIL);
                param.put("美瞳", materialLong != null ? String.valueOf(materialLong) : "无");
            }

            // The my-makeup flag is written in every case, after the theme and part keys, whatever
            // the materials contain.
            param.put("是否来自我的妆容", isViewAlphaMyMakeup ? "是" : "否");
            AnalyticsAgent.logEvent("selfie_use_materal_all", EventType.ACTION, param);
        }
    }

}
