package com.bratavel.app;

import com.lanredor.app.R;

/**
 * Holds no state of its own: each field is copied from the field of the same name in R.drawable of
 * com.lanredor.app, grouped under a lowercase nested class so callers write BlinkHub.drawable.name
 * just as they would write R.drawable.name. Every constant must name a drawable that exists in R,
 * or the build fails. Most fields point at the resource of the same name, but a few point
 * elsewhere on purpose: selfie_camera_beauty_ibtn_normal and selfie_camera_theme_ibtn_normal use
 * the full screen normal icons, and the white save and saved selectors use the non-white
 * selectors. Changing one of those shared resources therefore changes both buttons. When an
 * R.drawable field is a compile-time constant, javac copies its number into this class and into
 * every class that reads these fields, so such callers only see new values once they are rebuilt
 * together with R.
 */
public class BlinkHub {
    /**
     * The drawable resource IDs, taken from the app's R class.
     */

    public static class drawable {
        /* The drawable resource ID of a pressed state no network button. */
        public static final int common_no_network_icon_bg_pressed =
                R.drawable.common_no_network_icon_bg_pressed;
        /* The drawable resource ID of a selected state no network button. */
        public static final int common_no_network_icon_bg_sel =
                R.drawable.common_no_network_icon_bg_sel;
        /* The drawable resource ID of an normal state of an album button in the corresponding layout. */
        public static final int camera_1_1_album_ibtn_normal = R.drawable.camera_1_1_album_ibtn_normal;
        /* The drawable resource ID of a pressed state of an album button in the corresponding layout. */
        public static final int camera_1_1_album_ibtn_pressed = R.drawable.camera_1_1_album_ibtn_pressed;
        /* The drawable resource ID of a seled state of an album button in the corresponding layout. */
        public static final int camera_1_1_album_ibtn_sel = R.drawable.camera_1_1_album_ibtn_sel;

        /* The drawable resource ID of an normal state of a back button. */
        public static final int camera_1_1_back_ibtn_normal = R.drawable.camera_1_1_back_ibtn_normal;
        /* The drawable resource ID of a pressed state of a back button. */
        public static final int camera_1_1_back_ibtn_pressed = R.drawable.camera_1_1_back_ibtn_pressed;
        /* The drawable resource ID of an seled slate of a back button. */
        public static final int camera_1_1_back_ibtn_sel = R.drawable.camera_1_1_back_ibtn_sel;

        /* The drawable resource ID of an normal state of a beauty button of the corresponding mode. */
        public static final int camera_1_1_beauty_ibtn_normal =
                R.drawable.camera_1_1_beauty_ibtn_normal;
        /* The drawable resource ID of a pressed state of a beauty button of the corresponding mode. */
        public static final int camera_1_1_beauty_ibtn_pressed_selected =
                R.drawable.camera_1_1_beauty_ibtn_pressed_selected;
        /* The drawable resource ID of an seled slate of a beauty button of the corresponding mode. */
        public static final int camera_1_1_beauty_ibtn_sel =
                R.drawable.camera_1_1_beauty_ibtn_sel;

        /* The drawable resource ID of an normal state of a camera more button. */
        public static final int camera_1_1_more_ibtn_normal = R.drawable.camera_1_1_more_ibtn_normal;
        /* The drawable resource ID of a pressed state of a camera more button. */
        public static final int camera_1_1_more_ibtn_pressed = R.drawable.camera_1_1_more_ibtn_pressed;
        /* The drawable resource ID of a selected state of a camera more button. */
        public static final int camera_1_1_more_ibtn_sel = R.drawable.camera_1_1_more_ibtn_sel;

        /* The drawable resource ID of a camera switch normal button. */
        public static final int camera_1_1_switch_camera_ibtn_normal =
                R.drawable.camera_1_1_switch_camera_ibtn_normal;
        /* The drawable resource ID of a camera switch pressed button. */
        public static final int camera_1_1_switch_camera_ibtn_pressed =
                R.drawable.camera_1_1_switch_camera_ibtn_pressed;
        /* The drawable resource ID of a camera switch selected button. */
        public static final int camera_1_1_switch_camera_ibtn_sel =
                R.drawable.camera_1_1_switch_camera_ibtn_sel;

        /* The drawable resource ID of the exposure slider bar. */
        public static final int camera_exposure_seek_bar_bg = R.drawable.camera_exposure_seek_bar_bg;
        /* The drawable resource ID of the exposure slider bar thumb. */
        public static final int camera_exposure_seek_bar_thumb =
                R.drawable.camera_exposure_seek_bar_thumb;
        /* The drawable resource ID of the original exposure slider bar thumb. */
        public static final int camera_exposure_seek_bar_thumb_original =
                R.drawable.camera_exposure_seek_bar_thumb_original;

        /* The drawable resource ID of an automatic flash normal button. */
        public static final int camera_flash_auto_ibtn_normal =
                R.drawable.camera_flash_auto_ibtn_normal;
        /* The drawable resource ID of a flash always-on normal button. */
        public static final int camera_flash_always_ibtn_normal =
                R.drawable.camera_flash_always_ibtn_normal;
        /* The drawable resource ID of a flash off normal button. */
        public static final int camera_flash_off_ibtn_normal =
                R.drawable.camera_flash_off_ibtn_normal;
        /* The drawable resource ID of a flash on normal button. */
        public static final int camera_flash_on_ibtn_normal =
                R.drawable.camera_flash_on_ibtn_normal;

        /* The drawable resource ID of a focus area. */
        public static final int camera_focus_bg = R.drawable.camera_focus_bg;

        /* The drawable resource ID of an off self-timer normal button. */
        public static final int camera_later_off_ibtn_normal =
                R.drawable.camera_later_off_ibtn_normal;
        /* The drawable resource ID of an off self-timer selected button. */
        public static final int camera_later_off_ibtn_sel =
                R.drawable.camera_later_off_ibtn_sel;
        /* The drawable resource ID of a three-second self-timer normal button. */
        public static final int camera_later_3s_ibtn_normal =
                R.drawable.camera_later_3s_ibtn_normal;
        /* The drawable resource ID of a three-second self-timer selected button. */
        public static final int camera_later_3s_ibtn_sel =
                R.drawable.camera_later_3s_ibtn_sel;
        /* The drawable resource ID of a six-second self-timer normal button. */
        public static final int camera_later_6s_ibtn_normal =
                R.drawable.camera_later_6s_ibtn_normal;
        /* The drawable resource ID of a six-second self-timer selected button. */
        public static final int camera_later_6s_ibtn_sel =
                R.drawable.camera_later_6s_ibtn_sel;

        /* The drawable resource ID of an off camera light normal button. */
        public static final int camera_light_off_ibtn_normal =
                R.drawable.camera_light_off_ibtn_normal;
        /* The drawable resource ID of an off camera light selected button. */
        public static final int camera_light_off_ibtn_sel =
                R.drawable.camera_light_off_ibtn_sel;
        /* The drawable resource ID of an on camera light normal button. */
        public static final int camera_light_on_ibtn_normal =
                R.drawable.camera_light_on_ibtn_normal;
        /* The drawable resource ID of an on camera light selected button. */
        public static final int camera_light_on_ibtn_sel =
                R.drawable.camera_light_on_ibtn_sel;

        /* The drawable resource ID of the normal state of the pink More button. */
        public static final int camera_more_pink_ibtn_normal =
                R.drawable.camera_more_pink_ibtn_normal;
        /* The drawable resource ID of the pressed state of the pink More button. */
        public static final int camera_more_pink_ibtn_pressed =
                R.drawable.camera_more_pink_ibtn_pressed;
        /* The drawable resource ID of the selected state of the pink More button. */
        public static final int camera_more_pink_ibtn_sel =
                R.drawable.camera_more_pink_ibtn_sel;

        /* The drawable resource ID of the normal state of the setting button in the More settings popup. */
        public static final int camera_more_setting_popup_setting_normal =
                R.drawable.camera_more_setting_popup_setting_normal;
        /* The drawable resource ID of the pressed state of the setting button in the More settings popup. */
        public static final int camera_more_setting_popup_setting_pressed =
                R.drawable.camera_more_setting_popup_setting_pressed;
        /* The drawable resource ID of the selected state of the setting button in the More settings popup. */
        public static final int camera_more_setting_popup_setting_sel =
                R.drawable.camera_more_setting_popup_setting_sel;

        /* The drawable resource ID of the top icon of the More settings popup. */
        public static final int camera_more_setting_popup_top_ic =
                R.drawable.camera_more_setting_popup_top_ic;
        /* The drawable resource ID of the normal state of the touch button in the More settings popup. */
        public static final int camera_more_setting_popup_touch_ibtn_normal =
                R.drawable.camera_more_setting_popup_touch_ibtn_normal;
        /* The drawable resource ID of the selector of the touch button in the More settings popup. */
        public static final int camera_more_setting_popup_touch_ibtn_sel =
                R.drawable.camera_more_setting_popup_touch_ibtn_sel;
        /* The drawable resource ID of the selected state of the touch button in the More settings popup. */
        public static final int camera_more_setting_popup_touch_ibtn_selected =
                R.drawable.camera_more_setting_popup_touch_ibtn_selected;

        /* The drawable resource ID of the normal state of a 1:1 ratio button. */
        public static final int camera_ratio_1_1_rbtn_normal =
                R.drawable.camera_ratio_1_1_rbtn_normal;
        /* The drawable resource ID of the selected state of a 1:1 ratio button. */
        public static final int camera_ratio_1_1_rbtn_sel =
                R.drawable.camera_ratio_1_1_rbtn_sel;
        /* The drawable resource ID of the checked state of a 1:1 ratio button. */
        public static final int camera_ratio_1_1_rbtn_checked =
                R.drawable.camera_ratio_1_1_rbtn_checked;

        /* The drawable resource ID of the normal state of a 3:4 ratio button. */
        public static final int camera_ratio_3_4_rbtn_normal =
                R.drawable.camera_ratio_3_4_rbtn_normal;
        /* The drawable resource ID of the selected state of a 3:4 ratio button. */
        public static final int camera_ratio_3_4_rbtn_sel =
                R.drawable.camera_ratio_3_4_rbtn_sel;
        /* The drawable resource ID of the checked state of a 3:4 ratio button. */
        public static final int camera_ratio_3_4_rbtn_checked =
                R.drawable.camera_ratio_3_4_rbtn_checked;

        /* The drawable resource ID of the normal state of a full screen button. */
        public static final int camera_ratio_fullscreen_rbtn_normal =
                R.drawable.camera_ratio_fullscreen_rbtn_normal;
        /* The drawable resource ID of the selected state of a full screen button. */
        public static final int camera_ratio_fullscreen_rbtn_sel =
                R.drawable.camera_ratio_fullscreen_rbtn_sel;
        /* The drawable resource ID of the checked state of a full screen button. */
        public static final int camera_ratio_fullscreen_rbtn_checked =
                R.drawable.camera_ratio_fullscreen_rbtn_checked;

        /* The drawable resource ID of a normal camera switch button of the corresponding mode. */
        public static final int camera_switch_camera_ibtn_normal =
                R.drawable.camera_switch_camera_ibtn_normal;
        /* The drawable resource ID of a pressed state of a camera switch button of the corresponding mode. */
        public static final int camera_switch_camera_ibtn_pressed =
                R.drawable.camera_switch_camera_ibtn_pressed;
        /* The drawable resource ID of a seled slate of a camera switch button of the corresponding mode. */
        public static final int camera_switch_camera_ibtn_sel =
                R.drawable.camera_switch_camera_ibtn_sel;

        /* The drawable resource ID of a pink normal camera switch button. */
        public static final int camera_switch_camera_pink_ibtn_normal =
                R.drawable.camera_switch_camera_pink_ibtn_normal;
        /* The drawable resource ID of a pink pressed camera switch button. */
        public static final int camera_switch_camera_pink_ibtn_pressed =
                R.drawable.camera_switch_camera_pink_ibtn_pressed;
        /* The drawable resource ID of a pink seled camera switch button. */
        public static final int camera_switch_camera_pink_ibtn_sel =
                R.drawable.camera_switch_camera_pink_ibtn_sel;

        /* The drawable resource ID of the 1s state of the self-timer. */
        public static final int camera_timing_1s_ic = R.drawable.camera_timing_1s_ic;
        /* The drawable resource ID of the 2s state of the self-timer. */
        public static final int camera_timing_2s_ic = R.drawable.camera_timing_2s_ic;
        /* The drawable resource ID of the 3s state of the self-timer. */
        public static final int camera_timing_3s_ic = R.drawable.camera_timing_3s_ic;
        /* The drawable resource ID of the 4s state of the self-timer. */
        public static final int camera_timing_4s_ic = R.drawable.camera_timing_4s_ic;
        /* The drawable resource ID of the 5s state of the self-timer. */
        public static final int camera_timing_5s_ic = R.drawable.camera_timing_5s_ic;
        /* The drawable resource ID of the 6s state of the self-timer. */
        public static final int camera_timing_6s_ic = R.drawable.camera_timing_6s_ic;

        /* The drawable resource ID of the normal state of the album button. */
        public static final int camera_top_album_ibtn_normal =
                R.drawable.camera_top_album_ibtn_normal;
        /* The drawable resource ID of the pressed state of the album button. */
        public static final int camera_top_album_ibtn_pressed =
                R.drawable.camera_top_album_ibtn_pressed;
        /* The drawable resource ID of the selected state of the album button. */
        public static final int camera_top_album_ibtn_sel =
                R.drawable.camera_top_album_ibtn_sel;

        /* The drawable resource ID of the pink normal state of the album button. */
        public static final int camera_top_album_pink_ibtn_normal =
                R.drawable.camera_top_album_pink_ibtn_normal;
        /* The drawable resource ID of the pink pressed state of the album button. */
        public static final int camera_top_album_pink_ibtn_pressed =
                R.drawable.camera_top_album_pink_ibtn_pressed;
        /* The drawable resource ID of the pink selected state of the album button. */
        public static final int camera_top_album_pink_ibtn_sel =
                R.drawable.camera_top_album_pink_ibtn_sel;

        /* The drawable resource ID of the normal state of the beauty button in the corresponding mode. */
        public static final int camera_top_beauty_itbn_normal =
                R.drawable.camera_top_beauty_itbn_normal;
        /* The drawable resource ID of the pressed and selected state of the beauty button in the corresponding mode. */
        public static final int camera_top_beauty_itbn_pressed_selected =
                R.drawable.camera_top_beauty_itbn_pressed_selected;
        /* The drawable resource ID of the selector of the beauty button in the corresponding mode. */
        public static final int camera_top_beauty_ibtn_sel =
                R.drawable.camera_top_beauty_ibtn_sel;

        /* The drawable resource ID of the normal state of the corresponding mode More key. */
        public static final int camera_top_more_ibtn_normal =
                R.drawable.camera_top_more_ibtn_normal;
        /* The drawable resource ID of the pressed state of the corresponding mode More key. */
        public static final int camera_top_more_ibtn_pressed =
                R.drawable.camera_top_more_ibtn_pressed;
        /* The drawable resource ID of the selected state of the corresponding mode More key. */
        public static final int camera_top_more_ibtn_sel =
                R.drawable.camera_top_more_ibtn_sel;

        /* The drawable resource ID of the 1s state of the countdown. */
        public static final int camerakit_countdown_1s_ic = R.drawable.camerakit_countdown_1s_ic;
        /* The drawable resource ID of the 2s state of the countdown. */
        public static final int camerakit_countdown_2s_ic = R.drawable.camerakit_countdown_2s_ic;
        /* The drawable resource ID of the 3s state of the countdown. */
        public static final int camerakit_countdown_3s_ic = R.drawable.camerakit_countdown_3s_ic;
        /* The drawable resource ID of the 4s state of the countdown. */
        public static final int camerakit_countdown_4s_ic = R.drawable.camerakit_countdown_4s_ic;
        /* The drawable resource ID of the 5s state of the countdown. */
        public static final int camerakit_countdown_5s_ic = R.drawable.camerakit_countdown_5s_ic;
        /* The drawable resource ID of the 6s state of the countdown. */
        public static final int camerakit_countdown_6s_ic = R.drawable.camerakit_countdown_6s_ic;

        /**
         * The drawable resource ID of the connection line of the guide tips.
         */
        public static final int common_guide_link_line_ic = R.drawable.common_guide_link_line_ic;
        /**
         * The drawable resource ID of the down arrow of the guide tips.
         */
        public static final int common_guide_tips_arrow_down_ic =
                R.drawable.common_guide_tips_arrow_down_ic;
        /**
         * The drawable resource ID of the up arrow of the guide tips.
         */
        public static final int common_guide_tips_arrow_up_ic =
                R.drawable.common_guide_tips_arrow_up_ic;
        /**
         * The drawable resource ID of the bg of the guide tips.
         */
        public static final int common_guide_tips_bg_shape = R.drawable.common_guide_tips_bg_shape;

        /**
         * The drawable resource ID of the background of the material opacity bar.
         */
        public static final int common_makeup_alpha_sb_bg = R.drawable.common_makeup_alpha_sb_bg;
        /**
         * The drawable resource ID of the black background of the material opacity bar.
         */
        public static final int common_makeup_alpha_sb_black_bg =
                R.drawable.common_makeup_alpha_sb_black_bg;
        /**
         * The drawable resource ID of the black background with tick marks of the material opacity bar.
         */
        public static final int common_makeup_alpha_sb_black_with_tick_mark_bg =
                R.drawable.common_makeup_alpha_sb_black_with_tick_mark_bg;
        /**
         * The drawable resource ID of the progress of the material opacity bar.
         */
        public static final int common_makeup_alpha_sb_progress_shape =
                R.drawable.common_makeup_alpha_sb_progress_shape;
        /**
         * The drawable resource ID of the thumb selector of the material opacity bar.
         */
        public static final int common_makeup_alpha_sb_thumb_sel =
                R.drawable.common_makeup_alpha_sb_thumb_sel;
        /**
         * The drawable resource ID of the black thumb selector of the material opacity bar.
         */
        public static final int common_makeup_alpha_sb_thumb_black_sel =
                R.drawable.common_makeup_alpha_sb_thumb_black_sel;
        /**
         * The drawable resource ID of the background with tick marks of the material opacity bar.
         * It is the non-black counterpart of common_makeup_alpha_sb_black_with_tick_mark_bg, in
         * the same way that common_makeup_alpha_sb_bg pairs with common_makeup_alpha_sb_black_bg,
         * so a change to one style usually needs the matching change to the other.
         */
        public static final int common_makeup_alpha_sb_with_tick_mark_bg =
                R.drawable.common_makeup_alpha_sb_with_tick_mark_bg;

        /**
         * The drawable resource ID of the bound ripple selector.
         */
        public static final int common_ripple_bound_sel =
                R.drawable.common_ripple_bound_sel;
        /**
         * The drawable resource ID of the boundless ripple selector.
         */
        public static final int common_ripple_boundless_sel =
                R.drawable.common_ripple_boundless_sel;
        /**
         * The drawable resource ID of the transparent bound ripple selector.
         */
        public static final int common_ripple_transparent_bound_sel =
                R.drawable.common_ripple_transparent_bound_sel;
        /**
         * The drawable resource ID of the transparent boundless ripple selector.
         */
        public static final int common_ripple_transparent_boundless_sel =
                R.drawable.common_ripple_transparent_boundless_sel;

        /**
         * The drawable resource ID of a pink and normal return.
         */
        public static final int common_back_pink_normal = R.drawable.common_back_pink_normal;
        /**
         * The drawable resource ID of a pink and pressed return.
         */
        public static final int common_back_pink_press = R.drawable.common_back_pink_press;
        /**
         * The drawable resource ID of a pink selected back.
         */
        public static final int common_back_pink_sel = R.drawable.common_back_pink_sel;

        /**
         * The drawable resource ID of a white normal return button.
         */
        public static final int common_back_white_ibtn_normal =
                R.drawable.common_back_white_ibtn_normal;
        /**
         * The drawable resource ID of a white pressed back button.
         */
        public static final int common_back_white_ibtn_pressed =
                R.drawable.common_back_white_ibtn_pressed;
        /**
         * The drawable resource ID of an seled slate of a white back button.
         */
        public static final int common_back_white_ibtn_sel =
                R.drawable.common_back_white_ibtn_sel;
        /**
         * The drawable resource ID of the background of the toast of the black style.
         */
        public static final int common_black_style_toast_bg =
                R.drawable.common_black_style_toast_bg;
        /**
         * The drawable resource ID of the background of the a dialog box.
         */
        public static final int common_dialog_bg = R.drawable.common_dialog_bg;
        /**
         * The drawable resource ID of the progress bar of the a dialog box.
         */
        public static final int common_dialog_proress_bg_shape =
                R.drawable.common_dialog_proress_bg_shape;
        /**
         * The drawable resource ID of a dialog window background.
         */
        public static final int common_dialog_window_bg = R.drawable.common_dialog_window_bg;

        /**
         * The drawable resource ID of the checked state of the face button in the menu of beauty effects.
         */
        public static final int selfie_camera_beauty_face_rbtn_checked =
                R.drawable.selfie_camera_beauty_face_rbtn_checked;
        /**
         * The drawable resource ID of the selected state of the face button in the menu of beauty effects.
         */
        public static final int selfie_camera_beauty_face_rbtn_sel =
                R.drawable.selfie_camera_beauty_face_rbtn_sel;
        /**
         * The drawable resource ID of the normal state of the face button in the menu of beauty effects.
         */
        public static final int selfie_camera_beauty_face_rbtn_normal =
                R.drawable.selfie_camera_beauty_face_rbtn_normal;

        /**
         * The drawable resource ID of the checked state of the chin button in the menu of beauty effects.
         */
        public static final int selfie_camera_beauty_chin_rbtn_checked =
                R.drawable.selfie_camera_beauty_chin_rbtn_checked;
        /**
         * The drawable resource ID of the selected state of the chin button in the menu of beauty effects.
         */
        public static final int selfie_camera_beauty_chin_rbtn_sel =
                R.drawable.selfie_camera_beauty_chin_rbtn_sel;
        /**
         * The drawable resource ID of the normal state of the chin button in the menu of beauty effects.
         */
        public static final int selfie_camera_beauty_chin_rbtn_normal =
                R.drawable.selfie_camera_beauty_chin_rbtn_normal;

        /**
         * The drawable resource ID of the checked state of the eyes button in the menu of beauty effects.
         */
        public static final int selfie_camera_beauty_eyes_rbtn_checked =
                R.drawable.selfie_camera_beauty_eyes_rbtn_checked;
        /**
         * The drawable resource ID of the selected state of the eyes button in the menu of beauty effects.
         */
        public static final int selfie_camera_beauty_eyes_rbtn_sel =
                R.drawable.selfie_camera_beauty_eyes_rbtn_sel;
        /**
         * The drawable resource ID of the normal state of the eyes button in the menu of beauty effects.
         */
        public static final int selfie_camera_beauty_eyes_rbtn_normal =
                R.drawable.selfie_camera_beauty_eyes_rbtn_normal;

        /**
         * The drawable resource ID indicating the checked state of the nose beauty button.
         */
        public static final int selfie_camera_beauty_nose_rbtn_checked =
                R.drawable.selfie_camera_beauty_nose_rbtn_checked;
        /**
         * The drawable resource ID of the selected state of the nose beauty button.
         */
        public static final int selfie_camera_beauty_nose_rbtn_sel =
                R.drawable.selfie_camera_beauty_nose_rbtn_sel;
        /**
         * The drawable resource ID of the normal state of the nose beauty button.
         */
        public static final int selfie_camera_beauty_nose_rbtn_normal =
                R.drawable.selfie_camera_beauty_nose_rbtn_normal;

        /**
         * The drawable resource ID indicating the checked state of the skin beauty button.
         */
        public static final int selfie_camera_beauty_skin_rbtn_checked =
                R.drawable.selfie_camera_beauty_skin_rbtn_checked;
        /**
         * The drawable resource ID of the selected state of the skin beauty button.
         */
        public static final int selfie_camera_beauty_skin_rbtn_sel =
                R.drawable.selfie_camera_beauty_skin_rbtn_sel;
        /**
         * The drawable resource ID of the normal state of the skin beauty button.
         */
        public static final int selfie_camera_beauty_skin_rbtn_normal =
                R.drawable.selfie_camera_beauty_skin_rbtn_normal;

        /**
         * The drawable resource ID indicating the checked state of the spots check box.
         */
        public static final int selfie_camera_beauty_spots_checked =
                R.drawable.selfie_camera_beauty_spots_checked;
        /**
         * The drawable resource ID of the selector of the spots check box.
         */
        public static final int selfie_camera_beauty_spots_cb_sel =
                R.drawable.selfie_camera_beauty_spots_cb_sel;
        /**
         * The drawable resource ID of the normal state of the spots check box.
         */
        public static final int selfie_camera_beauty_spots_normal =
                R.drawable.selfie_camera_beauty_spots_normal;

        /**
         * The drawable resource ID of the normal state of the beauty icon; reuses the full screen icon.
         */
        public static final int selfie_camera_beauty_ibtn_normal =
                R.drawable.selfie_camera_fullscreen_beauty_ibtn_normal;
        /**
         * The drawable resource ID of the selected state of the beauty icon.
         */
        public static final int selfie_camera_beauty_ibtn_sel =
                R.drawable.selfie_camera_beauty_ibtn_sel;

        /**
         * The drawable resource ID indicating the normal state of the full screen beauty icon.
         */
        public static final int selfie_camera_fullscreen_beauty_ibtn_normal =
                R.drawable.selfie_camera_fullscreen_beauty_ibtn_normal;
        /**
         * The drawable resource ID indicating the selected state of the full screen beauty icon.
         */
        public static final int selfie_camera_fullscreen_beauty_ibtn_sel =
                R.drawable.selfie_camera_fullscreen_beauty_ibtn_sel;

        /**
         * The drawable resource ID indicating the normal state of the full screen part icon.
         */
        public static final int selfie_camera_fullscreen_part_ibtn_normal =
                R.drawable.selfie_camera_fullscreen_part_ibtn_normal;
        /**
         * The drawable resource ID indicating the selected state of the full screen part icon.
         */
        public static final int selfie_camera_fullscreen_part_ibtn_sel =
                R.drawable.selfie_camera_fullscreen_part_ibtn_sel;

        /**
         * The drawable resource ID indicating the normal state of the full screen theme icon.
         */
        public static final int selfie_camera_fullscreen_theme_ibtn_normal =
                R.drawable.selfie_camera_fullscreen_theme_ibtn_normal;
        /**
         * The drawable resource ID of the full screen theme icon indicating the selected state.
         */
        public static final int selfie_camera_fullscreen_theme_ibtn_sel =
                R.drawable.selfie_camera_fullscreen_theme_ibtn_sel;

        /**
         * The drawable resource ID of the guide icon of the shooting mode.
         */
        public static final int selfie_camera_mode_guide_ic = R.drawable.selfie_camera_mode_guide_ic;

        /**
         * The drawable resource ID indicating the normal state of the part icon.
         */
        public static final int selfie_camera_part_ibtn_normal =
                R.drawable.selfie_camera_part_ibtn_normal;
        /**
         * The drawable resource ID indicating the selected state of the part icon.
         */
        public static final int selfie_camera_part_ibtn_sel =
                R.drawable.selfie_camera_part_ibtn_sel;

        /**
         * The drawable resource of the back key normal
         */
        public static final int selfie_camera_save_back_normal = R.drawable.selfie_camera_save_back_normal;
        /**
         * The drawable resource ID for the back key pressed state
         */
        public static final int selfie_camera_save_back_press = R.drawable.selfie_camera_save_back_press;
        /**
         * The drawable resource ID of the normal state of the white back key
         */
        public static final int selfie_camera_save_back_white_normal = R.drawable.selfie_camera_save_back_white_normal;
        /**
         * The drawable resource ID indicating the pressed state of the white back key
         */
        public static final int selfie_camera_save_back_white_press = R.drawable.selfie_camera_save_back_white_press;
        /**
         * The drawable resource ID of the level list of the save button.
         */
        public static final int selfie_camera_save_save_level_list = R.drawable.selfie_camera_save_save_level_list;
        /**
         * The drawable resource ID indicating the normal state of the save key
         */
        public static final int selfie_camera_save_save_normal = R.drawable.selfie_camera_save_save_normal;
        /**
         * The drawable resource ID indicating the pressed state of the save button
         */
        public static final int selfie_camera_save_save_press = R.drawable.selfie_camera_save_save_press;
        /**
         * The drawable resource ID of the save button selected state
         */
        public static final int selfie_camera_save_save_sel = R.drawable.selfie_camera_save_save_sel;
        /**
         * The drawable resource ID of the normal state of the white save button.
         */
        public static final int selfie_camera_save_save_white_normal = R.drawable.selfie_camera_save_save_white_normal;
        /**
         * The drawable resource ID corresponding to the pressed state of the white save button
         */
        public static final int selfie_camera_save_save_white_press = R.drawable.selfie_camera_save_save_white_press;
        /**
         * The drawable resource ID of the selector of the white save key; reuses the non-white selector
         */
        public static final int selfie_camera_save_save_white_sel = R.drawable.selfie_camera_save_save_sel;
        /**
         * The drawable resource ID indicating the normal state of the saved key
         */
        public static final int selfie_camera_save_saved_normal = R.drawable.selfie_camera_save_saved_normal;
        /**
         * The drawable resource ID indicating the pressed state of the saved key
         */
        public static final int selfie_camera_save_saved_press = R.drawable.selfie_camera_save_saved_press;
        /**
         * The drawable resource ID indicating the selected state where the key has been saved
         */
        public static final int selfie_camera_save_saved_sel = R.drawable.selfie_camera_save_saved_sel;
        /**
         * The drawable resource ID indicating the normal state of the white saved key
         */
        public static final int selfie_camera_save_saved_white_normal = R.drawable.selfie_camera_save_saved_white_normal;
        /**
         * The drawable resource ID indicating the pressed state of the white saved key
         */
        public static final int selfie_camera_save_saved_white_press = R.drawable.selfie_camera_save_saved_white_press;
        /**
         * The drawable resource ID of the selector of the white saved key; reuses the non-white selector
         */
        public static final int selfie_camera_save_saved_white_sel = R.drawable.selfie_camera_save_saved_sel;
        /**
         * The drawable resource IDs corresponding to the selected state of the share key arrow
         */
        public static final int selfie_camera_save_share_arrow_sel = R.drawable.selfie_camera_save_share_arrow_sel;
        /**
         * The drawable resource ID indicating the normal state of the share button
         */
        public static final int selfie_camera_save_share_normal = R.drawable.selfie_camera_save_share_normal;
        /**
         * The drawable resource ID indicating the pressed state of the share button
         */
        public static final int selfie_camera_save_share_press = R.drawable.selfie_camera_save_share_press;
        /**
         * The drawable resource ID of the normal state of the white share key
         */
        public static final int selfie_camera_save_share_white_normal = R.drawable.selfie_camera_save_share_white_normal;
        /**
         * The drawable resource ID indicating the pressed state of the white share button
         */
        public static final int selfie_camera_save_share_white_press = R.drawable.selfie_camera_save_share_white_press;
        /**
         * The drawable resource ID of the normal state of the voi close switch of the save interface
         */
        public static final int selfie_camera_save_voi_close_normal = R.drawable.selfie_camera_save_voi_close_normal;
        /**
         * The drawable resource ID of the pressed state of the voi close switch of the save interface
         */
        public static final int selfie_camera_save_voi_close_press = R.drawable.selfie_camera_save_voi_close_press;
        /**
         * The drawable resource ID of the white normal state of the voi close switch of the save interface
         */
        public static final int selfie_camera_save_voi_close_white_normal = R.drawable.selfie_camera_save_voi_close_white_normal;
        /**
         * The drawable resource ID of the white pressed state of the voi close switch of the save interface
         */
        public static final int selfie_camera_save_voi_close_white_press = R.drawable.selfie_camera_save_voi_close_white_press;
        /**
         * The drawable resource ID of the normal state of the voi open switch of the save interface
         */
        public static final int selfie_camera_save_voi_open_normal = R.drawable.selfie_camera_save_voi_open_normal;
        /**
         * The drawable resource ID of the pressed state of the voi open switch of the save interface
         */
        public static final int selfie_camera_save_voi_open_press = R.drawable.selfie_camera_save_voi_open_press;
        /**
         * The drawable resource ID of the white normal state of the voi open switch of the save
         * interface. It is the open-state twin of selfie_camera_save_voi_close_white_normal, so
         * the open and close switches keep the same white style.
         */
        public static final int selfie_camera_save_voi_open_white_normal = R.drawable.selfie_camera_save_voi_open_white_normal;
        /**
         * The drawable resource ID of the white pressed state of the voi open switch of the save
         * interface. It is the open-state twin of selfie_camera_save_voi_close_white_press.
         */
        public static final int selfie_camera_save_voi_open_white_press = R.drawable.selfie_camera_save_voi_open_white_press;
        /**
         * The drawable resource ID of the normal state of the share button arrow
         */
        public static final int selfie_camera_share_arrow_normal = R.drawable.selfie_camera_share_arrow_normal;
        /**
         * The drawable resource ID of the pressed state of the share button arrow
         */
        public static final int selfie_camera_share_arrow_press = R.drawable.selfie_camera_share_arrow_press;
        /**
         * The drawable resource ID of the normal state of the theme icon; reuses the full screen icon
         */
        public static final int selfie_camera_theme_ibtn_normal = R.drawable.selfie_camera_fullscreen_theme_ibtn_normal;
        /**
         * The drawable resource ID of the selected state of the theme icon
         */
        public static final int selfie_camera_theme_ibtn_sel = R.drawable.selfie_camera_theme_ibtn_sel;
        /**
         * The drawable resource ID of the custom concrete entry icon
         */
        public static final int selfie_custom_concrete_entrance_ic = R.drawable.selfie_custom_concrete_entrance_ic;
        /**
         * The drawable resource ID of the selector of the check-all button of the custom concrete management.
         */
        public static final int selfie_custom_concrete_manager_check_all_sel
                = R.drawable.selfie_custom_concrete_manager_check_all_sel;
        /**
         * The drawable resource ID of the delete icon of the custom concrete management
         */
        public static final int selfie_custom_concrete_manager_delete_ic
                = R.drawable.selfie_custom_concrete_manager_delete_ic;
        /**
         * The drawable resource ID of the selected state of the custom concrete management deletion function
         */
        public static final int selfie_custom_concrete_manager_delete_sel
                = R.drawable.selfie_custom_concrete_manager_delete_sel;
        /**
         * The drawable resource ID of the background of the custom concrete name text box
         */
        public static final int selfie_custom_concrete_name_edit_bg
                = R.drawable.selfie_custom_concrete_name_edit_bg;
        /**
         * The drawable resource ID of the select shape of the custom concrete
         */
        public static final int selfie_custom_concrete_select_shape
                = R.drawable.selfie_custom_concrete_select_shape;
        /**
         * The drawable resource ID of the selected state of the custom Concrete
         */
        public static final int selfie_custom_concrete_selected_bg
                = R.drawable.selfie_custom_concrete_selected_bg;
        /**
         * The drawable resource ID of the custom concrete thumbnail
         */
        public static final int selfie_custom_concrete_thumb
                = R.drawable.selfie_custom_concrete_thumb;
        /**
         * The drawable resource ID of the background selector of the selfie material center.
         */
        public static final int selfie_material_center_bg_sel
                = R.drawable.selfie_material_center_bg_sel;
        /**
         * The drawable resource ID of the background of the selfie mode indicator dot
         */
        public static final int selfie_mode_indicator_dot_bg_shape
                = R.drawable.selfie_mode_indicator_dot_bg_shape;
        /**
         * The drawable resource ID of the selector of the clean makeup button of the part menu
         */
        public static final int selfie_part_clean_makeup_sel
                = R.drawable.selfie_part_clean_makeup_sel;
        /**
         * The drawable resource ID of the additional icon of the part materials
         */
        public static final int selfie_part_material_additional_ic
                = R.drawable.selfie_part_material_additional_ic;
        /**
         * The drawable resource ID of the download icon of the part materials
         */
        public static final int selfie_part_material_download_ic
                = R.drawable.selfie_part_material_download_ic;
        /**
         * The drawable resource ID of the download background of a part material item
         */
        public static final int selfie_part_material_item_download_bg
                = R.drawable.selfie_part_material_item_download_bg;
        /**
         * The drawable resource ID of the icon of the none option of the part materials
         */
        public static final int selfie_part_material_none_ic
                = R.drawable.selfie_part_material_none_ic;
        /**
         * The drawable resource ID of the shape of the none option of the part materials
         */
        public static final int selfie_part_material_none_shape
                = R.drawable.selfie_part_material_none_shape;
        /**
         * Divider between filter items
         */
        public static final int makeup_filter_item_divider = R.drawable.makeup_filter_item_divider;
        /**
         * Highlight layer of the selected filter item
         */
        public static final int makeup_filter_item_selected_layer = R.drawable.makeup_filter_item_selected_layer;
        /*Drawable the resource ID of the "original" image for the filter*/
        public static final int makeup_filter_original_ic = R.drawable.makeup_filter_original_ic;
        /**
         * The drawable resource ID of the selected icon of the theme makeup
         */
        public static final int theme_makeup_select_ic = R.drawable.theme_makeup_select_ic;
        /**
         * The drawable resource ID of the normal state of the favorite category of the theme
         * makeup. Only the normal state is exposed in this class, unlike most buttons here, which
         * come as normal, pressed and selected sets.
         */
        public static final int theme_makeup_category_favorite_normal = R.drawable.theme_makeup_category_favorite_normal;

    }


}
