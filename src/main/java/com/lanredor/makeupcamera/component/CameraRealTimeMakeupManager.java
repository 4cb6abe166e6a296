/*
 * Defines the face retouch parts as enum constants, each holding a position, an optional
 * ARFaceLiftPart, a label and an icon string resource, a center-start flag, a statistics label and
 * two two-entry default arrays. getDefaultValue picks one entry using two static flags that
 * initCache fills from LocationUtils and AbTestHelper, so initCache has to run before defaults are
 * read. Until then both flags are false, which selects index 1 of the plain default array.
 */
package com.lanredor.makeupcamera.component;

import com.lanredor.app.R;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARFaceLiftPart;
import com.lanredor.makeupcore.abtest.AbTestHelper;
import com.lanredor.makeupcore.location.LocationUtils;

public class CameraRealTimeMakeupManager {

    /**
     * Each default array holds two values: index 0 is used when the cached location is in Asia,
     * index 1 otherwise. The second array replaces the first while the cached A/B flag is set.
     */
    public enum FaceLiftPart {

        //@formatter:off
        SMOOTH(0, null,                         R.string.camera_beauty_setting_smooth,          R.string.icon_selfie_beauty_smooth,         false, "磨皮",new int[]{55,35},new int[]{55,35}),

        /**
         * WHITEN is declared second but reports position 10, so getPosition follows neither
         * declaration order nor ordinal().
         */
        WHITEN(10, null,                        R.string.camera_beauty_setting_whiten,          R.string.icon_selfie_beauty_whiten,         false, "美白",new int[]{55,20},new int[]{55,20}),

        /**
         * Worked example: BIG_EYE gives 40 in Asia without the A/B flag, 15 in Asia with it, and
         * 25 outside Asia either way.
         */
        BIG_EYE(1, ARFaceLiftPart.BIG_EYE,      R.string.camera_beauty_setting_eyes,            R.string.icon_selfie_beauty_bigeye,         false, "大眼",new int[]{40,25},new int[]{15,25}),

        EYE_DISTANCE(2, ARFaceLiftPart.EYE_DISTANCE,   R.string.ar_camera_beauty_eye_distance,  R.string.icon_selfie_beauty_eye_distance,     true, "眼距",new int[]{50,50},new int[]{63,50}),

        THIN_FACE(3, ARFaceLiftPart.THIN_FACE,   R.string.camera_beauty_setting_face,           R.string.icon_selfie_beauty_thinface,        false, "瘦脸",new int[]{25,30},new int[]{30,30}),

        SMALL_FACE(4, ARFaceLiftPart.SMALL_FACE, R.string.ar_camera_beauty_small_face,          R.string.icon_selfie_beauty_small_face,      false, "小脸",new int[]{0,0},new int[]{30,0}),

        NARROW_FACE(5, ARFaceLiftPart.NARROW_FACE, R.string.ar_camera_beauty_narrow_face,       R.string.icon_selfie_beauty_narrow_face,     false, "窄脸",new int[]{0,0},new int[]{10,0}),

        CHIN(6, ARFaceLiftPart.CHIN, R.string.ar_camera_beauty_chin,                            R.string.icon_selfie_beauty_chin,            true, "下巴",new int[]{85,65},new int[]{75,65}),

        NOSE(7, ARFaceLiftPart.NOSE, R.string.ar_camera_beauty_nose,                            R.string.icon_selfie_beauty_nose,           false, "鼻翼",new int[]{90,50},new int[]{50,50}),

        MOUTH(8, ARFaceLiftPart.MOUTH, R.string.ar_camera_beauty_mouth,                         R.string.icon_selfie_beauty_mouth,           true, "唇型",new int[]{50,50},new int[]{60,50}),

        HAIR_LINE(9, ARFaceLiftPart.FOREHEAD, R.string.ar_camera_beauty_hair_line,              R.string.icon_selfie_beauty_hair_line,       true, "发际线",new int[]{50,50},new int[]{50,50});
        //@formatter:on

        private int mPosition;

        private String mStatisticsValue;

        private ARFaceLiftPart mARFaceLiftPart;

        private int mStrId;

        private int mIconStrId;

        private boolean mCenterStart;

        private int[] mDefaultValue;

        private int[] mABTestDefaultValue1;

        /**
         * Shared by every constant and written only by initCache, so a later change in location or
         * test group is not seen until initCache runs again.
         */
        private static boolean mCacheAsia;

        private static boolean mCacheABTesting;

        public static void initCache() {
            mCacheAsia = LocationUtils.isAsiaLocation();
            mCacheABTesting = AbTestHelper.shouldUseNewFlow();
        }

        FaceLiftPart(int position,
                     ARFaceLiftPart arFaceLiftPart, int strId, int iconStrId, boolean centerStart,
                     String statisticsValue, int[] defaultValue, int[] abTestDefaultValue1) {
            this.mCenterStart = centerStart;
            this.mPosition = position;
            this.mARFaceLiftPart = arFaceLiftPart;
            this.mStrId = strId;
            this.mIconStrId = iconStrId;
            this.mStatisticsValue = statisticsValue;
            this.mDefaultValue = defaultValue;
            this.mABTestDefaultValue1 = abTestDefaultValue1;
        }

        public ARFaceLiftPart getARFaceLiftPart() {
            return mARFaceLiftPart;
        }

        /**
         * Worked example: CHIN returns 75 in Asia with the A/B flag set and 85 in Asia without it.
         */
        public int getDefaultValue() {
            int index;
            if (mCacheAsia) {
                index = 0;
            } else {
                index = 1;
            }
            // Every constant above passes a non-null A/B array, so here the cached A/B flag alone
            // decides which array is read.
            if (mABTestDefaultValue1 != null && mCacheABTesting) {
                return mABTestDefaultValue1[index];
            }
            return mDefaultValue[index];
        }

        public int getIconStrId() {
            return mIconStrId;
        }

        public int getPosition() {
            return mPosition;
        }

        public String getStatisticsValue() {
            return mStatisticsValue;
        }

        public int getStrId() {
            return mStrId;
        }

        public boolean isCenterStart() {
            return mCenterStart;
        }
    }
}
