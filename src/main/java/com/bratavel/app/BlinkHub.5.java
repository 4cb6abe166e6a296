package com.bratavel.app;

import com.lanredor.app.R;

/**
 * Gathers string and dimension resource ids from com.lanredor.app.R so code in com.bratavel.app can
 * reach them here. The nested classes copy R's own names, so BlinkHub.string.x reads like
 * R.string.x. Every field holds an id, never the text or size itself.
 */
public class BlinkHub {
    /**
     * These top-level fields repeat ids also declared in BlinkHub.string, under the same names and
     * from the same R fields. Each copy is a separate field, so assigning to one leaves the other
     * unchanged. Callers reading BlinkHub.x and BlinkHub.string.x only agree while neither is
     * reassigned.
     */
    public static int camera_more_setting_popup_touch_msg_toast = R.string.camera_more_setting_popup_touch_msg_toast;
    /**
     * Non-final both here and in BlinkHub.string, so either copy can be overwritten at runtime and
     * then differ from R and from each other.
     */
    public static int camera_beauty_setting_smooth = R.string.camera_beauty_setting_smooth;
    public static int beauty_switch_blusher_type = R.string.beauty_switch_blusher_type;
    /**
     * Also declared as a final field in BlinkHub.string. Only this outer copy can be reassigned.
     */
    public static int camera_tip_flash_torch = R.string.camera_tip_flash_torch;
    public static int camera_tip_flash_close = R.string.camera_tip_flash_close;

    /**
     * Static nested class, so it is initialized on its own first use, separately from BlinkHub.
     * Its fields take R's values then, in textual order. Unlike dimen, it declares no private
     * constructor, so it can be instantiated, although every member is static.
     */
    public static class string {
        /**
         * The fields in this group are not final. Any code can reassign them, and they can never
         * be used as switch case labels. Moving a field between final and non-final changes both
         * of those things for every caller.
         */
        public static int data_lost = R.string.data_lost;
        public static int picture_read_fail = R.string.picture_read_fail;
        /**
         * A final field can serve as a case label only if the R field it copies is itself a
         * compile-time constant. Otherwise it is read at runtime like the non-final ones.
         */
        public static final int file_path_read_fail = R.string.file_path_read_fail;
        public static final int take_picture_fail = R.string.take_picture_fail;
        public static final int pic_damage_and_repick = R.string.pic_damage_and_repick;

        public static int net_error_content = R.string.net_error_content;
        public static int cancel = R.string.cancel;
        public static int sure = R.string.sure;
        public static int ok = R.string.ok;
        public static int error_network = R.string.error_network;

        public static int ai_editor_before = R.string.ai_editor_before;
        public static int ai_editor_after = R.string.ai_editor_after;
        public static int makeup_none = R.string.makeup_none;
        public static int material_center_concrete_count = R.string.material_center_concrete_count;
        public static int home_makeup_recommend = R.string.home_makeup_recommend;
        public static int face_lift_reset_tip = R.string.face_lift_reset_tip;
        public static int makeup_unsave_tip = R.string.makeup_unsave_tip;
        public static int selfie_theme_collect_makeup = R.string.selfie_theme_collect_makeup;

        public static final int album_bucket_model = R.string.album_bucket_model;
        public static final int album_image_count = R.string.album_image_count;
        public static final int album_name = R.string.album_name;
        public static final int album_select_bucket_guide = R.string.album_select_bucket_guide;
        public static final int album_select_image = R.string.album_select_image;
        public static final int album_select_model = R.string.album_select_model;

        /**
         * The numeric suffixes skip values (10005, 10009 to 10011, 10013 to 10015). Code stepping
         * through the span must not expect an entry for every number.
         */
        public static final int filter_10000 = R.string.filter_10000;
        public static final int filter_10001 = R.string.filter_10001;
        public static final int filter_10002 = R.string.filter_10002;
        public static final int filter_10003 = R.string.filter_10003;
        public static final int filter_10004 = R.string.filter_10004;
        public static final int filter_10006 = R.string.filter_10006;
        public static final int filter_10007 = R.string.filter_10007;
        public static final int filter_10008 = R.string.filter_10008;
        public static final int filter_10012 = R.string.filter_10012;
        public static final int filter_10016 = R.string.filter_10016;

        /**
         * Non-final, unlike the final fields around it, and duplicated in the outer class. Of the
         * fields in this group, only this one and beauty_makeup_alpha below can change after
         * initialization.
         */
        public static int camera_beauty_setting_smooth = R.string.camera_beauty_setting_smooth;
        public static final int camera_beauty_setting_skin = R.string.camera_beauty_setting_skin;
        public static final int camera_beauty_setting_whiten = R.string.camera_beauty_setting_whiten;
        public static final int camera_beauty_setting_eyes = R.string.camera_beauty_setting_eyes;
        public static final int camera_beauty_setting_face = R.string.camera_beauty_setting_face;
        /**
         * Same R id as the non-final BlinkHub.camera_tip_flash_close. This copy is final, so the
         * two can differ only if the outer one is reassigned.
         */
        public static final int camera_tip_flash_close = R.string.camera_tip_flash_close;
        public static final int camera_tip_flash_auto = R.string.camera_tip_flash_auto;
        public static final int camera_tip_flash_on = R.string.camera_tip_flash_on;
        public static final int camera_tip_flash_torch = R.string.camera_tip_flash_torch;
        public static final int camera_correct_success_tip = R.string.camera_correct_success_tip;
        public static final int camera_beauty_setting_popup_tip_close = R.string.camera_beauty_setting_popup_tip_close;
        public static final int camera_beauty_setting_popup_tip_open = R.string.camera_beauty_setting_popup_tip_open;
        public static final int camera_beauty_setting_popup_tip_skin = R.string.camera_beauty_setting_popup_tip_skin;
        public static final int camera_beauty_setting_popup_tip_face = R.string.camera_beauty_setting_popup_tip_face;
        public static final int camera_beauty_setting_popup_tip_eyes = R.string.camera_beauty_setting_popup_tip_eyes;
        /**
         * Duplicated as a non-final field on BlinkHub itself. Code comparing against one copy sees
         * a change to the other copy only if both are kept in step.
         */
        public static final int camera_more_setting_popup_touch_msg_toast = R.string.camera_more_setting_popup_touch_msg_toast;
        public static final int camera_more_setting_touch_text = R.string.camera_more_setting_touch_text;
        public static final int camera_more_setting_fill_light_text = R.string.camera_more_setting_fill_light_text;
        public static final int camera_more_setting_flash_text = R.string.camera_more_setting_flash_text;
        public static final int camera_more_setting_timing_text = R.string.camera_more_setting_timing_text;
        public static final int camera_more_setting_real_preview = R.string.camera_more_setting_real_preview;
        public static final int camera_save_voice = R.string.camera_save_voice;
        public static final int camera_makeup_toggle_text = R.string.camera_makeup_toggle_text;
        public static final int camera_enable_real_time_tip = R.string.camera_enable_real_time_tip;
        public static final int camera_slide_guide_tip = R.string.camera_slide_guide_tip;
        public static final int camera_timming_close = R.string.camera_timming_close;
        public static final int camera_timming_three = R.string.camera_timming_three;
        public static final int camera_timming_six = R.string.camera_timming_six;
        public static final int camera_guide_album_tip = R.string.camera_guide_album_tip;
        public static final int camera_guide_beauty_tip = R.string.camera_guide_beauty_tip;
        public static final int camera_guide_beauty_tips = R.string.camera_guide_beauty_tips;
        public static final int camera_guide_makeup_tip = R.string.camera_guide_makeup_tip;
        public static final int camera_guide_makeup_tips = R.string.camera_guide_makeup_tips;
        public static final int camera_guide_model_tips = R.string.camera_guide_model_tips;
        public static final int camera_record_fail_tip = R.string.camera_record_fail_tip;
        public static final int camera_shutter_sound = R.string.camera_shutter_sound;
        public static final int camera_ar_toggle_text = R.string.camera_ar_toggle_text;
        public static final int camera_beauty_toggle_text = R.string.camera_beauty_toggle_text;
        public static final int camera_correction = R.string.camera_correction;
        public static final int camera_setting = R.string.camera_setting;
        /**
         * Non-final, and so open to reassignment at runtime, unlike the final fields just above
         * it.
         */
        public static int beauty_makeup_alpha = R.string.beauty_makeup_alpha;

        public static int beauty_try_makeup_no_face = R.string.beauty_try_makeup_no_face;

        public static final int beauty_brisk = R.string.beauty_brisk;
        public static final int beauty_makeup_update_know = R.string.beauty_makeup_update_know;
        public static final int beauty_makeup_self_edit_back_message = R.string.beauty_makeup_self_edit_back_message;
        public static final int beauty_qubanqudou = R.string.beauty_qubanqudou;
        public static final int beauty_hair_rubber_tv = R.string.beauty_hair_rubber_tv;
        public static final int beauty_hair_color_tv = R.string.beauty_hair_color_tv;
        public static final int beauty_show_blusher_type = R.string.beauty_show_blusher_type;
        /**
         * Final here but non-final in the outer class, which holds the same R id under the same
         * name.
         */
        public static final int beauty_switch_blusher_type = R.string.beauty_switch_blusher_type;
        public static final int beauty_show_blusher_color = R.string.beauty_show_blusher_color;
        public static final int beauty_switch_blusher_color = R.string.beauty_switch_blusher_color;
        public static final int beauty_setting = R.string.beauty_setting;
        public static final int beauty_sound = R.string.beauty_sound;
        public static final int beauty_enlarge_eyes = R.string.beauty_enlarge_eyes;
        public static final int beauty_dilute_black_eye = R.string.beauty_dilute_black_eye;
        public static final int beauty_whitening_teeth = R.string.beauty_whitening_teeth;
        public static final int beauty_reset = R.string.beauty_reset;
        public static final int beauty_adjust_help = R.string.beauty_adjust_help;
        public static final int beauty_main_scale_tip = R.string.beauty_main_scale_tip;
        /**
         * This field and the next are non-final, amid final neighbours, so they cannot be case
         * labels.
         */
        public static int beauty_multi_face_fine_tuning = R.string.beauty_multi_face_fine_tuning;
        public static int no_face_tip_to_adjust = R.string.no_face_tip_to_adjust;
        public static final int beauty_anim_text = R.string.beauty_anim_text;
        public static final int beauty_try_makeup_share_dialog_title = R.string.beauty_try_makeup_share_dialog_title;
        public static final int beauty_senior_part_hair_color = R.string.beauty_senior_part_hair_color;
        public static final int beauty_senior_part_doubleeye = R.string.beauty_senior_part_doubleeye;
        public static final int beauty_senior_part_accessories = R.string.beauty_senior_part_accessories;
        public static final int beauty_senior_hair_color_help_tips = R.string.beauty_senior_hair_color_help_tips;
        public static final int beauty_senior_hair_color_adjust_tips = R.string.beauty_senior_hair_color_adjust_tips;
        public static final int beauty_reset_dialog_msg = R.string.beauty_reset_dialog_msg;
        public static int pic_ratio_dont_fit_and_sure_2_edit = R.string.pic_ratio_dont_fit_and_sure_2_edit;

        public static final int mouth = R.string.mouth;
        public static final int mouth_bit = R.string.mouth_bit;
        public static final int mouth_matt = R.string.mouth_matt;
        public static final int mouth_moist = R.string.mouth_moist;
        public static final int mouth_water = R.string.mouth_water;

        /**
         * The field name is eyeBrow_restore with a capital B, but the resource is eyebrow_restore.
         * A search must use the right spelling for the side it targets.
         */
        public static final int eyeBrow_restore = R.string.eyebrow_restore;
        public static final int eyebrow_clear = R.string.eyebrow_clear;

        public static final int face_lift_big_eye = R.string.face_lift_big_eye;
        public static final int face_lift_chin = R.string.face_lift_chin;
        public static final int face_lift_face = R.string.face_lift_face;
        public static final int face_lift_forehead = R.string.face_lift_forehead;
        public static final int face_lift_mouth = R.string.face_lift_mouth;
        public static final int face_lift_mouth_height = R.string.face_lift_mouth_height;
        public static final int face_lift_nose = R.string.face_lift_nose;
        public static final int face_lift_nose_bridge = R.string.face_lift_nose_bridge;
        public static final int face_lift_nose_tip = R.string.face_lift_nose_tip;
        public static final int face_lift_reset = R.string.face_lift_reset;
        public static final int face_lift_thin_face = R.string.face_lift_thin_face;

        public static final int ar_theme_makeup_download_tip = R.string.ar_theme_makeup_download_tip;
        public static final int ar_theme_makeup_update_dialog_message = R.string.ar_theme_makeup_update_dialog_message;
        public static final int ar_theme_makeup_update_dialog_cancel = R.string.ar_theme_makeup_update_dialog_cancel;
        public static final int ar_clean_makeup_guide_tip = R.string.ar_clean_makeup_guide_tip;
        public static final int ar_camera_detect_no_face_tip = R.string.ar_camera_detect_no_face_tip;
        public static final int ar_camera_nonsupport_record_tip = R.string.ar_camera_nonsupport_record_tip;
        public static final int ar_camera_record_tip = R.string.ar_camera_record_tip;
        public static final int ar_theme_makeup_net_error_tip = R.string.ar_theme_makeup_net_error_tip ;


        /**
         * This whole group is non-final. The resource names spell eyebow as written, so a search
         * for eyebrow will not find senior_none_eyebow_tip.
         */
        public static int senior_none_blusher_tip = R.string.senior_none_blusher_tip ;
        public static int senior_none_eyelash_tip = R.string.senior_none_eyelash_tip ;
        public static int senior_none_eyebow_tip = R.string.senior_none_eyebow_tip ;
        public static int senior_none_eyeline_tip = R.string.senior_none_eyeline_tip ;
        public static int senior_none_mouth_tip = R.string.senior_none_mouth_tip ;

        public static final int ar_camera_beauty_narrow_face = R.string.ar_camera_beauty_narrow_face ;
        public static final int ar_camera_beauty_small_face = R.string.ar_camera_beauty_small_face ;
        public static final int ar_camera_beauty_nonsupport_face_lift_tip = R.string.ar_camera_beauty_nonsupport_face_lift_tip;
        public static final int ar_camera_beauty_forehead = R.string.ar_camera_beauty_forehead ;
        public static final int ar_camera_beauty_eye_distance = R.string.ar_camera_beauty_eye_distance ;
        public static final int ar_camera_beauty_nose_bridge = R.string.ar_camera_beauty_nose_bridge ;
        public static final int ar_camera_beauty_mouth = R.string.ar_camera_beauty_mouth ;
        public static final int ar_camera_beauty_chin = R.string.ar_camera_beauty_chin ;
        public static final int ar_camera_beauty_hair_line = R.string.ar_camera_beauty_hair_line ;
        public static final int ar_camera_beauty_nose_tip = R.string.ar_camera_beauty_nose_tip ;
        public static final int ar_camera_beauty_nose = R.string.ar_camera_beauty_nose ;
        public static final int ar_camera_beauty_mouth_height = R.string.ar_camera_beauty_mouth_height ;


        public static final int ar_category_name_hat = R.string.ar_category_name_hat ;
        public static final int ar_category_name_earring = R.string.ar_category_name_earring ;
        public static final int ar_category_name_headwear = R.string.ar_category_name_headwear ;
        public static final int ar_category_name_glasses = R.string.ar_category_name_glasses ;
        public static final int ar_category_name_hot = R.string.ar_category_name_hot ;

        public static int front_dark_fill_light = R.string.front_dark_fill_light ;
        public static int locate_tips = R.string.locate_tips ;
        public static int try_makeup_color_pick_intensity = R.string.try_makeup_color_pick_intensity ;

        public static int permission_alert_title = R.string.permission_alert_title ;
        public static int permission_alert_message = R.string.permission_alert_message ;
        public static int set_permission_title = R.string.set_permission_title ;
        public static int set_now = R.string.set_now ;
        public static int downloaded = R.string.downloaded ;
        public static int material_download_disconnect = R.string.material_download_disconnect ;
        public static int material_download_failed = R.string.material_download_failed ;

        public static int theme_makeup_favorite_tip_dialog_main = R.string.theme_makeup_favorite_tip_dialog_main ;
        public static int theme_makeup_favorite_tip_dialog_detail = R.string.theme_makeup_favorite_tip_dialog_detail ;
        public static int alert_know = R.string.alert_know ;
        public static int theme_recent_makeup = R.string.theme_recent_makeup ;
        public static int theme_makeup_category_name_ar = R.string.theme_makeup_category_name_ar ;

        public static final int icon_selfie_beauty_smooth = R.string.icon_selfie_beauty_smooth ;
        public static final int icon_selfie_beauty_whiten = R.string.icon_selfie_beauty_whiten ;
        public static final int icon_selfie_beauty_spots = R.string.icon_selfie_beauty_spots ;
        public static final int icon_selfie_beauty_bigeye = R.string.icon_selfie_beauty_bigeye ;
        public static final int icon_selfie_beauty_thinface = R.string.icon_selfie_beauty_thinface ;
        public static final int icon_selfie_beauty_reset = R.string.icon_selfie_beauty_reset ;

        public static final int icon_selfie_beauty_eye_distance = R.string.icon_selfie_beauty_eye_distance ;
        public static final int icon_selfie_beauty_nose = R.string.icon_selfie_beauty_nose ;
        public static final int icon_selfie_beauty_mouth = R.string.icon_selfie_beauty_mouth ;
        public static final int icon_selfie_beauty_chin = R.string.icon_selfie_beauty_chin ;
        public static final int icon_selfie_beauty_hair_line = R.string.icon_selfie_beauty_hair_line ;
        public static final int icon_selfie_beauty_narrow_face = R.string.icon_selfie_beauty_narrow_face ;
        public static final int icon_selfie_beauty_small_face = R.string.icon_selfie_beauty_small_face ;

        public static final int icon_selfie_theme_center_entrance = R.string.icon_selfie_theme_center_entrance ;
        public static final int icon_selfie_theme_collect = R.string.icon_selfie_theme_collect ;
        public static final int icon_selfie_theme_uncollect = R.string.icon_selfie_theme_uncollect ;
        public static final int icon_selfie_part_material_origin = R.string.icon_selfie_part_material_origin ;
        public static final int icon_selfie_part_material_collect = R.string.icon_selfie_part_material_collect ;
        public static final int icon_selfie_part_material_delete = R.string.icon_selfie_part_material_delete ;
        public static int app_update_msg = R.string.app_update_msg ;

        public static int v3_beauty_beauty_tv = R.string.v3_beauty_beauty_tv ;
        public static int v3_beauty_face_face_ok = R.string.v3_beauty_face_face_ok ;
        public static int v3_beauty_select_face_tips_tv = R.string.v3_beauty_select_face_tips_tv ;

        public static int material_manage_empty_tip = R.string.material_manage_empty_tip ;
        public static int material_manage_del = R.string.material_manage_del ;
        public static int material_manage_del_normal = R.string.material_manage_del_normal ;
        public static int material_manage_del_multi_using_tip = R.string.material_manage_del_multi_using_tip ;
    }

    /**
     * Holds dimension resource ids, not measurements. To get a size, pass the id to Resources, for
     * example getDimensionPixelSize. Doing arithmetic on these ints gives meaningless numbers.
     */
    public static class dimen {


        /**
         * The fields declared before the constructor are non-final, and those after it are final.
         * The constructor's position has no effect on static initialization, which runs in textual
         * order when dimen is first used.
         */
        public static int no_network_bar_height = R.dimen.no_network_bar_height;
        public static int beauty_adjust_rubber_height= R.dimen.beauty_adjust_rubber_height;
        public static int camera_bottom_height= R.dimen.camera_bottom_height;
        public static int camera_take_photo_ibtn_size= R.dimen.camera_take_photo_ibtn_size;
        public static int home_selfie_btn_size= R.dimen.home_selfie_btn_size;
        public static int beauty_part_space= R.dimen.beauty_part_space;
        /**
         * This is a resource separate from camera_bottom_theme_makeup_concrete_height_for_beauty
         * below. Changing one dimension does not adjust the other.
         */
        public static int camera_bottom_theme_makeup_concrete_height_for_beauty_padding= R.dimen.camera_bottom_theme_makeup_concrete_height_for_beauty_padding;
        public static int camera_bottom_theme_makeup_concrete_height_for_beauty= R.dimen.camera_bottom_theme_makeup_concrete_height_for_beauty;
        public static int beauty_part_space_top= R.dimen.beauty_part_space_top;
        public static int album_image_thumbnail_spacing= R.dimen.album_image_thumbnail_spacing;

        /**
         * Blocks instantiation from outside the class. Only the static ids are meant to be used.
         */
        private dimen() {

        }
        /**
         * Everything from here down is final, unlike the fields above the constructor.
         */
        public static final int material_manage_item_padding_left = R.dimen.material_manage_item_padding_left;
        public static final int material_manage_item_padding_right = R.dimen.material_manage_item_padding_right;
        public static final int album_group_item_height = R.dimen.album_group_item_height;
        public static final int album_select_bucket_height = R.dimen.album_select_bucket_height;
        public static final int beauty_switch_item_padding = R.dimen.beauty_switch_item_padding;

        public static final int beauty_switch_item_padding_left = R.dimen.beauty_switch_item_padding_left;
        public static final int beauty_face_lift_item_padding_left = R.dimen.beauty_face_lift_item_padding_left;
        public static final int beauty_guide_dot_spacing = R.dimen.beauty_guide_dot_spacing;
        public static final int beauty_help_outer_radius = R.dimen.beauty_help_outer_radius;
        public static final int beauty_help_radius = R.dimen.beauty_help_radius;
        public static final int beauty_help_tip_text_size = R.dimen.beauty_help_tip_text_size;
        public static final int beauty_part_color_space = R.dimen.beauty_part_color_space;
        public static final int beauty_part_color_space_top = R.dimen.beauty_part_color_space_top;
        public static final int beauty_face_lift_item_padding = R.dimen.beauty_face_lift_item_padding;

        public static final int camera_bottom_beauty_filter_tab_height = R.dimen.camera_bottom_beauty_filter_tab_height;
        public static final int camera_bottom_take_photo_ibtn_container_height = R.dimen.camera_bottom_take_photo_ibtn_container_height;
        public static final int camera_bottom_part_material_tab_height = R.dimen.camera_bottom_part_material_tab_height;
        public static final int camera_bottom_ar_theme_makeup_height = R.dimen.camera_bottom_ar_theme_makeup_height;
        public static final int camera_bottom_theme_makeup_tab_height = R.dimen.camera_bottom_theme_makeup_tab_height;
        public static final int camera_bottom_theme_makeup_category_height = R.dimen.camera_bottom_theme_makeup_category_height;
        /**
         * This is a resource separate from the _for_beauty variants above. All three are defined
         * independently in resources.
         */
        public static final int camera_bottom_theme_makeup_concrete_height = R.dimen.camera_bottom_theme_makeup_concrete_height;
        public static final int camera_bottom_sunrise_anim_distance = R.dimen.camera_bottom_sunrise_anim_distance;

        public static final int camera_top_icon_width = R.dimen.camera_top_icon_width;
        public static final int camera_top_icon_size = R.dimen.camera_top_icon_size;
        public static final int camera_top_album_width_padding = R.dimen.camera_top_album_width_padding;

        public static final int camera_bottom_toggle_view_size = R.dimen.camera_bottom_toggle_view_size;
        public static final int camera_more_setting_icon_width = R.dimen.camera_more_setting_icon_width;

        public static final int camera_exposure_seek_bar_height = R.dimen.camera_exposure_seek_bar_height;
        public static final int camera_exposure_seek_bar_thumb_height = R.dimen.camera_exposure_seek_bar_thumb_height;
        /**
         * The half height is a resource of its own, not computed from
         * camera_exposure_seek_bar_thumb_height. If the thumb height changes, this resource must
         * be updated by hand to stay at half. For example, a 24dp thumb needs this set to 12dp.
         */
        public static final int camera_exposure_seek_bar_thumb_half_height = R.dimen.camera_exposure_seek_bar_thumb_half_height;

        public static final int camera_toast_top_margin = R.dimen.camera_toast_top_margin;
        public static final int camera_top_height = R.dimen.camera_top_height;

        public static final int selfie_camera_beauty_rbtn_width = R.dimen.selfie_camera_beauty_rbtn_width;
        public static final int selfie_camera_take_photo_btn_bottom_margin = R.dimen.selfie_camera_take_photo_btn_bottom_margin;
        public static final int selfie_camera_bottom_height = R.dimen.selfie_camera_bottom_height;
        public static final int selfie_camera_bottom_sb_height = R.dimen.selfie_camera_bottom_sb_height;
        public static final int selfie_camera_bottom_sb_bottom = R.dimen.selfie_camera_bottom_sb_bottom;
        public static final int selfie_camera_bottom_panel_height = R.dimen.selfie_camera_bottom_panel_height;
        public static final int selfie_part_material_thumb_size = R.dimen.selfie_part_material_thumb_size;
        public static final int makeup_filter_thumb_size = R.dimen.makeup_filter_thumb_size;

        /**
         * The width and height ids here are separate resources. Keeping a given aspect ratio
         * depends on both resource values, not on anything in this class.
         */
        public static final int makeup_ori_iv_width = R.dimen.makeup_ori_iv_width;
        public static final int makeup_ori_iv_height = R.dimen.makeup_ori_iv_height;
        public static final int makeup_result_iv_width = R.dimen.makeup_result_iv_width;
        public static final int makeup_result_iv_height = R.dimen.makeup_result_iv_height;

        /**
         * The diameter is a single resource. Code drawing a round button uses it for both width
         * and height, so no separate height id exists here.
         */
        public static final int material_download_type_download_btn_diameter = R.dimen.material_download_type_download_btn_diameter;
        public static final int material_download_inside_page_button_width = R.dimen.material_download_inside_page_button_width;
        public static final int material_download_inside_page_button_height = R.dimen.material_download_inside_page_button_height;
    }
}
