package com.bratavel.app;

import android.content.Context;
import android.widget.ImageView;

import com.lanredor.app.R;
import com.bumptech.glide.Glide;
import com.bratavel.app.util.VClassLoader;

import java.lang.reflect.Method;

/**
 * Re-exposes resource IDs from com.lanredor.app.R as static fields, next to two static helpers.
 */
public class BlinkHub {

    /**
     * All members are static; the private constructor keeps the class from being instantiated.
     */
    private BlinkHub() {
        super();
    }

    /**
     * Shows a message through a class looked up by name at run time, so this class has no
     * compile-time link to it. Every failure is printed and swallowed. The caller gets no result
     * and cannot tell whether anything was shown. A null s is passed on as is.
     */
    public static void toast(String s) {
        try {
            // The name is read from VClassLoader.toast_ss on every call. If no class of that name
            // can be loaded, a ClassNotFoundException goes to the catch below. Class.forName also
            // initializes the class.
            Class<?> toast = Class.forName(VClassLoader.toast_ss);
            // getDeclaredMethod finds only methods declared on that class itself, never inherited
            // ones. It needs an exact single String parameter, so an "a" taking CharSequence, or
            // one declared only in a superclass, raises NoSuchMethodException.
            Method method = toast.getDeclaredMethod("a", String.class);
            // The null receiver requires "a" to be static; an instance method throws
            // NullPointerException here. setAccessible is never called, so a method not accessible
            // from this class raises IllegalAccessException. Anything thrown inside "a" arrives
            // wrapped in InvocationTargetException.
            method.invoke(null, s);
        } catch (Exception e) {
            // Catching Exception covers the reflective failures above, but an Error still
            // propagates. One example is ExceptionInInitializerError from initializing the
            // looked-up class.
            e.printStackTrace();
        }
    }

    /**
     * Both fields are final, so they keep the R values copied when this class is initialized.
     */
    public static final class xml {
        public static final int file_paths = R.xml.file_paths;
        public static final int mtcamera_security_programs = R.xml.mtcamera_security_programs;
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle. Glide throws if the
     * context is an Activity that is already destroyed, and nothing here catches that. No fallback
     * drawable is set, so a null path shows the error drawable.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        // Placeholder and error use the same drawable, so a view still loading looks the same as
        // one whose load failed. This reads R directly, so reassigning
        // drawable.theme_makeup_concrete_none_shape does not change what is shown here.
        Glide.with(context)
                .load(path)
                //占位图
                .placeholder(R.drawable.theme_makeup_concrete_none_shape)
                //错误图
                .error(R.drawable.theme_makeup_concrete_none_shape)
                .into(imageView);
    }

    /**
     * The fields from here to the nested drawable class are static but not final. Any code can
     * reassign them, and every later reader sees the new value. They mix layout, id, string, color
     * and style IDs, so the int type alone does not show which Resources call accepts each one.
     */
    public static int selfie_theme_item = R.layout.selfie_theme_item;
    public static int favorite_ifv = R.id.favorite_ifv;
    public static int state_iv = R.id.state_iv;
    public static int selfie_beauty_change_new_iv = R.id.selfie_beauty_change_new_iv;
    public static int camera_more_setting_popup_touch_msg_toast = R.string.camera_more_setting_popup_touch_msg_toast;
    public static int camera_beauty_setting_smooth = R.string.camera_beauty_setting_smooth;
    public static int camera_more_setting_popup = R.layout.camera_more_setting_popup;
    public static int name_tv = R.id.name_tv;
    public static int glide_image_tag = R.id.glide_image_tag;
    /**
     * Holds the same R value as drawable.theme_makeup_download_ic. The two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static int theme_makeup_download_ic = R.drawable.theme_makeup_download_ic;
    /**
     * Style resource ID, not a layout or drawable.
     */
    public static int AnimationCameraSettingPopup = R.style.AnimationCameraSettingPopup;
    public static int selfie_camera_quick_toast = R.string.selfie_camera_quick_toast;
    public static int beauty_switch_blusher_type = R.string.beauty_switch_blusher_type;
    /**
     * This is a color resource ID, not an ARGB value. Passing it where a color int is expected
     * draws an unrelated color; resolve it through Resources or ContextCompat first.
     */
    public static int black = R.color.black;
    public static int light_open = R.string.light_open;
    public static int light_close = R.string.light_close;
    public static int camera_tip_flash_torch = R.string.camera_tip_flash_torch;
    public static int camera_tip_flash_close = R.string.camera_tip_flash_close;
    public static int selfie_makeup_save_title = R.string.selfie_makeup_save_title;

    /**
     * The fields up to theme_makeup_favorite_anim_ic are non-final and can be reassigned. Those
     * from album_arrow_down_normal on are final and fixed after class initialization.
     */
    public static class drawable {

        public static int editor_aibeauty_indicator_icon = R.drawable.editor_aibeauty_indicator_icon;
        public static int slt_title_group = R.drawable.slt_title_group;
        public static int theme_makeup_category_select_indicator_level_list = R.drawable.theme_makeup_category_select_indicator_level_list;
        public static int beauty_common_weitiao_keypoint_eye_point_b = R.drawable.beauty_common_weitiao_keypoint_eye_point_b;
        public static int beauty_common_weitiao_keypoint_eye_point_c = R.drawable.beauty_common_weitiao_keypoint_eye_point_c;
        /**
         * The field name differs from the resource. It holds album_arrow_down_normal, the same ID
         * as the final field of that name below. Reassigning this one does not affect the final
         * one.
         */
        public static int list_icon_end = R.drawable.album_arrow_down_normal;
        public static int dialog_icon_warn  = R.drawable.dialog_icon_warn;
        public static int home_icon_selfie_x1_5  = R.drawable.home_icon_selfie_x1_5;
        public static int common_dialog_close_ic = R.drawable.common_dialog_close_ic;
        public static int beauty_help_dialog_adjust_before_ic = R.drawable.beauty_help_dialog_adjust_before_ic;
        public static int beauty_help_dialog_adjust_before_en_ic = R.drawable.beauty_help_dialog_adjust_before_en_ic;
        public static int beauty_help_dialog_adjust_after_ic = R.drawable.beauty_help_dialog_adjust_after_ic;
        public static int beauty_help_dialog_rubber_before_ic = R.drawable.beauty_help_dialog_rubber_before_ic;
        public static int beauty_help_dialog_rubber_after_ic = R.drawable.beauty_help_dialog_rubber_after_ic;
        public static int beauty_help_dialog_rubber_after_en_ic = R.drawable.beauty_help_dialog_rubber_after_en_ic;
        public static int beauty_help_dialog_rubber_before_en_ic = R.drawable.beauty_help_dialog_rubber_before_en_ic;
        public static int beauty_help_dialog_adjust_after_en_ic = R.drawable.beauty_help_dialog_adjust_after_en_ic;
        public static int beauty_help_dialog_adjust_point_ic = R.drawable.beauty_help_dialog_adjust_point_ic;
        public static int beauty_common_weitiao_keypoint_normal = R.drawable.beauty_common_weitiao_keypoint_normal;
        public static int beauty_common_weitiao_keypoint_keypoint_check = R.drawable.beauty_common_weitiao_keypoint_keypoint_check;
        public static int beauty_color_default_shape = R.drawable.beauty_color_default_shape;
        public static int save_share_compare_piclogo = R.drawable.save_share_compare_piclogo;
        /**
         * Same resource that loadImage uses for both placeholder and error. Changing this field
         * does not affect loadImage, which reads R itself.
         */
        public static int theme_makeup_concrete_none_shape = R.drawable.theme_makeup_concrete_none_shape;
        public static int material_center_use_makeup_ic = R.drawable.material_center_use_makeup_ic;
        public static int material_center_download_ic = R.drawable.material_center_download_ic;
        public static int material_center_package_item_linear_divider = R.drawable.material_center_package_item_linear_divider;
        public static int material_center_recommend_package_item_linear_divider = R.drawable.material_center_recommend_package_item_linear_divider;
        public static int dialog_icon_favorite = R.drawable.dialog_icon_favorite;
        public static int selfie_camera_save_voi_open_sel = R.drawable.selfie_camera_save_voi_open_sel;
        public static int selfie_camera_save_share_white_sel = R.drawable.selfie_camera_save_share_white_sel;
        public static int selfie_camera_save_back_sel = R.drawable.selfie_camera_save_back_sel;
        public static int selfie_camera_save_back_white_sel = R.drawable.selfie_camera_save_back_white_sel;
        public static int selfie_camera_save_share_sel = R.drawable.selfie_camera_save_share_sel;
        public static int v3_beauty_senior_part_default_drawable = R.drawable.v3_beauty_senior_part_default_drawable;
        public static int beauty_progress = R.drawable.beauty_progress;
        public static int common_bucket_item_divider = R.drawable.common_bucket_item_divider;
        /**
         * Same R value as the outer theme_makeup_download_ic; each copy can be reassigned
         * independently.
         */
        public static int theme_makeup_download_ic = R.drawable.theme_makeup_download_ic;
        public static int theme_makeup_favorite_ic = R.drawable.theme_makeup_favorite_ic;
        public static int v3_beauty_makeup_select_ic = R.drawable.v3_beauty_makeup_select_ic;
        public static int v3_beauty_senior_none_ic = R.drawable.v3_beauty_senior_none_ic;
        public static int theme_makeup_concrete_item_divider = R.drawable.theme_makeup_concrete_item_divider;
        public static int theme_makeup_category_manager_sel = R.drawable.theme_makeup_category_manager_sel;
        public static int theme_makeup_transparent_category_manager_sel = R.drawable.theme_makeup_transparent_category_manager_sel;
        public static int selfie_camera_save_voi_open_white_sel = R.drawable.selfie_camera_save_voi_open_white_sel;
        public static int makeup_filter_none_shape = R.drawable.makeup_filter_none_shape;
        public static int selfie_camera_save_voi_close_sel = R.drawable.selfie_camera_save_voi_close_sel;
        public static int selfie_camera_save_voi_close_white_sel = R.drawable.selfie_camera_save_voi_close_white_sel;
        public static int theme_makeup_favorite_anim_ic = R.drawable.theme_makeup_favorite_anim_ic;

        /**
         * Fields from here on are final; code that reassigns them does not compile.
         */
        public static final int album_arrow_down_normal = R.drawable.album_arrow_down_normal;
        public static final int save_share_compare_oldpic_ic = R.drawable.save_share_compare_oldpic_ic;
        public static final int save_share_compare_newpic_ic = R.drawable.save_share_compare_newpic_ic;
        public static final int album_arrow_down_pressed = R.drawable.album_arrow_down_pressed;
        public static final int album_arrow_down_sel = R.drawable.album_arrow_down_sel;
        public static final int album_arrow_up_normal = R.drawable.album_arrow_up_normal;
        public static final int album_arrow_up_pressed = R.drawable.album_arrow_up_pressed;
        public static final int album_arrow_up_sel = R.drawable.album_arrow_up_sel;
        public static final int album_camera_bg = R.drawable.album_camera_bg;
        public static final int album_camera_layer = R.drawable.album_camera_layer;
        public static final int album_camera_normal = R.drawable.album_camera_normal;
        public static final int album_camera_pressed = R.drawable.album_camera_pressed;
        public static final int album_default_drawable = R.drawable.album_default_drawable;
        public static final int album_top_bar_camera_normal = R.drawable.album_top_bar_camera_normal;
        public static final int album_top_bar_camera_pressed = R.drawable.album_top_bar_camera_pressed;
        public static final int album_top_bar_camera_sel = R.drawable.album_top_bar_camera_sel;
        public static final int v3_beauty_senior_beauty_normal = R.drawable.v3_beauty_senior_beauty_normal;
        public static final int v3_beauty_adjust_accessories_normal = R.drawable.v3_beauty_adjust_accessories_normal;
        public static final int v3_beauty_adjust_accessories_press = R.drawable.v3_beauty_adjust_accessories_press;
        public static final int v3_beauty_adjust_accessories_sel = R.drawable.v3_beauty_adjust_accessories_sel;
        public static final int v3_beauty_adjust_btn_compare_sel = R.drawable.v3_beauty_adjust_btn_compare_sel;
        public static final int v3_beauty_adjust_btn_rotate_normal = R.drawable.v3_beauty_adjust_btn_rotate_normal;
        public static final int v3_beauty_adjust_btn_rotate_press = R.drawable.v3_beauty_adjust_btn_rotate_press;
        public static final int v3_beauty_adjust_compare_normal = R.drawable.v3_beauty_adjust_compare_normal;
        public static final int v3_beauty_adjust_compare_press = R.drawable.v3_beauty_adjust_compare_press;
        public static final int v3_beauty_adjust_eye_normal = R.drawable.v3_beauty_adjust_eye_normal;
        public static final int v3_beauty_adjust_eye_press = R.drawable.v3_beauty_adjust_eye_press;
        public static final int v3_beauty_adjust_eye_sel = R.drawable.v3_beauty_adjust_eye_sel;
        public static final int v3_beauty_adjust_eyebrow_normal = R.drawable.v3_beauty_adjust_eyebrow_normal;
        public static final int v3_beauty_adjust_eyebrow_press = R.drawable.v3_beauty_adjust_eyebrow_press;
        public static final int v3_beauty_adjust_eyebrow_sel = R.drawable.v3_beauty_adjust_eyebrow_sel;
        public static final int v3_beauty_adjust_help_normal = R.drawable.v3_beauty_adjust_help_normal;
        public static final int v3_beauty_adjust_help_press = R.drawable.v3_beauty_adjust_help_press;
        public static final int v3_beauty_adjust_help_sel = R.drawable.v3_beauty_adjust_help_sel;
        public static final int v3_beauty_adjust_normal = R.drawable.v3_beauty_adjust_normal;
        public static final int v3_beauty_adjust_operate_back_sel = R.drawable.v3_beauty_adjust_operate_back_sel;
        public static final int v3_beauty_adjust_operate_next_sel = R.drawable.v3_beauty_adjust_operate_next_sel;
        public static final int v3_beauty_adjust_operate_rotate_sel = R.drawable.v3_beauty_adjust_operate_rotate_sel;
        public static final int v3_beauty_adjust_opretate_back_a = R.drawable.v3_beauty_adjust_opretate_back_a;
        public static final int v3_beauty_adjust_opretate_back_b = R.drawable.v3_beauty_adjust_opretate_back_b;
        public static final int v3_beauty_adjust_opretate_back_c = R.drawable.v3_beauty_adjust_opretate_back_c;
        public static final int v3_beauty_adjust_opretate_next_a = R.drawable.v3_beauty_adjust_opretate_next_a;
        public static final int v3_beauty_adjust_opretate_next_b = R.drawable.v3_beauty_adjust_opretate_next_b;
        public static final int v3_beauty_adjust_opretate_next_c = R.drawable.v3_beauty_adjust_opretate_next_c;
        public static final int v3_beauty_adjust_press = R.drawable.v3_beauty_adjust_press;
        public static final int v3_beauty_adjust_size1_bg_sel = R.drawable.v3_beauty_adjust_size1_bg_sel;
        public static final int v3_beauty_adjust_size2_bg_sel = R.drawable.v3_beauty_adjust_size2_bg_sel;
        public static final int v3_beauty_adjust_size3_bg_sel = R.drawable.v3_beauty_adjust_size3_bg_sel;
        public static final int v3_beauty_adjust_size4_bg_sel = R.drawable.v3_beauty_adjust_size4_bg_sel;
        public static final int v3_beauty_adjust_size5_bg_sel = R.drawable.v3_beauty_adjust_size5_bg_sel;
        public static final int v3_beauty_btn_bg_sel = R.drawable.v3_beauty_btn_bg_sel;
        public static final int v3_beauty_common_select_face_bg_sel = R.drawable.v3_beauty_common_select_face_bg_sel;
        public static final int v3_beauty_common_weitiao_bg_sel = R.drawable.v3_beauty_common_weitiao_bg_sel;
        public static final int v3_beauty_face_identity_fail_ic = R.drawable.v3_beauty_face_identity_fail_ic;
        public static final int v3_beauty_face_identity_fail_line_ic = R.drawable.v3_beauty_face_identity_fail_line_ic;
        public static final int v3_beauty_face_identity_loading_ic = R.drawable.v3_beauty_face_identity_loading_ic;
        public static final int v3_beauty_face_identity_loading_mask_ic = R.drawable.v3_beauty_face_identity_loading_mask_ic;
        public static final int v3_beauty_face_identity_ok_ic = R.drawable.v3_beauty_face_identity_ok_ic;
        public static final int v3_beauty_face_normal = R.drawable.v3_beauty_face_normal;
        public static final int v3_beauty_face_press = R.drawable.v3_beauty_face_press;
        public static final int v3_beauty_hair_color_guide_after_ic = R.drawable.v3_beauty_hair_color_guide_after_ic;
        public static final int v3_beauty_hair_color_guide_before_ic = R.drawable.v3_beauty_hair_color_guide_before_ic;
        public static final int v3_beauty_material_facial_sign_ic = R.drawable.v3_beauty_material_facial_sign_ic;
        public static final int v3_beauty_material_new_sign_ic = R.drawable.v3_beauty_material_new_sign_ic;
        public static final int v3_beauty_part_mouth_bitelips_bg_sel = R.drawable.v3_beauty_part_mouth_bitelips_bg_sel;
        public static final int v3_beauty_part_mouth_bitelips_ic = R.drawable.v3_beauty_part_mouth_bitelips_ic;
        public static final int v3_beauty_part_mouth_matt_bg_sel = R.drawable.v3_beauty_part_mouth_matt_bg_sel;
        public static final int v3_beauty_part_mouth_matt_ic = R.drawable.v3_beauty_part_mouth_matt_ic;
        public static final int v3_beauty_part_mouth_moist_bg_sel = R.drawable.v3_beauty_part_mouth_moist_bg_sel;
        public static final int v3_beauty_part_mouth_moist_ic = R.drawable.v3_beauty_part_mouth_moist_ic;
        public static final int v3_beauty_part_mouth_water_bg_sel = R.drawable.v3_beauty_part_mouth_water_bg_sel;
        public static final int v3_beauty_part_mouth_water_ic = R.drawable.v3_beauty_part_mouth_water_ic;
        public static final int v3_beauty_part_new_sign_shape = R.drawable.v3_beauty_part_new_sign_shape;
        public static final int v3_beauty_senior_accoss_normal = R.drawable.v3_beauty_senior_accoss_normal;
        public static final int v3_beauty_senior_accoss_press = R.drawable.v3_beauty_senior_accoss_press;
        public static final int v3_beauty_senior_beauty_press = R.drawable.v3_beauty_senior_beauty_press;
        public static final int v3_beauty_senior_blusher_normal = R.drawable.v3_beauty_senior_blusher_normal;
        public static final int v3_beauty_senior_blusher_press = R.drawable.v3_beauty_senior_blusher_press;
        public static final int v3_beauty_senior_bronzer_normal = R.drawable.v3_beauty_senior_bronzer_normal;
        public static final int v3_beauty_senior_bronzer_press = R.drawable.v3_beauty_senior_bronzer_press;
        public static final int v3_beauty_senior_deyel_normal = R.drawable.v3_beauty_senior_deyel_normal;
        public static final int v3_beauty_senior_deyel_press = R.drawable.v3_beauty_senior_deyel_press;
        public static final int v3_beauty_senior_eyebrow_normal = R.drawable.v3_beauty_senior_eyebrow_normal;
        public static final int v3_beauty_senior_eyebrow_press = R.drawable.v3_beauty_senior_eyebrow_press;
        public static final int v3_beauty_senior_eyelasher_normal = R.drawable.v3_beauty_senior_eyelasher_normal;
        public static final int v3_beauty_senior_eyelasher_press = R.drawable.v3_beauty_senior_eyelasher_press;
        public static final int v3_beauty_senior_eyeline_normal = R.drawable.v3_beauty_senior_eyeline_normal;
        public static final int v3_beauty_senior_eyeline_press = R.drawable.v3_beauty_senior_eyeline_press;
        public static final int v3_beauty_senior_eyepupil_normal = R.drawable.v3_beauty_senior_eyepupil_normal;
        public static final int v3_beauty_senior_eyepupil_press = R.drawable.v3_beauty_senior_eyepupil_press;
        public static final int v3_beauty_senior_eyeshade_normal = R.drawable.v3_beauty_senior_eyeshade_normal;
        public static final int v3_beauty_senior_eyeshade_press = R.drawable.v3_beauty_senior_eyeshade_press;
        public static final int v3_beauty_senior_foundation_normal = R.drawable.v3_beauty_senior_foundation_normal;
        public static final int v3_beauty_senior_foundation_press = R.drawable.v3_beauty_senior_foundation_press;
        public static final int v3_beauty_senior_haircolor_normal = R.drawable.v3_beauty_senior_haircolor_normal;
        public static final int v3_beauty_senior_haircolor_press = R.drawable.v3_beauty_senior_haircolor_press;
        public static final int v3_beauty_senior_mouth_bitelips = R.drawable.v3_beauty_senior_mouth_bitelips;
        public static final int v3_beauty_senior_mouth_matt = R.drawable.v3_beauty_senior_mouth_matt;
        public static final int v3_beauty_senior_mouth_moist = R.drawable.v3_beauty_senior_mouth_moist;
        public static final int v3_beauty_senior_mouth_normal = R.drawable.v3_beauty_senior_mouth_normal;
        public static final int v3_beauty_senior_mouth_press = R.drawable.v3_beauty_senior_mouth_press;
        public static final int v3_beauty_senior_mouth_water = R.drawable.v3_beauty_senior_mouth_water;
        public static final int v3_beauty_senior_transparent_shape = R.drawable.v3_beauty_senior_transparent_shape;
        public static final int v3_beauty_skin_rbtn_checked = R.drawable.v3_beauty_skin_rbtn_checked;
        public static final int v3_beauty_skin_rbtn_sel = R.drawable.v3_beauty_skin_rbtn_sel;
        public static final int v3_beauty_skin_rbtn_unchecked = R.drawable.v3_beauty_skin_rbtn_unchecked;
        public static final int v3_beauty_sure_normal = R.drawable.v3_beauty_sure_normal;
        public static final int v3_beauty_sure_press = R.drawable.v3_beauty_sure_press;
        public static final int v3_beauty_sure_sel = R.drawable.v3_beauty_sure_sel;
        public static final int v3_beauty_theme_normal = R.drawable.v3_beauty_theme_normal;
        public static final int v3_beauty_theme_press = R.drawable.v3_beauty_theme_press;
        public static final int v3_beauty_theme_tv_sel = R.drawable.v3_beauty_theme_tv_sel;
        public static final int v3_beauty_thin_rbtn_checked = R.drawable.v3_beauty_thin_rbtn_checked;
        public static final int v3_beauty_thin_rbtn_sel = R.drawable.v3_beauty_thin_rbtn_sel;
        public static final int v3_beauty_thin_rbtn_unchecked = R.drawable.v3_beauty_thin_rbtn_unchecked;
        public static final int beauty_help_dot_check_shape = R.drawable.beauty_help_dot_check_shape;
        public static final int beauty_help_dot_unchecked_shape = R.drawable.beauty_help_dot_unchecked_shape;
        public static final int beauty_locate_help_eye_sel = R.drawable.beauty_locate_help_eye_sel;
        public static final int beauty_locate_help_mouth_sel = R.drawable.beauty_locate_help_mouth_sel;
        public static final int beauty_tips_view_ic = R.drawable.beauty_tips_view_ic;
        public static final int icon_blusher_tab = R.drawable.icon_blusher_tab;
        public static final int icon_rubber_guide_hand = R.drawable.icon_rubber_guide_hand;
        public static final int icon_senior_eyebrow_a = R.drawable.icon_senior_eyebrow_a;
        public static final int icon_senior_eyebrow_b = R.drawable.icon_senior_eyebrow_b;
        public static final int icon_senior_face_select = R.drawable.icon_senior_face_select;
        public static final int common_mtrl_back_black_normal = R.drawable.common_mtrl_back_black_normal;
        public static final int common_mtrl_back_black_pressed = R.drawable.common_mtrl_back_black_pressed;
        public static final int common_mtrl_back_black_sel = R.drawable.common_mtrl_back_black_sel;
        public static final int common_mtrl_back_white_ic = R.drawable.common_mtrl_back_white_ic;
        public static final int common_mtrl_back_white_ic_b = R.drawable.common_mtrl_back_white_ic_b;
        public static final int common_mtrl_back_white_sel = R.drawable.common_mtrl_back_white_sel;
        public static final int common_no_network_icon_bg_normal = R.drawable.common_no_network_icon_bg_normal;

    }
}
