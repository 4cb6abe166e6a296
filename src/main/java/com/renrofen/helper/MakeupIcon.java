/*
 * Maps a feature or icon name to a mipmap resource id for the makeup and beauty UI, returning -1
 * for an empty or unknown name. Several names share one icon, so callers can pass either naming
 * scheme and get the same drawable.
 */
package com.renrofen.helper;

import android.text.TextUtils;

import com.lanredor.app.R;
import com.renrofen.ads.LogUtils;

public class MakeupIcon {

    public static int getIcon(String name){
        // Null and empty names both return -1 before logging or matching.
        if (TextUtils.isEmpty(name)){
            return -1;
        }
        // Every non-empty name is logged, including ones with no match.
        LogUtils.logE(name);
        // Grouped cases map a face_lift_ name and an icon_selfie_beauty_ name to one icon; a few
        // face_lift_ names, such as nose tip, nose bridge and mouth height, have their own.
        switch (name){
            case "face_lift_reset":
            case "icon_selfie_beauty_reset":
                return R.mipmap.face_lift_reset;
            case "face_lift_chin":
            case "icon_selfie_beauty_chin":
                return R.mipmap.icon_selfie_beauty_chin;
            case "face_lift_forehead":
            case "icon_selfie_beauty_hair_line":
                return R.mipmap.icon_selfie_beauty_hair_line;
            case "icon_selfie_beauty_eye_distance":
                return R.mipmap.icon_selfie_beauty_eye_distance;
            case "face_lift_nose_tip":
                return R.mipmap.face_lift_nose_tip;
            case "face_lift_mouth_height":
                return R.mipmap.face_lift_mouth_height;
            case "face_lift_nose_bridge":
                return R.mipmap.face_lift_nose_bridge;
            case "face_lift_nose":
            case "icon_selfie_beauty_nose":
                return R.mipmap.icon_selfie_beauty_nose;
            case "icon_selfie_beauty_mouth":
            case "face_lift_mouth":
                return R.mipmap.icon_selfie_beauty_mouth;
            case "face_lift_thin_face":
            case "icon_selfie_beauty_thinface":
                return R.mipmap.icon_selfie_beauty_thinface;
            case "icon_selfie_beauty_smooth":
                return R.mipmap.icon_selfie_beauty_smooth;
            case "icon_selfie_beauty_narrow_face":
                return R.mipmap.icon_selfie_beauty_narrow_face;
            case "icon_selfie_beauty_small_face":
                return R.mipmap.icon_selfie_beauty_small_face;
            case "icon_selfie_beauty_bigeye":
            case "face_lift_big_eye":
                return R.mipmap.icon_selfie_beauty_bigeye;
            case "icon_selfie_beauty_whiten":
                return R.mipmap.icon_selfie_beauty_whiten;
            case "icon_selfie_beauty_spots":
                return R.mipmap.icon_selfie_beauty_spots;
            case "icon_selfie_part_material_delete":
                return R.mipmap.icon_selfie_part_material_delete;
            case "icon_selfie_part_material_collect":
                return R.mipmap.icon_selfie_part_material_collect;
            case "icon_selfie_theme_collect":
                return R.mipmap.icon_selfie_theme_collect;
            case "icon_selfie_theme_center_entrance":
                return R.mipmap.icon_selfie_theme_center_entrance;
            case "icon_selfie_theme_uncollect":
                return R.mipmap.icon_selfie_theme_uncollect;
            default:
                // Callers must check for -1 before using the result as a resource id.
                return -1;
        }

    }
}
