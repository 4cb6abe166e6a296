package com.bratavel.app;

import com.lanredor.app.R;

/**
 * Mirrors view ids from com.lanredor.app.R so that code in com.bratavel.app can reach them through
 * this class. Every value is read once, when the class is initialized. If a field here is renamed
 * or removed in R.id, the matching line must change too, or this file stops compiling.
 */
public class BlinkHub {
    /**
     * These three top-level fields read the same R.id values as id.state_iv, id.name_tv and
     * id.glide_image_tag. Either form finds the same view, but only as long as no code reassigns
     * one copy and not the other, since none of the three is final.
     */
    public static int state_iv = R.id.state_iv;
    public static int name_tv = R.id.name_tv;
    public static int glide_image_tag = R.id.glide_image_tag;

    /**
     * Named like R.id so that callers can write BlinkHub.id.x in the same shape as R.id.x. It
     * holds both final and non-final fields. A non-final field keeps whatever value was last
     * assigned to it at run time, so a read may differ from R.id if other code writes to it.
     */
    public static  class id {
        /**
         * Non-final, like every field up to album_content. Any class can overwrite it, and later
         * reads then see the new value, not the R.id one.
         */
        public static int v3_beauty_facing_v = R.id.v3_beauty_facing_v;
        public static int favorite_cancel_ic_iv = R.id.favorite_cancel_ic_iv;
        public static int itemVipFunction = R.id.itemVipFunction;
        public static int iv_hand2 = R.id.iv_hand2;
        public static int beauty_locate_hand2_hand_iv = R.id.beauty_locate_hand2_hand_iv;
        public static int beauty_locate_hand1_iv = R.id.beauty_locate_hand1_iv;
        public static int iv_hand = R.id.iv_hand;
        public static int makeup_adjust_root_rl = R.id.makeup_adjust_root_rl;
        public static int name_et = R.id.name_et;
        public static int imgView_content = R.id.imgView_content;
        public static int common_dialog_close_ll = R.id.common_dialog_close_ll;
        public static int centerStartTickMark = R.id.centerStartTickMark;
        public static int real_time_beauty_spots_cb = R.id.real_time_beauty_spots_cb;
        public static int selfie_camera_video_guide_ll = R.id.selfie_camera_video_guide_ll;
        public static int beauty_weitiao_handle_check_iv = R.id.beauty_weitiao_handle_check_iv;
        public static int anim_container = R.id.anim_container;
        public static int beauty_root = R.id.beauty_root;
        public static int album_elv = R.id.album_elv;
        public static int v3_beauty_part_mouth_rl = R.id.v3_beauty_part_mouth_rl;
        /**
         * Same value as the top-level BlinkHub.glide_image_tag. Both copy R.id.glide_image_tag
         * when the class is initialized, so they start equal but are held as two separate fields.
         */
        public static int glide_image_tag = R.id.glide_image_tag;
        public static int manager_category_cb = R.id.manager_category_cb;
        public static int manager_category_name_tv = R.id.manager_category_name_tv;
        public static int thumb_iv = R.id.thumb_iv;
        public static int selected_iv = R.id.selected_iv;
        /**
         * Same value as the top-level BlinkHub.state_iv. Both are non-final, so assigning to one
         * does not change the other.
         */
        public static int state_iv = R.id.state_iv;
        public static int material_item_name = R.id.material_item_name;
        public static int thumb_rl = R.id.thumb_rl;
        public static int btn_tip_empty = R.id.btn_tip_empty;
        public static int tv_tip_empty = R.id.tv_tip_empty;
        public static int iv_tip_empty = R.id.iv_tip_empty;
        public static int material_tip_empty = R.id.material_tip_empty;
        public static int manager_rv = R.id.manager_rv;
        public static int empty_view = R.id.empty_view;
        public static int check_all_cb = R.id.check_all_cb;
        public static int bottom_wrapper = R.id.bottom_wrapper;
        public static int opt_del = R.id.opt_del;
        public static int material_manage_del_rl = R.id.material_manage_del_rl;
        public static int package_download_rpb = R.id.package_download_rpb;
        public static int package_download_iv = R.id.package_download_iv;
        public static int cover_ratio_rl = R.id.cover_ratio_rl;
        public static int cover_iv = R.id.cover_iv;
        public static int cover_loading_rpb = R.id.cover_loading_rpb;
        public static int package_name_tv = R.id.package_name_tv;
        public static int concrete_count_tv = R.id.concrete_count_tv;
        public static int package_download_fl = R.id.package_download_fl;
        public static int style_rv = R.id.style_rv;
        public static int package_rv = R.id.package_rv;
        public static int iv_loadmore = R.id.iv_loadmore;
        public static int style_tv = R.id.style_tv;
        public static int style_more_btn = R.id.style_more_btn;
        public static int trend_rv = R.id.trend_rv;
        public static int trend_tv = R.id.trend_tv;
        public static int trend_more_btn = R.id.trend_more_btn;
        public static int hot_rv = R.id.hot_rv;
        public static int hot_tv = R.id.hot_tv;
        public static int hot_more_btn = R.id.hot_more_btn;
        public static int influencer_iv = R.id.influencer_iv;
        public static int sv = R.id.sv;
        public static int header = R.id.header;
        public static int material_center_vp = R.id.material_center_vp;
        public static int camera_save_video_play_ttv = R.id.camera_save_video_play_ttv;
        public static int beauty_selfie_share_list = R.id.beauty_selfie_share_list;
        public static int beauty_selfie_share_close_iv = R.id.beauty_selfie_share_close_iv;
        public static int camera_save_pic_iv = R.id.camera_save_pic_iv;
        public static int selfie_camera_share_save_iv = R.id.selfie_camera_share_save_iv;
        public static int selfie_camera_share_voice_iv = R.id.selfie_camera_share_voice_iv;
        public static int selfie_camera_share_cancel_iv = R.id.selfie_camera_share_cancel_iv;
        public static int selfie_camera_share_share_iv = R.id.selfie_camera_share_share_iv;
        public static int selfie_camera_assistant_tv = R.id.selfie_camera_assistant_tv;
        public static int camera_cav = R.id.camera_cav;
        public static int camera_top_frag = R.id.camera_top_frag;
        public static int camera_focus_view = R.id.camera_focus_view;
        public static int camera_layout = R.id.camera_layout;
        public static int camera_center_rl = R.id.camera_center_rl;
        public static int camera_bottom_rl = R.id.camera_bottom_rl;
        public static int camera_timing_anim_iv = R.id.camera_timing_anim_iv;
        public static int theme_bg_iv = R.id.theme_bg_iv;
        public static int icon_space = R.id.icon_space;
        public static int center_ll = R.id.center_ll;
        public static int main_content_ll = R.id.main_content_ll;
        public static int content_top_space = R.id.content_top_space;
        public static int title = R.id.title;
        public static int subtitle = R.id.subtitle;
        public static int message = R.id.message;
        public static int custom_content_ll = R.id.custom_content_ll;
        public static int recycle_permission_list = R.id.recycle_permission_list;
        public static int cb_check = R.id.cb_check;
        public static int extra_ll = R.id.extra_ll;
        public static int icon = R.id.icon;
        public static int btn_panel_bbl = R.id.btn_panel_bbl;
        public static int btn_neutral = R.id.btn_neutral;
        public static int spacer = R.id.spacer;
        public static int btn_negative = R.id.btn_negative;
        public static int btn_positive = R.id.btn_positive;
        public static int theme_makeup_clean_makeup_guide_ll = R.id.theme_makeup_clean_makeup_guide_ll;
        /**
         * Same value as the top-level BlinkHub.name_tv. Both are non-final, so assigning to one
         * does not change the other.
         */
        public static int name_tv = R.id.name_tv;
        public static int download_pb = R.id.download_pb;
        public static int time_limit_iv = R.id.time_limit_iv;
        public static int beauty_face_lift_rv = R.id.beauty_face_lift_rv;
        public static int beauty_face_lift_part_reset_forehead = R.id.beauty_face_lift_part_reset_forehead;
        public static int beauty_face_lift_part_iv = R.id.beauty_face_lift_part_iv;
        public static int beauty_face_lift_part_tv = R.id.beauty_face_lift_part_tv;
        public static int beauty_face_lift_tip_iv = R.id.beauty_face_lift_tip_iv;
        public static int beauty_part_makeup_select_iv = R.id.beauty_part_makeup_select_iv;
        public static int beauty_part_makeup_iv = R.id.beauty_part_makeup_iv;
        public static int beauty_part_makeup_full_iv = R.id.beauty_part_makeup_full_iv;
        public static int beauty_part_makeup_click_iv = R.id.beauty_part_makeup_click_iv;
        public static int beauty_part_makeup_download_iv = R.id.beauty_part_makeup_download_iv;
        public static int beauty_part_makeup_cover_iv = R.id.beauty_part_makeup_cover_iv;
        public static int beauty_part_makeup_download_pb = R.id.beauty_part_makeup_download_pb;
        public static int beauty_part_makeup_tv = R.id.beauty_part_makeup_tv;
        public static int beauty_makeup_theme_makeup_frag_fl = R.id.beauty_makeup_theme_makeup_frag_fl;
        public static int btav_beauty_help_tip_animator = R.id.btav_beauty_help_tip_animator;
        /**
         * From here the fields are final, so their values are fixed at class initialization and
         * cannot be reassigned. Turning one of the mutable fields above into final breaks any code
         * that assigns to it.
         */
        public final static int beauty_part_makeup_new_iv = R.id.beauty_part_makeup_new_iv;

        public final static int common_dialog_close_btn_id = R.id.common_dialog_close_btn_id;
        public final static int tip_circle = R.id.tip_circle;

        /**
         * Back to non-final fields, up to album_content. The same rule applies: their values can
         * be changed at run time.
         */
        public static int album_elv_child_item_img_siv = R.id.album_elv_child_item_img_siv;
        public static int title_container = R.id.title_container;
        public static int toast_text = R.id.toast_text;
        public static int favorite_cancel_ll = R.id.favorite_cancel_ll;
        public static int toast_title = R.id.toast_title;
        public static int indicator_container = R.id.indicator_container;
        public static int scroll_view = R.id.scroll_view;
        public static int category_name_tv = R.id.category_name_tv;
        public static int category_iv = R.id.category_iv;
        public static int category_new_iv = R.id.category_new_iv;
        public static int progeress = R.id.progeress;
        public static int camera_exposure_tv = R.id.camera_exposure_tv;
        public static int self_camera_save_resource_layout = R.id.self_camera_save_resource_layout;
        public static int self_camera_save_tool_layout = R.id.self_camera_save_tool_layout;
        public static int self_camera_save_share_rl = R.id.self_camera_save_share_rl;
        public static int ibtn_no_network_close = R.id.ibtn_no_network_close;
        /**
         * Non-final. The final field add below holds the value album_content has when the class is
         * initialized, so a later assignment to album_content is not seen through add.
         */
        public static int album_content = R.id.album_content;

        /**
         * add is read from R.id.album_content, not from an id of its own, so it always holds the
         * same id that album_content starts with. A lookup by add finds the album_content view.
         */
        public final static int add = R.id.album_content;
        public final static int album_bucket_item_count_tv = R.id.album_bucket_item_count_tv;
        public final static int album_bucket_item_name_tv = R.id.album_bucket_item_name_tv;
        public final static int album_bucket_item_thumb_iv = R.id.album_bucket_item_thumb_iv;
        public final static int album_elv_group_item_name_tv = R.id.album_elv_group_item_name_tv;
        public final static int album_select_bucket_guide_ll = R.id.album_select_bucket_guide_ll;
        public final static int album_select_bucket_ll = R.id.album_select_bucket_ll;
        public final static int album_select_bucket_mask_view = R.id.album_select_bucket_mask_view;
        public final static int album_select_bucket_root_rl = R.id.album_select_bucket_root_rl;
        public final static int album_select_bucket_rv = R.id.album_select_bucket_rv;

        public final static int top_bar = R.id.top_bar;
        public final static int top_bar_title = R.id.top_bar_title;

        public final static int v3_beauty_display_v = R.id.v3_beauty_display_v;
        public final static int v3_beauty_makeup_bling_iv = R.id.v3_beauty_makeup_bling_iv;
        public final static int v3_beauty_adjust_adjust = R.id.v3_beauty_adjust_adjust;
        public final static int v3_beauty_adjust_back_ibtn = R.id.v3_beauty_adjust_back_ibtn;
        public final static int v3_beauty_adjust_btn = R.id.v3_beauty_adjust_btn;
        public final static int v3_beauty_adjust_help_tv = R.id.v3_beauty_adjust_help_tv;
        public final static int v3_beauty_adjust_menu_ll = R.id.v3_beauty_adjust_menu_ll;
        public final static int v3_beauty_adjust_operate_back = R.id.v3_beauty_adjust_operate_back;
        public final static int v3_beauty_adjust_operate_compare = R.id.v3_beauty_adjust_operate_compare;
        public final static int v3_beauty_adjust_operate_next = R.id.v3_beauty_adjust_operate_next;
        public final static int v3_beauty_adjust_operate_rotate = R.id.v3_beauty_adjust_operate_rotate;
        public final static int v3_beauty_adjust_paint_size1 = R.id.v3_beauty_adjust_paint_size1;
        public final static int v3_beauty_adjust_paint_size2 = R.id.v3_beauty_adjust_paint_size2;
        public final static int v3_beauty_adjust_paint_size3 = R.id.v3_beauty_adjust_paint_size3;
        public final static int v3_beauty_adjust_paint_size4 = R.id.v3_beauty_adjust_paint_size4;
        public final static int v3_beauty_adjust_paint_size5 = R.id.v3_beauty_adjust_paint_size5;
        public final static int v3_beauty_adjust_paint_size_gp = R.id.v3_beauty_adjust_paint_size_gp;
        public final static int v3_beauty_adjust_rubber = R.id.v3_beauty_adjust_rubber;
        public final static int v3_beauty_adjust_sure_ibtn = R.id.v3_beauty_adjust_sure_ibtn;
        public final static int v3_beauty_adjust_switch_rl = R.id.v3_beauty_adjust_switch_rl;
        public final static int v3_beauty_adjust_tips_tv = R.id.v3_beauty_adjust_tips_tv;
        public final static int v3_beauty_adjust_v = R.id.v3_beauty_adjust_v;
        public final static int v3_beauty_alpha_bar = R.id.v3_beauty_alpha_bar;
        public final static int v3_beauty_back_iv = R.id.v3_beauty_back_iv;
        public final static int v3_beauty_face_btn = R.id.v3_beauty_face_btn;
        public final static int v3_beauty_face_fail_iv = R.id.v3_beauty_face_fail_iv;
        public final static int v3_beauty_face_tv = R.id.v3_beauty_face_tv;
        public final static int v3_beauty_fragment_adjust = R.id.v3_beauty_fragment_adjust;
        public final static int v3_beauty_function_fl = R.id.v3_beauty_function_fl;
        public final static int v3_beauty_function_op_rl = R.id.v3_beauty_function_op_rl;
        public final static int v3_beauty_makeup_face_mask_view = R.id.v3_beauty_makeup_face_mask_view;
        public final static int v3_beauty_part_disable_cover = R.id.v3_beauty_part_disable_cover;
        public final static int v3_beauty_part_fragment_fl = R.id.v3_beauty_part_fragment_fl;
        public final static int v3_beauty_part_makeup_cover_iv = R.id.v3_beauty_part_makeup_cover_iv;
        public final static int v3_beauty_part_makeup_cover_rl = R.id.v3_beauty_part_makeup_cover_rl;
        public final static int v3_beauty_part_makeup_iv = R.id.v3_beauty_part_makeup_iv;
        public final static int v3_beauty_part_makeup_tv = R.id.v3_beauty_part_makeup_tv;
        public final static int v3_beauty_part_tab = R.id.v3_beauty_part_tab;
        public final static int v3_beauty_senior_mask_rl = R.id.v3_beauty_senior_mask_rl;
        public final static int v3_beauty_senior_mask_tv = R.id.v3_beauty_senior_mask_tv;
        public final static int v3_beauty_senior_part_makeup_menu_ll = R.id.v3_beauty_senior_part_makeup_menu_ll;
        public final static int v3_beauty_senior_part_makeup_v = R.id.v3_beauty_senior_part_makeup_v;
        public final static int v3_beauty_senior_part_menu_v = R.id.v3_beauty_senior_part_menu_v;
        public final static int v3_beauty_senior_part_switch_v = R.id.v3_beauty_senior_part_switch_v;
        public final static int v3_beauty_sure_iv = R.id.v3_beauty_sure_iv;
        public final static int v3_beauty_switch_iv = R.id.v3_beauty_switch_iv;
        public final static int v3_beauty_switch_new_iv = R.id.v3_beauty_switch_new_iv;
        public final static int v3_beauty_switch_tv = R.id.v3_beauty_switch_tv;
        public final static int v3_beauty_theme_tv = R.id.v3_beauty_theme_tv;
        public final static int v3_beauty_title_anim_tv = R.id.v3_beauty_title_anim_tv;
        public final static int v3_beauty_type_mouth_btn = R.id.v3_beauty_type_mouth_btn;
        public final static int v3_beauty_type_mouth_fl = R.id.v3_beauty_type_mouth_fl;

        public final static int beauty_type_color_tv = R.id.beauty_type_color_tv;
        public final static int beauty_type_color_civ = R.id.beauty_type_color_civ;
        public final static int beauty_type_color_disable_cover = R.id.beauty_type_color_disable_cover;
        public final static int beauty_senior_ad_civ = R.id.beauty_senior_ad_civ;

        public final static int theme_makeup_category_indicator = R.id.theme_makeup_category_indicator;
        public final static int theme_makeup_category_ll = R.id.theme_makeup_category_ll;
        public final static int theme_makeup_clean_makeup_iv = R.id.theme_makeup_clean_makeup_iv;
        public final static int theme_makeup_clean_makeup_tip_tv = R.id.theme_makeup_clean_makeup_tip_tv;
        public final static int theme_makeup_concrete_rv = R.id.theme_makeup_concrete_rv;
        public final static int theme_makeup_material_center_iv = R.id.theme_makeup_material_center_iv;
        public final static int theme_makeup_material_center_ll = R.id.theme_makeup_material_center_ll;
        public final static int theme_makeup_material_center_new_iv = R.id.theme_makeup_material_center_new_iv;
        public final static int theme_makeup_material_center_tv = R.id.theme_makeup_material_center_tv;
        public final static int theme_makeup_part_toggle_btn = R.id.theme_makeup_part_toggle_btn;
        public final static int theme_makeup_part_toggle_cl = R.id.theme_makeup_part_toggle_cl;
        public final static int theme_makeup_separate_line_view = R.id.theme_makeup_separate_line_view;
        public final static int theme_recent_makeup_concrete_rv = R.id.theme_recent_makeup_concrete_rv;

        public final static int material_center_srl = R.id.material_center_srl;
        public final static int material_center_net_toast_bar = R.id.material_center_net_toast_bar;
        public final static int material_center_indicator = R.id.material_center_indicator;

        public final static int v3_beauty_type_mouth_mode1 = R.id.v3_beauty_type_mouth_mode1;
        public final static int v3_beauty_type_mouth_mode2 = R.id.v3_beauty_type_mouth_mode2;
        public final static int v3_beauty_type_mouth_mode3 = R.id.v3_beauty_type_mouth_mode3;
        public final static int v3_beauty_type_mouth_mode4 = R.id.v3_beauty_type_mouth_mode4;

        public final static int beauty_adjust_rubber_animator_fl = R.id.beauty_adjust_rubber_animator_fl;
        public final static int beauty_adjust_rubber_iv_hand = R.id.beauty_adjust_rubber_iv_hand;
        public final static int beauty_adjust_rubber_v = R.id.beauty_adjust_rubber_v;
        public final static int beauty_adjust_top_layout_container = R.id.beauty_adjust_top_layout_container;

        public final static int beauty_color_name_tv = R.id.beauty_color_name_tv;
        public final static int beauty_color_select_iv = R.id.beauty_color_select_iv;
        public final static int beauty_color_show_civ = R.id.beauty_color_show_civ;
        public final static int beauty_color_v = R.id.beauty_color_v;
        public final static int beauty_hair_color_btn = R.id.beauty_hair_color_btn;
        public final static int beauty_hair_color_gl_view = R.id.beauty_hair_color_gl_view;
        public final static int beauty_hair_color_mode_rl = R.id.beauty_hair_color_mode_rl;
        public final static int beauty_hair_layer_v = R.id.beauty_hair_layer_v;
        public final static int beauty_hair_mode_gp = R.id.beauty_hair_mode_gp;
        public final static int beauty_hair_paint_size_iv = R.id.beauty_hair_paint_size_iv;
        public final static int beauty_hair_rubber_btn = R.id.beauty_hair_rubber_btn;
        public final static int beauty_help_container_dot_ll = R.id.beauty_help_container_dot_ll;
        public final static int beauty_help_container_vp = R.id.beauty_help_container_vp;
        public final static int beauty_locate_hand1_hand_iv = R.id.beauty_locate_hand1_hand_iv;
        public final static int beauty_locate_hand2_iv = R.id.beauty_locate_hand2_iv;
        public final static int beauty_type_color_rl = R.id.beauty_type_color_rl;

        /**
         * top, topPanel and the top_bar_* fields below are separate R.id entries. Each holds its
         * own value, even where the names share a prefix with top_bar and top_bar_title above.
         */
        public final static int top = R.id.top;
        public final static int topPanel = R.id.topPanel;
        public final static int top_bar_center_iv = R.id.top_bar_center_iv;
        public final static int top_bar_left_v = R.id.top_bar_left_v;
        public final static int top_bar_line = R.id.top_bar_line;
        public final static int top_bar_network_toastbar_stub = R.id.top_bar_network_toastbar_stub;
        public final static int top_bar_right_rl = R.id.top_bar_right_rl;
        public final static int top_bar_right_tv = R.id.top_bar_right_tv;
        public final static int top_bar_right_v = R.id.top_bar_right_v;
        public final static int top_bar_wrapper = R.id.top_bar_wrapper;

        public final static int root_view = R.id.root_view;
        public final static int ppview = R.id.ppview;
        public final static int tv_locate_tips = R.id.tv_locate_tips;
        public final static int btn_rotate = R.id.btn_rotate;
        public final static int camera_album_civ = R.id.camera_album_civ;
        public final static int camera_beauty_alpha_sb = R.id.camera_beauty_alpha_sb;
        public final static int camera_beauty_alpha_tv = R.id.camera_beauty_alpha_tv;
        public final static int camera_beauty_filter_bottom_panel_ll = R.id.camera_beauty_filter_bottom_panel_ll;
        public final static int camera_beauty_filter_frag_fl = R.id.camera_beauty_filter_frag_fl;
        public final static int camera_beauty_filter_ll = R.id.camera_beauty_filter_ll;
        public final static int camera_beauty_filter_panel_cl = R.id.camera_beauty_filter_panel_cl;
        public final static int camera_beauty_fl = R.id.camera_beauty_fl;
        public final static int camera_beauty_panel_vs = R.id.camera_beauty_panel_vs;
        public final static int camera_beauty_setting_popup_toast_tv = R.id.camera_beauty_setting_popup_toast_tv;
        public final static int camera_beauty_toggle_iv = R.id.camera_beauty_toggle_iv;
        public final static int camera_beauty_toggle_tv = R.id.camera_beauty_toggle_tv;
        public final static int camera_beauty_tv = R.id.camera_beauty_tv;
        public final static int camera_bottom_frag = R.id.camera_bottom_frag;
        public final static int camera_crouton_rl = R.id.camera_crouton_rl;
        public final static int camera_exposure_ll = R.id.camera_exposure_ll;
        public final static int camera_exposure_seek_bar = R.id.camera_exposure_seek_bar;
        public final static int camera_filter_fl = R.id.camera_filter_fl;
        public final static int camera_filter_rv = R.id.camera_filter_rv;
        public final static int camera_filter_tv = R.id.camera_filter_tv;
    }
}
