/*
 * Builds analytics events around the selfie camera's save flow and sends each one through
 * AnalyticsAgent.logEvent with the ACTION type. Nested holder classes group static loggers by
 * screen: the editor save page, the face-analysis prompt, photo save and video save. Most loggers
 * fill a HashMap of string labels to string values. The photo and video loggers take few or no
 * arguments and read the ShareSession singleton and CameraSettings instead, so they report
 * whatever that state holds at the moment they are called. Absent materials are written as the "无"
 * placeholder in logMaterialAll, while logAdjustNum simply leaves absent parts out.
 */
package com.lanredor.makeupselfie.save.stats;

import android.text.TextUtils;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;
import com.lanredor.makeupcamera.component.CameraRealTimeMakeupManager;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupeditor.filter.FilterManager;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupfacedetector.FaceDetectionResult;
import com.lanredor.makeupselfie.save.ShareSession;

import java.util.HashMap;
import java.util.Locale;

/**
 * 保存相关的统计事件
 *
 */
public interface SaveEvents {
    /**
     * 保存页上 素材详细信息
     */
    class EditorSaveEvents {

        public static void logCameraEditorShow() {
            AnalyticsAgent.logEvent("camera_editor_show", EventType.ACTION);
        }

        /**
         * 保存的素材click
         */
        public static void logMaterialAll(ThemeMakeupConcrete makeupConcrete,
                                          MouthType mouthType, HashMap<PartPosition, Long> usedMaterialList, boolean isPhoto, boolean isHotOrSelf) {
            // Capacity 32 leaves room for the at most 22 keys this method can write: up to five
            // makeup and scene keys, sixteen part keys and the "my makeup" flag.
            HashMap<String, String> hashMap = new HashMap<>(32);
            // A theme makeup counts here only when it is non-null, is not the none-makeup
            // placeholder and is not AR. AR makeups instead fill the "造型" key below with their id,
            // so a given makeup lands in exactly one of the two keys and the other gets "无".
            boolean isMakeupConcrete = makeupConcrete != null && !ThemeMakeupManager.isNoneMakeup(makeupConcrete) && !makeupConcrete.getIsAR();
            //主题妆容名称以及滑竿信息
            if (isMakeupConcrete) {
                //妆容
                hashMap.put("主题妆容", makeupConcrete.getMakeupId());
                // Records whether the makeup came from the HOT list, taken from getIsRecommend.
                hashMap.put("是否来自HOT", makeupConcrete.getIsRecommend() ? "是" : "否");


                //妆容滑竿值
                int originalAlpha = makeupConcrete.getRealTimeAlpha();
                // Only the direction of the slider change is logged, not its value. For example,
                // with an original of 70, a new value of 85 gives "raised", 70 gives "unchanged"
                // and 50 gives "lowered".
                int newAlpha = makeupConcrete.getAlphaForRealTimeMakeup();
                String alphaManner;
                if (newAlpha > originalAlpha) {
                    alphaManner = "滑竿调高";
                } else if (newAlpha == originalAlpha) {
                    alphaManner = "滑竿不调";
                } else {
                    alphaManner = "滑竿调低";
                }
                hashMap.put("妆容滑竿值", alphaManner);
            } else {
                // Without a theme makeup, only "无" is stored, and the HOT and slider keys are left
                // out of the event entirely.
                hashMap.put("主题妆容", "无");
            }
            //造型
            hashMap.put("造型", (makeupConcrete != null && !ThemeMakeupManager.isNoneMakeup(makeupConcrete) && makeupConcrete.getIsAR()) ? makeupConcrete.getMakeupId() : "无");
            // True means photo capture; false is labelled as video shooting.
            hashMap.put("场景", isPhoto ? "拍照" : "拍摄");

            // Each part is looked up by its PartPosition. A missing or null entry becomes "无";
            // otherwise the Long material id is written as a decimal string, so HAIR mapped to
            // 12345 gives "12345". The lip-style key comes from mouthType rather than from the
            // map.
            if (usedMaterialList != null && usedMaterialList.size() != 0) {
                //眼镜
                Long eyeDecorate = usedMaterialList.get(PartPosition.EYE_DECORATE);
                hashMap.put("眼镜", eyeDecorate != null ? String.valueOf(eyeDecorate) : "无");

                //耳环
                Long eardrop = usedMaterialList.get(PartPosition.EARDROP);
                hashMap.put("耳环", eardrop != null ? String.valueOf(eardrop) : "无");

                //头饰
                Long headwear = usedMaterialList.get(PartPosition.HEADWEAR);
                hashMap.put("头饰", headwear != null ? String.valueOf(headwear) : "无");

                //唇彩色号
                Long mouth = usedMaterialList.get(PartPosition.MOUTH);
                hashMap.put("唇彩色号", mouth != null ? String.valueOf(mouth) : "无");

                //唇彩样式
                hashMap.put("唇彩样式", mouthType == null ? "无" : mouthType.getStaticsName());

                //腮红
                Long blusherColor = usedMaterialList.get(PartPosition.BLUSHER_COLOR);
                hashMap.put("腮红", blusherColor != null ? String.valueOf(blusherColor) : "无");

                //腮红样式
                Long blusher = usedMaterialList.get(PartPosition.BLUSHER);
                hashMap.put("腮红样式", blusher != null ? String.valueOf(blusher) : "无");

                //眉毛
                Long eyeBrow = usedMaterialList.get(PartPosition.EYE_BROW);
                hashMap.put("眉毛", eyeBrow != null ? String.valueOf(eyeBrow) : "无");

                //眉毛颜色
                Long eyeBrowColor = usedMaterialList.get(PartPosition.EYE_BROW_COLOR);
                hashMap.put("眉毛颜色", eyeBrowColor != null ? String.valueOf(eyeBrowColor) : "无");

                //睫毛
                Long eyeLash = usedMaterialList.get(PartPosition.EYE_LASH);
                hashMap.put("睫毛", eyeLash != null ? String.valueOf(eyeLash) : "无");

                //睫毛颜色
                Long eyeLashColor = usedMaterialList.get(PartPosition.EYE_LASH_COLOR);
                hashMap.put("睫毛颜色", eyeLashColor != null ? String.valueOf(eyeLashColor) : "无");

                //眼线
                Long eyeLiner = usedMaterialList.get(PartPosition.EYE_LINER);
                hashMap.put("眼线", eyeLiner != null ? String.valueOf(eyeLiner) : "无");

                //眼线颜色
                Long eyeLinerColor = usedMaterialList.get(PartPosition.EYE_LINER_COLOR);
                hashMap.put("眼线颜色", eyeLinerColor != null ? String.valueOf(eyeLinerColor) : "无");

                //染发
                Long hair = usedMaterialList.get(PartPosition.HAIR);
                hashMap.put("染发", hair != null ? String.valueOf(hair) : "无");

                //眼影
                Long eyeShadow = usedMaterialList.get(PartPosition.EYE_SHADOW);
                hashMap.put("眼影", eyeShadow != null ? String.valueOf(eyeShadow) : "无");

                //美瞳
                Long eyePupil = usedMaterialList.get(PartPosition.EYE_PUPIL);
                hashMap.put("美瞳", eyePupil != null ? String.valueOf(eyePupil) : "无");

            } else {
                // With a null or empty map, the same sixteen part keys are written as "无",
                // including lip style even when mouthType is set. Either branch therefore gives
                // the event the full set of part keys.
                hashMap.put("眼镜", "无");
                hashMap.put("耳环", "无");
                hashMap.put("头饰", "无");
                hashMap.put("唇彩色号", "无");
                hashMap.put("唇彩样式", "无");
                hashMap.put("腮红", "无");
                hashMap.put("腮红样式", "无");
                hashMap.put("眉毛", "无");
                hashMap.put("眉毛颜色", "无");
                hashMap.put("睫毛", "无");
                hashMap.put("睫毛颜色", "无");
                hashMap.put("眼线", "无");
                hashMap.put("眼线颜色", "无");
                hashMap.put("染发", "无");
                hashMap.put("眼影", "无");
                hashMap.put("美瞳", "无");
            }
            // This flag is passed in by the caller rather than derived from the makeup.
            hashMap.put("是否来自我的妆容", isHotOrSelf ? "是" : "否");
            AnalyticsAgent.logEvent("selfie_save_material_all", EventType.ACTION, hashMap);
        }

        /**
         * 调整过颜色
         */
        public static void logAdjustNum(ThemeMakeupConcrete makeupConcrete, HashMap<PartPosition, Integer> colorList) {
            // Capacity 8 fits the theme key plus up to eight part keys. Unlike logMaterialAll,
            // parts that were not adjusted are omitted, not written as "无".
            HashMap<String, String> map = new HashMap<>(8);
            // Uses the same non-null, non-placeholder, non-AR test as logMaterialAll.
            boolean isMakeupConcrete = makeupConcrete != null && !ThemeMakeupManager.isNoneMakeup(makeupConcrete) && !makeupConcrete.getIsAR();
            if (isMakeupConcrete) {
                //主题妆容滑竿调整值
                int alpha = makeupConcrete.getAlphaForRealTimeMakeup();
                // Logs the absolute slider value, for example "80", rather than the raised or
                // lowered label used by logMaterialAll.
                map.put("主题妆容", String.valueOf(alpha));
            }

            // Only these eight positions are reported; any other keys in colorList are ignored.
            if (colorList != null && colorList.size() != 0) {
                //唇彩
                if (colorList.containsKey(PartPosition.MOUTH)) {
                    map.put("唇彩", String.valueOf(colorList.get(PartPosition.MOUTH)));
                }

                //腮红颜色
                if (colorList.containsKey(PartPosition.BLUSHER_COLOR)) {
                    map.put("腮红颜色", String.valueOf(colorList.get(PartPosition.BLUSHER_COLOR)));
                }

                //眉毛
                if (colorList.containsKey(PartPosition.EYE_BROW)) {
                    map.put("眉毛", String.valueOf(colorList.get(PartPosition.EYE_BROW)));
                }

                //染发
                if (colorList.containsKey(PartPosition.HAIR)) {
                    map.put("染发", String.valueOf(colorList.get(PartPosition.HAIR)));
                }

                //眼影
                if (colorList.containsKey(PartPosition.EYE_SHADOW)) {
                    map.put("眼影", String.valueOf(colorList.get(PartPosition.EYE_SHADOW)));
                }

                //睫毛
                if (colorList.containsKey(PartPosition.EYE_LASH)) {
                    map.put("睫毛", String.valueOf(colorList.get(PartPosition.EYE_LASH)));
                }

                //眼线
                if (colorList.containsKey(PartPosition.EYE_LINER)) {
                    map.put("眼线", String.valueOf(colorList.get(PartPosition.EYE_LINER)));
                }

                //美瞳
                if (colorList.containsKey(PartPosition.EYE_PUPIL)) {
                    map.put("美瞳", String.valueOf(colorList.get(PartPosition.EYE_PUPIL)));
                }
            }

            // The event is skipped when nothing was added. For example, an AR makeup together with
            // an empty colorList logs nothing.
            if (map.size() > 0) {
                AnalyticsAgent.logEvent("selfie_adjust_num", EventType.ACTION, map);
            }
        }

        /**
         * 实时使用了素材个数
         */
        public static void logMaterialUseNum(HashMap<PartPosition, Long> usedMaterialList) {
            // With a null or empty map there is nothing to count, so no event is sent and a zero
            // count is never logged.
            if (usedMaterialList == null || usedMaterialList.size() == 0) {
                return;
            }
            // The count is the number of map entries, one per PartPosition key; three parts in use
            // are logged as "3".
            int usedMaterialSize = usedMaterialList.size();
            HashMap<String, String> hashMap = new HashMap<>(1);
            hashMap.put("素材个数", String.valueOf(usedMaterialSize));
            AnalyticsAgent.logEvent("selfie_materal_usenum", EventType.ACTION, hashMap);
        }

        /**
         * 相机保存确认页点击返回按钮
         */
        public static void logBackClick(boolean isEditorSave) {
            HashMap<String, String> map = new HashMap<>(1);
            // True selects the video save confirmation page label, and false selects the photo
            // one.
            map.put("位置", isEditorSave ? "视频保存确认页" : "拍照保存确认页");
            AnalyticsAgent.logEvent("selfie_back_click", EventType.ACTION, map);
        }

        public static void logCameraEditorBack() {
            AnalyticsAgent.logEvent("camera_editor_back", EventType.ACTION);
        }
    }

    /**
     * 人脸分析
     */
    class FaceAnalysisEvents {
        /**
         * 相机拍照人脸分析 显示
         */
        public static void logFaceAnalysisShow() {
            AnalyticsAgent.logEvent("camera_editor_face_analysis", EventType.ACTION);
        }

        public static void logFaceAnalysisClick() {
            // This event name is shared with logFaceAnalysisLater; the two differ only in the
            // button value, "go to detection" versus "later".
            HashMap<String, String> map = new HashMap<>(1);
            map.put("按键点击", "前往检测");
            AnalyticsAgent.logEvent("camera_editor_face_analysis_click", EventType.ACTION, map);
        }

        public static void logFaceAnalysisLater() {
            HashMap<String, String> map = new HashMap<>(1);
            map.put("按键点击", "稍后");
            AnalyticsAgent.logEvent("camera_editor_face_analysis_click", EventType.ACTION, map);
        }
    }

    /**
     * 相机拍照后，点击保存按钮的数据
     */
    class PhotoSaveEvents {
        public static void logPhotoSave() {
            // At most six keys are written, well within capacity 8.
            HashMap<String, String> hashMap = new HashMap<>(8);
            //人脸识别
            String recognizeValue = "识别不到人脸";
            FaceDetectionResult result = ShareSession.getInstance().getFaceDetectionResult();
            if (result != null) {
                int faceCount = result.getFaceCount();
                // One face and zero faces get fixed labels; any other count is formatted with
                // Locale.US so the digits stay ASCII, so 3 faces gives "3人脸".
                if (faceCount == 1) {
                    recognizeValue = "单人脸";
                } else if (faceCount == 0) {
                    recognizeValue = "识别不到人脸";
                } else {
                    recognizeValue = String.format(Locale.US, "%d人脸", faceCount);
                }
            }

            hashMap.put("人脸识别", recognizeValue);
            //未应用妆容时记为原图
            if (!ShareSession.getInstance().isMakeupApplied()) {
                hashMap.put("原图", "原图");
            }

            //实时妆容开关
            hashMap.put("实时妆容开关", ShareSession.getInstance().isEnabled() ? "开" : "关");

            // 快速拍照
            hashMap.put("快速拍照", CameraSettings.isCameraQuick() ? "开" : "关");
            // 水印开关
            hashMap.put("水印开关", CameraSettings.isSettingShowWater() ? "水印开关开" : "水印开关关");
            AnalyticsAgent.logEvent("camera_photo_save", EventType.ACTION, hashMap);
        }

        /**
         * 美颜滑竿值
         */
        public static void logSlideBarValues() {
            // Without face-lift parameters, no slider event is sent at all.
            int[] faceSmoothParams = ShareSession.getInstance().getFaceLiftParams();
            if (faceSmoothParams == null) {
                return;
            }
            HashMap<String, String> map = new HashMap<>(11);
            // Each value is read at its FaceLiftPart ordinal, so the array is expected to hold one
            // slot per part in enum order. An array shorter than the highest ordinal used here
            // would throw ArrayIndexOutOfBoundsException.
            map.put("瘦脸", String.valueOf(faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.THIN_FACE.ordinal()]));
            map.put("磨皮", String.valueOf(faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH.ordinal()]));
            map.put("美白", String.valueOf(faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.WHITEN.ordinal()]));
            map.put("大眼", String.valueOf(faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.BIG_EYE.ordinal()]));
            map.put("下巴", String.valueOf(faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.CHIN.ordinal()]));
            map.put("鼻翼", String.valueOf(faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.NOSE.ordinal()]));
            // Appending "" gives the same decimal string as String.valueOf for an int.
            map.put("唇形", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.MOUTH.ordinal()] + "");
            map.put("眼距", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.EYE_DISTANCE.ordinal()] + "");
            map.put("小脸", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.SMALL_FACE.ordinal()] + "");
            map.put("窄脸", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.NARROW_FACE.ordinal()] + "");
            map.put("发际线", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.HAIR_LINE.ordinal()] + "");
            AnalyticsAgent.logEvent("camera_save_slide_bar_value", EventType.ACTION, map);
        }

        /**
         * 滤镜
         */
        public static void logFilterSlideValue() {
            // Without a filter in the session, nothing is logged.
            MakeupFilter filter = ShareSession.getInstance().getMakeupFilter();
            if (filter == null) {
                return;
            }

            HashMap<String, String> map = new HashMap<>(2);
            // For the original filter, only the label "原图" is sent, without a slider value. Any
            // other filter logs its id plus the alpha returned by FilterManager.getEffectiveAlpha.
            if (FilterManager.isOriginal(filter)) {
                map.put("滤镜", "原图");
            } else {
                map.put("滤镜", filter.getFilterId());
                int alpha = FilterManager.getEffectiveAlpha(filter);
                map.put("滤镜滑竿值", alpha + "");
            }
            AnalyticsAgent.logEvent("camera_save_filter_slide_bar_value", EventType.ACTION, map);
        }

    }


    /**
     * 相机视频保存
     */
    class VideoSaveEvents {
        /**
         * @param isBgmOn 背景音乐
         * @param isClickSave 点击保存还是分享保存
         * */
        public static void logVideoSave(boolean isBgmOn, boolean isClickSave) {
            // Writes up to 17 keys; the HashMap grows past the initial capacity of 8 as needed.
            HashMap<String, String> map = new HashMap<>(8);
            map.put("摄像头", ShareSession.getInstance().isBackCamera() ? "后置" : "前置");
            int time = ShareSession.getInstance().getVideoDuration();
            // A duration of 10 or more counts as auto-completed: 10 gives "是" and 9 gives "否". The
            // same number is logged with an "s" suffix, so 12 gives "12s".
            map.put("是否自动完成", time >= 10 ? "是" : "否");
            map.put("视频时长", time + "s");
            map.put("视频背景音", isBgmOn ? "开启" : "关闭");
            map.put("保存方式", isClickSave ? "点击保存" : "分享保存");
            String makeupName = ShareSession.getInstance().getMakeupName();
            // When makeup was applied but its name is empty, no makeup key is written at all. When
            // no makeup was applied, "原图" is recorded instead.
            if (ShareSession.getInstance().isMakeupApplied()) {
                if (!TextUtils.isEmpty(makeupName)) {
                    map.put("主题妆容", makeupName);
                }
            } else {
                map.put("原图", "原图");
            }

            //美颜滑竿详细信息
            int[] faceSmoothParams = ShareSession.getInstance().getFaceLiftParams();
            // These are the same eleven sliders as logSlideBarValues, prefixed with the
            // beauty-settings label. Here a null array only drops these keys; it does not cancel
            // the event.
            if (faceSmoothParams != null) {
                map.put("美颜设置瘦脸", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.THIN_FACE.ordinal()] + "");
                map.put("美颜设置磨皮", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH.ordinal()] + "");
                map.put("美颜设置美白", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.WHITEN.ordinal()] + "");
                map.put("美颜设置大眼", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.BIG_EYE.ordinal()] + "");
                map.put("美颜设置下巴", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.CHIN.ordinal()] + "");
                map.put("美颜设置鼻翼", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.NOSE.ordinal()] + "");
                map.put("美颜设置唇形", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.MOUTH.ordinal()] + "");
                map.put("美颜设置眼距", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.EYE_DISTANCE.ordinal()] + "");
                map.put("美颜设置小脸", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.SMALL_FACE.ordinal()] + "");
                map.put("美颜设置窄脸", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.NARROW_FACE.ordinal()] + "");
                map.put("美颜设置发际线", faceSmoothParams[CameraRealTimeMakeupManager.FaceLiftPart.HAIR_LINE.ordinal()] + "");
            }

            // 水印开关
            map.put("水印开关", CameraSettings.isSettingShowWater() ? "水印开关开" : "水印开关关");

            AnalyticsAgent.logEvent("cameraAR_videosave", EventType.ACTION, map);
        }
    }
}
