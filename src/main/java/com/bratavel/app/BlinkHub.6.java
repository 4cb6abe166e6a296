package com.bratavel.app;

import com.lanredor.app.R;

/**
 * Holds aliases of string resource ids from com.lanredor.app.R, so code in this package refers to
 * them through BlinkHub instead of that R class. Each value is an int id, not text; it has to be
 * looked up through a Context or Resources to get the string.
 */
public class BlinkHub {


    /**
     * These top-level fields are not final, so any code can reassign them and later readers get
     * the new id. Each also exists under BlinkHub.string, filled from the same R field, so both
     * copies start with the same id; a change to one mapping should be made to the other as well.
     */
    public static int selfie_camera_quick_toast = R.string.selfie_camera_quick_toast;
    //实时美颜相机快捷板手电筒打开状态
    public static int light_open = R.string.light_open;
    //实时美颜相机快捷板手电筒关闭状态
    public static int light_close = R.string.light_close;
    /**
     * Same source as string.selfie_makeup_save_title below; keep the two in step.
     */
    public static int selfie_makeup_save_title = R.string.selfie_makeup_save_title;

    /**
     * Named in lower case to match R.string, so call sites read BlinkHub.string.name as they would
     * R.string.name. Every member here is final and is set once, when the class is initialized.
     */
    public static class string {

        /**
         * No instances are needed; the class only carries static ids.
         */
        private string() {
        }

        public static final int filter_original = R.string.filter_original;
        //滤镜10017
        public static final int filter_10017 = R.string.filter_10017;
        //滤镜10018
        public static final int filter_10018 = R.string.filter_10018;
        //滤镜10019
        public static final int filter_10019 = R.string.filter_10019;
        //滤镜10020
        public static final int filter_10020 = R.string.filter_10020;
        //滤镜10021
        public static final int filter_10021 = R.string.filter_10021;
        public static final int filter_10022 = R.string.filter_10022;
        public static final int filter_10023 = R.string.filter_10023;
        public static final int filter_10024 = R.string.filter_10024;
        public static final int filter_10025 = R.string.filter_10025;
        /**
         * The numbered filter ids run from 10017 to 10027 with no field for 10026.
         */
        public static final int filter_10027 = R.string.filter_10027;


        public static final int selfie_camera_beauty_remove_spot_close = R.string.selfie_camera_beauty_remove_spot_close;
        /**
         * Paired with the close entry above as the two states of one switch; the text entry below
         * is its label.
         */
        public static final int selfie_camera_beauty_remove_spot_open = R.string.selfie_camera_beauty_remove_spot_open;
        //实时美颜相机去痘开关文案
        public static final int selfie_camera_beauty_remove_spot_text = R.string.selfie_camera_beauty_remove_spot_text;

        public static final int selfie_camera_quick_text = R.string.selfie_camera_quick_text;
        /**
         * Same id as the top-level selfie_camera_quick_toast, which can be reassigned while this
         * one cannot.
         */
        public static final int selfie_camera_quick_toast = R.string.selfie_camera_quick_toast;

        public static final int selfie_camera_record_guide_tip = R.string.selfie_camera_record_guide_tip;

        //彩妆
        public static final int selfie_mode_guide_tip = R.string.selfie_mode_guide_tip;
        public static final int selfie_mode_theme = R.string.selfie_mode_theme;
        public static final int selfie_mode_custom_makeup = R.string.selfie_mode_custom_makeup;
        public static final int selfie_theme_collect_concrete = R.string.selfie_theme_collect_concrete;
        public static final int selfie_theme_collected_concrete = R.string.selfie_theme_collected_concrete;
        public static final int selfie_theme_make_collect_tip = R.string.selfie_theme_make_collect_tip;

        public static final int selfie_custom_concrete_manager_title = R.string.selfie_custom_concrete_manager_title;
        public static final int selfie_custom_concrete_manager_delete_tip = R.string.selfie_custom_concrete_manager_delete_tip;
        public static final int selfie_custom_concrete_indicator_name = R.string.selfie_custom_concrete_indicator_name;
        public static final int selfie_custom_concrete_name_dialog_title = R.string.selfie_custom_concrete_name_dialog_title;
        public static final int selfie_custom_concrete_guide_tip = R.string.selfie_custom_concrete_guide_tip;
        public static final int selfie_custom_concrete_success_tip = R.string.selfie_custom_concrete_success_tip;
        public static final int selfie_custom_concrete_empty_tip = R.string.selfie_custom_concrete_empty_tip;
        public static final int selfie_custom_concrete_limit_tip = R.string.selfie_custom_concrete_limit_tip;
        public static final int selfie_custom_concrete_replace_tip = R.string.selfie_custom_concrete_replace_tip;

        public static final int selfie_makeup_collect_material = R.string.selfie_makeup_collect_material;
        public static final int selfie_makeup_delete_material = R.string.selfie_makeup_delete_material;
        public static final int selfie_clean_makeup = R.string.selfie_clean_makeup;
        public static final int selfie_makeup_custom_makeup = R.string.selfie_makeup_custom_makeup;
        public static final int selfie_makeup_save_dialog_positive = R.string.selfie_makeup_save_dialog_positive;
        public static final int selfie_makeup_delete_dialog_positive = R.string.selfie_makeup_delete_dialog_positive;
        /**
         * Same id as the top-level selfie_makeup_save_title.
         */
        public static final int selfie_makeup_save_title = R.string.selfie_makeup_save_title;
        public static final int selfie_makeup_delete_dialog_message = R.string.selfie_makeup_delete_dialog_message;


        public static final int selfie_makeup_make_collect_tip = R.string.selfie_makeup_make_collect_tip;
        public static final int selfie_makeup_collect_limit_tip = R.string.selfie_makeup_collect_limit_tip;
        public static final int selfie_makeup_collect_reach_limit_tip = R.string.selfie_makeup_collect_reach_limit_tip;
        public static final int selfie_makeup_collect_exist = R.string.selfie_makeup_collect_exist;
        public static final int selfie_low_machine_toast = R.string.selfie_low_machine_toast;


        //素材中心
        public static final int material_center_title = R.string.material_center_title;
        public static final int material_center_tab_title_style = R.string.material_center_tab_title_style;
        public static final int material_center_tab_title_star = R.string.material_center_tab_title_star;//明星同款
        public static final int material_center_tab_title_brand = R.string.material_center_tab_title_brand;//品牌色彩
        public static final int material_center_tab_title_film = R.string.material_center_tab_title_film;//电视剧电影
        public static final int material_center_inside_download_all = R.string.material_center_inside_download_all;
        public static final int material_center_inside_use_now = R.string.material_center_inside_use_now;//立即使用
        public static final int material_center_tab_recommend_style = R.string.material_center_tab_recommend_style;
        public static final int material_center_tab_recommend_trend = R.string.material_center_tab_recommend_trend;//潮流精选
        public static final int material_center_tab_recommend_hot = R.string.material_center_tab_recommend_hot;//人气爆款
        public static final int material_center_tab_recommend_more = R.string.material_center_tab_recommend_more;//敬请期待
        public static final int material_center_inside_downloading = R.string.material_center_inside_downloading;
        public static final int material_edit = R.string.material_edit;//编辑
        public static final int material_manage = R.string.material_manage;//管理
        public static final int material_manage_check_all = R.string.material_manage_check_all;//全选
        public static final int material_fail_tip = R.string.material_fail_tip;
        public static final int material_download_tab_all = R.string.material_download_tab_all;
        public static final int material_download_txt = R.string.material_download_txt;
        public static final int material_download_one_click = R.string.material_download_one_click;//一键下载全部素材
        public static final int material_download_use_now = R.string.material_download_use_now;//立即使用素材
        public static final int material_tip_net_error = R.string.material_tip_net_error;//网络异常，请联网后重试
        public static final int material_tip_empty = R.string.material_tip_empty;

        public static final int theme_makeup_clean_makeup_dialog_content = R.string.theme_makeup_clean_makeup_dialog_content;
        public static final int theme_makeup_clean_makeup_toast_content = R.string.theme_makeup_clean_makeup_toast_content;
        public static final int theme_makeup_clean_makeup_guide_content = R.string.theme_makeup_clean_makeup_guide_content;
        public static final int theme_makeup_material_center_enter_text = R.string.theme_makeup_material_center_enter_text;
        public static final int theme_makeup_part_toggle_text= R.string.theme_makeup_part_toggle_text;
        public static final int theme_makeup_unsupported_real_tip= R.string.theme_makeup_unsupported_real_tip;
        public static final int theme_makeup_favorite_cancel = R.string.theme_makeup_favorite_cancel;
        public static final int theme_makeup_not_allow_favorite_tip = R.string.theme_makeup_not_allow_favorite_tip;
        public static final int theme_recent_makeup_toast=R.string.theme_recent_makeup_toast;

        public static final int setting_account_login_overdue = R.string.setting_account_login_overdue;
        public static final int setting_adjust_back = R.string.setting_adjust_back;
        public static final int setting_beauty_setting_skin = R.string.setting_beauty_setting_skin;
        public static final int setting_beauty_setting_tip = R.string.setting_beauty_setting_tip;
        public static final int setting_checking_update = R.string.setting_checking_update;
        public static final int setting_country_select = R.string.setting_country_select;//选择国家地区
        public static final int setting_country_select_tips = R.string.setting_country_select_tips;
        public static final int setting_delay_three = R.string.setting_delay_three;//3秒
        public static final int setting_delay_six = R.string.setting_delay_six;//6秒
        /**
         * Same ids as the top-level light_open and light_close, which carry the open and closed
         * flashlight comments; these copies are final.
         */
        public static final int light_open = R.string.light_open;
        public static final int light_close = R.string.light_close;

        public static final int v3_beauty_change_color_eyebrow = R.string.v3_beauty_change_color_eyebrow;
        public static final int v3_beauty_change_color_eyelash = R.string.v3_beauty_change_color_eyelash;
        public static final int v3_beauty_change_color_eyeliner = R.string.v3_beauty_change_color_eyeliner;
        public static final int v3_beauty_face_facing_tv = R.string.v3_beauty_face_facing_tv;
        public static final int v3_beauty_material_lost = R.string.v3_beauty_material_lost;
        public static final int v3_beauty_data_lost = R.string.v3_beauty_data_lost;
        public static final int v3_beauty_hair_no_support = R.string.v3_beauty_hair_no_support;
        public static final int v3_beauty_face_face_fail = R.string.v3_beauty_face_face_fail;
        public static final int v3_beauty_change_title = R.string.v3_beauty_change_title;
        public static final int v3_beauty_adjust_tv = R.string.v3_beauty_adjust_tv;
        public static final int v3_beauty_adjust_eye_part = R.string.v3_beauty_adjust_eye_part;
        public static final int v3_beauty_adjust_rubber_size_tv = R.string.v3_beauty_adjust_rubber_size_tv;
        public static final int v3_beauty_theme_makeup_tv = R.string.v3_beauty_theme_makeup_tv;

        public static final int selfie_beauty_beauty = R.string.selfie_beauty_beauty;
        public static final int selfie_beauty_filter = R.string.selfie_beauty_filter;

        //权限
        public static final int set_permission = R.string.set_permission;
        public static final int set_permission_tip1 = R.string.set_permission_tip1;
        public static final int set_permission_tip2 = R.string.set_permission_tip2;

        public static final int hand_locate = R.string.hand_locate;


        public static final int setting_delay_close = R.string.setting_delay_close;
        public static final int setting_adjust_font = R.string.setting_adjust_font;


    }

}
