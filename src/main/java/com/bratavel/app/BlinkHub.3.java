package com.bratavel.app;

import com.lanredor.app.R;

/**
 * Holds nested classes that expose resource identifiers from R for drawables,
 * animations, raw resources, styles and styleables.
 */
public class BlinkHub {

  /**
   * Each field mirrors the same-named R.drawable entry. If a drawable is renamed or removed,
   * compilation fails here rather than when the resource is looked up.
   */
  public static class drawable {
    public static final int theme_makeup_category_favorite_sel =
        R.drawable.theme_makeup_category_favorite_sel;
    public static final int theme_makeup_category_favorite_selected =
        R.drawable.theme_makeup_category_favorite_selected;
    public static final int theme_makeup_category_manager_normal =
        R.drawable.theme_makeup_category_manager_normal;
    public static final int theme_makeup_category_manager_pressed =
        R.drawable.theme_makeup_category_manager_pressed;
    public static final int theme_makeup_category_separate_line_bg_level_list =
        R.drawable.theme_makeup_category_separate_line_bg_level_list;
    public static final int theme_makeup_clean_makeup_ibtn_normal =
        R.drawable.theme_makeup_clean_makeup_ibtn_normal;
    public static final int theme_makeup_clean_makeup_ibtn_pressed =
        R.drawable.theme_makeup_clean_makeup_ibtn_pressed;
    public static final int theme_makeup_clean_makeup_ibtn_sel =
        R.drawable.theme_makeup_clean_makeup_ibtn_sel;
    public static final int theme_makeup_favorite_anim_bg =
        R.drawable.theme_makeup_favorite_anim_bg;
    public static final int theme_makeup_favorite_cancel_bg =
        R.drawable.theme_makeup_favorite_cancel_bg;
    public static final int theme_makeup_favorite_cancel_ic =
        R.drawable.theme_makeup_favorite_cancel_ic;
    public static final int theme_makeup_item_selected_layer =
        R.drawable.theme_makeup_item_selected_layer;
    public static final int theme_makeup_material_center_bg_shape =
        R.drawable.theme_makeup_material_center_bg_shape;
    public static final int theme_makeup_material_center_normal =
        R.drawable.theme_makeup_material_center_normal;
    public static final int theme_makeup_material_center_pressed =
        R.drawable.theme_makeup_material_center_pressed;
    public static final int theme_makeup_material_center_sel =
        R.drawable.theme_makeup_material_center_sel;
    public static final int theme_makeup_part_toggle_ic =
        R.drawable.theme_makeup_part_toggle_ic;
    public static final int theme_makeup_time_ic = R.drawable.theme_makeup_time_ic;
    public static final int theme_makeup_transparent_category_favorite_normal =
        R.drawable.theme_makeup_transparent_category_favorite_normal;
    public static final int theme_makeup_transparent_category_favorite_sel =
        R.drawable.theme_makeup_transparent_category_favorite_sel;
    public static final int theme_makeup_transparent_category_favorite_selected =
        R.drawable.theme_makeup_transparent_category_favorite_selected;
    public static final int theme_makeup_transparent_category_manager_normal =
        R.drawable.theme_makeup_transparent_category_manager_normal;
    public static final int theme_makeup_transparent_category_manager_pressed =
        R.drawable.theme_makeup_transparent_category_manager_pressed;
    public static final int theme_makeup_transparent_clean_makeup_ibtn_normal =
        R.drawable.theme_makeup_transparent_clean_makeup_ibtn_normal;
    public static final int theme_makeup_transparent_clean_makeup_ibtn_pressed =
        R.drawable.theme_makeup_transparent_clean_makeup_ibtn_pressed;
    public static final int theme_makeup_transparent_clean_makeup_ibtn_sel =
        R.drawable.theme_makeup_transparent_clean_makeup_ibtn_sel;
    public static final int theme_makeup_transparent_material_center_bg_shape =
        R.drawable.theme_makeup_transparent_material_center_bg_shape;
    public static final int theme_makeup_transparent_material_center_normal =
        R.drawable.theme_makeup_transparent_material_center_normal;
    public static final int theme_makeup_transparent_material_center_pressed =
        R.drawable.theme_makeup_transparent_material_center_pressed;
    public static final int theme_makeup_transparent_material_center_sel =
        R.drawable.theme_makeup_transparent_material_center_sel;
    public static final int material_center_cover_inside_line_shape =
        R.drawable.material_center_cover_inside_line_shape;
    public static final int material_center_download_bg_shape =
        R.drawable.material_center_download_bg_shape;
    public static final int material_detail_page_btn_background =
        R.drawable.material_detail_page_btn_background;
    public static final int material_download_chech_sel =
        R.drawable.material_download_chech_sel;
    public static final int material_download_detail_finished_black =
        R.drawable.material_download_detail_finished_black;
    public static final int material_download_detail_finished_white =
        R.drawable.material_download_detail_finished_white;
    public static final int material_download_inside_combine_ivclip =
        R.drawable.material_download_inside_combine_ivclip;
    public static final int material_download_inside_start =
        R.drawable.material_download_inside_start;
    public static final int material_icon_net_error =
        R.drawable.material_icon_net_error;
    public static final int material_manager_cb_bg = R.drawable.material_manager_cb_bg;
    public static final int material_manager_delete_ic =
        R.drawable.material_manager_delete_ic;
    public static final int material_manager_empty_icon =
        R.drawable.material_manager_empty_icon;
    public static final int beauty_color_item_bg = R.drawable.beauty_color_item_bg;
    public static final int beauty_color_select_shape =
        R.drawable.beauty_color_select_shape;
    public static final int beauty_common_weitiao_keypoint_eye_mouth_b =
        R.drawable.beauty_common_weitiao_keypoint_eye_mouth_b;
    public static final int beauty_common_weitiao_keypoint_eye_mouth_c =
        R.drawable.beauty_common_weitiao_keypoint_eye_mouth_c;
    public static final int beauty_01 = R.drawable.beauty_01;
    public static final int beauty_02 = R.drawable.beauty_02;
    public static final int beauty_03 = R.drawable.beauty_03;
    public static final int beauty_04 = R.drawable.beauty_04;
    public static final int beauty_05 = R.drawable.beauty_05;
    public static final int beauty_06 = R.drawable.beauty_06;
    public static final int beauty_07 = R.drawable.beauty_07;
    public static final int beauty_08 = R.drawable.beauty_08;
    public static final int beauty_09 = R.drawable.beauty_09;
    public static final int beauty_10 = R.drawable.beauty_10;
    public static final int beauty_11 = R.drawable.beauty_11;
    public static final int beauty_12 = R.drawable.beauty_12;
    public static final int beauty_13 = R.drawable.beauty_13;
    public static final int beauty_14 = R.drawable.beauty_14;
    public static final int beauty_15 = R.drawable.beauty_15;
    public static final int beauty_16 = R.drawable.beauty_16;
    public static final int beauty_17 = R.drawable.beauty_17;
    public static final int beauty_18 = R.drawable.beauty_18;
    public static final int beauty_19 = R.drawable.beauty_19;
    public static final int beauty_20 = R.drawable.beauty_20;
    public static final int beauty_21 = R.drawable.beauty_21;
    public static final int beauty_22 = R.drawable.beauty_22;
    public static final int beauty_23 = R.drawable.beauty_23;
    public static final int beauty_24 = R.drawable.beauty_24;
    public static final int ic_filter_download = R.drawable.ic_filter_download;

    /**
     * The private constructor stops instances from being created, so this class serves only as a
     * holder for its static fields.
     */
    private drawable() {
    }
  }

  /**
   * Each field holds the identifier of the same-named R.anim entry.
   */
  public static class anim {
    public static final int common_dialog_enter_anim =
        R.anim.common_dialog_enter_anim;
    public static final int common_dialog_exit_anim = R.anim.common_dialog_exit_anim;
    public static final int crouton_top_slide_in = R.anim.crouton_top_slide_in;
    public static final int crouton_top_slide_out = R.anim.crouton_top_slide_out;
    public static final int fade_in_100 = R.anim.fade_in_100;
    public static final int fade_in_300 = R.anim.fade_in_300;
    public static final int fade_in_400 = R.anim.fade_in_400;
    public static final int fade_none_300 = R.anim.fade_none_300;
    public static final int fade_out_100 = R.anim.fade_out_100;
    public static final int fade_out_300 = R.anim.fade_out_300;
    public static final int fade_out_400 = R.anim.fade_out_400;
    public static final int slide_bottom_in = R.anim.slide_bottom_in;
    public static final int slide_bottom_out = R.anim.slide_bottom_out;
    public static final int slide_left_in = R.anim.slide_left_in;
    public static final int slide_left_out = R.anim.slide_left_out;
    public static final int slide_right_in = R.anim.slide_right_in;
    public static final int slide_right_out = R.anim.slide_right_out;
    public static final int album_select_bucket_mask_hide =
        R.anim.album_select_bucket_mask_hide;
    public static final int album_select_bucket_mask_show =
        R.anim.album_select_bucket_mask_show;
    public static final int album_select_bucket_popup_enter =
        R.anim.album_select_bucket_popup_enter;
    public static final int album_select_bucket_popup_exit =
        R.anim.album_select_bucket_popup_exit;
    public static final int camerakit_countdown_number_hint =
        R.anim.camerakit_countdown_number_hint;
  }

  /**
   * Unlike the other groups, these fields are not final. Each gets its R.raw value at class
   * initialization, and any code can reassign it later. Readers see whatever value was stored
   * last.
   */
  public static class raw {
    public static int lang_639_1 = R.raw.lang_639_1;
    public static int beauty = R.raw.beauty;
    public static int camerakit_countdown_sound =
        R.raw.camerakit_countdown_sound;
    public static int camera_timing = R.raw.camera_timing;
  }

  /**
   * Each field holds the identifier of the same-named R.style entry, used where a style or theme
   * resource identifier is expected.
   */
  public static class style {
    public static final int FaceDialog = R.style.FaceDialog;
    public static final int MDDialog_Translucent = R.style.MDDialog_Translucent;
    public static final int BeautyCommonDialog = R.style.BeautyCommonDialog;
    public static final int MakeupDialogWindowAnim = R.style.MakeupDialogWindowAnim;
    public static final int AnimationCameraSettingPopup =
        R.style.AnimationCameraSettingPopup;
  }

  /**
   * An int[] field lists attribute identifiers for one custom view. Each int field named
   * <View>_<attr> is a position in that array, meant for indexing the TypedArray returned when the
   * array is passed to obtainStyledAttributes.
   */
  public static class styleable {
    /**
     * These fields are blank finals. Java requires the static block to assign each one exactly
     * once, so a field added here without an assignment below, or assigned twice, fails to
     * compile.
     */
    public static final int BeautyTipsAnimatorView_btav_animator_type;
    public static final int BeautyTipsAnimatorView_btav_text;
    public static final int BeautyTipsAnimatorView_btav_text_color;
    public static final int BeautyTipsAnimatorView_btav_text_size;
    public static final int ButtonBarLayout_allowStacking;
    public static final int CameraFocusView_focusIndicator;
    public static final int CircleImageView_border_color;
    public static final int CircleImageView_border_width;
    public static final int DownLoadProgressButton_PBendColor;
    public static final int DownLoadProgressButton_PBloadingColor;
    public static final int DownLoadProgressButton_PBprogressColor;
    public static final int DownLoadProgressButton_PBstartColor;
    public static final int GraceViewPager_gvp_pageHeightWidthRatio;
    public static final int GraceViewPager_gvp_pageHorizontalMinMargin;
    public static final int GraceViewPager_gvp_pageVerticalMinMargin;
    public static final int MDTopBarView_md_background;
    public static final int MDTopBarView_md_center_image_src;
    public static final int MDTopBarView_md_label_text_color;
    public static final int MDTopBarView_md_label_text_size;
    public static final int MDTopBarView_md_left_image_src;
    public static final int MDTopBarView_md_right_image_src;
    public static final int MDTopBarView_md_right_label;
    public static final int MDTopBarView_md_right_label_text_color;
    public static final int MDTopBarView_md_right_label_text_size;
    public static final int MDTopBarView_md_title;
    public static final int MTSeekBar_centerStartProgress;
    public static final int MTSeekBar_centerStartProgressDrawable;
    public static final int MTSeekBar_centerTickMarkHeight;
    public static final int MTSeekBar_centerTickMarkWidth;
    public static final int MagicTextView_boldText;
    public static final int MagicTextView_strokeColor;
    public static final int MagicTextView_strokeWidth;
    public static final int RatioRelativeLayout_Layout_aspectRatio;
    public static final int RatioRelativeLayout_Layout_layoutHorizonFirst;
    public static final int RatioRelativeLayout_Layout_layout_ratioHeight;
    public static final int RatioRelativeLayout_Layout_layout_ratioMarginBottom;
    public static final int RatioRelativeLayout_Layout_layout_ratioMarginLeft;
    public static final int RatioRelativeLayout_Layout_layout_ratioMarginRight;
    public static final int RatioRelativeLayout_Layout_layout_ratioMarginTop;
    public static final int RatioRelativeLayout_Layout_layout_ratioTextSize;
    public static final int RatioRelativeLayout_Layout_layout_ratioWidth;
    public static final int RatioRelativeLayout_Layout_maxAspectRatio;
    public static final int RatioRelativeLayout_Layout_minAspectRatio;
    public static final int RatioRelativeLayout_Layout_minTextSize;
    public static final int RatioRelativeLayout_adaptType;
    public static final int RatioRelativeLayout_android_clipChildren;
    public static final int RatioRelativeLayout_layout_aspectRatio;
    public static final int RatioRelativeLayout_layout_heightSpec;
    public static final int RatioRelativeLayout_layout_widthFixed;
    public static final int RatioRelativeLayout_layout_widthSpec;
    public static final int RatioView_ratioDependSide;
    public static final int RatioView_ratioHeight;
    public static final int RatioView_ratioWidth;
    public static final int RoundProgressBar_barstyle;
    public static final int RoundProgressBar_max;
    public static final int RoundProgressBar_roundColor;
    public static final int RoundProgressBar_roundPadding;
    public static final int RoundProgressBar_roundProgressColor;
    public static final int RoundProgressBar_roundWidth;
    public static final int RoundProgressBar_textColor;
    public static final int RoundProgressBar_textIsDisplayable;
    public static final int RoundProgressBar_textSize;
    public static final int SwitchButton_ball_color;
    public static final int SwitchButton_close_color;
    public static final int SwitchButton_open_color;
    public static final int VerticalSeekBar_seekBarRotation;
    public static final int VerticalSeekBar_splitTrack;
    /**
     * A final array field cannot be pointed at another array, but its elements can still be
     * written. Any write is seen by every reader, because all of them share the single instance
     * created during class initialization.
     */
    public static final int[] RatioRelativeLayout_Layout;
    public static final int[] RatioRelativeLayout;
    public static final int[] IconFontView;
    public static final int IconFontView_disabled_text;
    public static final int IconFontView_enabled_text;
    public static final int IconFontView_focused_text;
    public static final int IconFontView_pressed_text;
    public static final int IconFontView_selected_text;
    public static final int IconFontView_unfocused_text;
    public static final int IconFontView_unpressed_text;
    public static final int IconFontView_unselected_text;
    public static final int[] AutofitTextView;
    public static final int AutofitTextView_autoBold;
    public static final int AutofitTextView_minTextSize;
    public static final int AutofitTextView_precision;
    public static final int AutofitTextView_sizeToFit;
    public static final int[] BeautyTipsAnimatorView;
    public static final int[] MDTopBarView;
    public static final int[] CameraFocusView;
    public static final int[] VerticalSeekBar;
    public static final int[] RatioView;
    public static final int[] RoundProgressBar;
    public static final int[] SwitchButton;
    public static final int[] CircleImageView;
    public static final int[] MTSeekBar;
    public static final int[] MagicTextView;
    public static final int[] GraceViewPager;
    public static final int[] DownLoadProgressButton;
    public static final int[] ButtonBarLayout;

    static {
      // Only AutofitTextView and IconFontView take their arrays and indices from R.styleable, so
      // those indices always match their arrays. Every other group below builds its array here and
      // pairs it with literal indices. The literals are correct only while they match the array
      // order written here.
      AutofitTextView = R.styleable.AutofitTextView;
      AutofitTextView_autoBold = R.styleable.AutofitTextView_autoBold;
      AutofitTextView_minTextSize = R.styleable.AutofitTextView_minTextSize;
      AutofitTextView_precision = R.styleable.AutofitTextView_precision;
      AutofitTextView_sizeToFit = R.styleable.AutofitTextView_sizeToFit;
      // The four indices below (0 to 3) follow the order of this list. Inserting an attribute in
      // the middle shifts every later index by one.
      BeautyTipsAnimatorView = new int[] {
          R.attr.btav_animator_type,
          R.attr.btav_text,
          R.attr.btav_text_color,
          R.attr.btav_text_size
      };
      BeautyTipsAnimatorView_btav_animator_type = 0;
      BeautyTipsAnimatorView_btav_text = 1;
      BeautyTipsAnimatorView_btav_text_color = 2;
      BeautyTipsAnimatorView_btav_text_size = 3;
      // The IconFontView_* positions are copied from R just like the array, so they stay
      // consistent with it even if R's order changes.
      IconFontView = R.styleable.IconFontView;
      IconFontView_disabled_text = R.styleable.IconFontView_disabled_text;
      IconFontView_enabled_text = R.styleable.IconFontView_enabled_text;
      IconFontView_focused_text = R.styleable.IconFontView_focused_text;
      IconFontView_pressed_text = R.styleable.IconFontView_pressed_text;
      IconFontView_selected_text = R.styleable.IconFontView_selected_text;
      IconFontView_unfocused_text = R.styleable.IconFontView_unfocused_text;
      IconFontView_unpressed_text = R.styleable.IconFontView_unpressed_text;
      IconFontView_unselected_text = R.styleable.IconFontView_unselected_text;
      // android.R.attr.clipChildren is at position 0, so its index field keeps the android_
      // prefix. Adding, removing or reordering any entry here means renumbering every
      // RatioRelativeLayout_* index below. Otherwise each index reads the wrong attribute's value
      // from the TypedArray.
      RatioRelativeLayout = new int[] {
          android.R.attr.clipChildren,
          R.attr.adaptType,
          R.attr.layout_aspectRatio,
          R.attr.layout_heightSpec,
          R.attr.layout_widthFixed,
          R.attr.layout_widthSpec
      };
      // These indices are assigned out of numeric order: adaptType is 1 and clipChildren is 0.
      // What matters is each value, which is its entry's position in the array above, not the
      // order of these lines.
      RatioRelativeLayout_adaptType = 1;
      RatioRelativeLayout_android_clipChildren = 0;
      RatioRelativeLayout_layout_aspectRatio = 2;
      RatioRelativeLayout_layout_heightSpec = 3;
      RatioRelativeLayout_layout_widthFixed = 4;
      RatioRelativeLayout_layout_widthSpec = 5;
      // This array has 12 entries, so its indices run from 0 to 11. For example, aspectRatio is at
      // 0 and minTextSize, the last entry, is at 11. An index of 12 or more would fall outside any
      // TypedArray obtained with this array.
      RatioRelativeLayout_Layout = new int[] {
          R.attr.aspectRatio,
          R.attr.layoutHorizonFirst,
          R.attr.layout_ratioHeight,
          R.attr.layout_ratioMarginBottom,
          R.attr.layout_ratioMarginLeft,
          R.attr.layout_ratioMarginRight,
          R.attr.layout_ratioMarginTop,
          R.attr.layout_ratioTextSize,
          R.attr.layout_ratioWidth,
          R.attr.maxAspectRatio,
          R.attr.minAspectRatio,
          R.attr.minTextSize
      };
      // Each value is the position of the same-named R.attr in RatioRelativeLayout_Layout. For
      // example, layout_ratioMarginLeft is the fifth entry, so its index is 4.
      RatioRelativeLayout_Layout_aspectRatio = 0;
      RatioRelativeLayout_Layout_layoutHorizonFirst = 1;
      RatioRelativeLayout_Layout_layout_ratioHeight = 2;
      RatioRelativeLayout_Layout_layout_ratioMarginBottom = 3;
      RatioRelativeLayout_Layout_layout_ratioMarginLeft = 4;
      RatioRelativeLayout_Layout_layout_ratioMarginRight = 5;
      RatioRelativeLayout_Layout_layout_ratioMarginTop = 6;
      RatioRelativeLayout_Layout_layout_ratioTextSize = 7;
      RatioRelativeLayout_Layout_layout_ratioWidth = 8;
      RatioRelativeLayout_Layout_maxAspectRatio = 9;
      RatioRelativeLayout_Layout_minAspectRatio = 10;
      RatioRelativeLayout_Layout_minTextSize = 11;
      // Any index at or above an array's length, here 2, points past that array's own attributes.
      CircleImageView = new int[] {
          R.attr.border_color,
          R.attr.border_width
      };
      CircleImageView_border_color = 0;
      CircleImageView_border_width = 1;
      // The nine indices below (0 to 8) follow this order. RoundProgressBar_max is 1 because
      // R.attr.max is the second entry.
      RoundProgressBar = new int[] {
          R.attr.barstyle,
          R.attr.max,
          R.attr.roundColor,
          R.attr.roundPadding,
          R.attr.roundProgressColor,
          R.attr.roundWidth,
          R.attr.textColor,
          R.attr.textIsDisplayable,
          R.attr.textSize
      };
      RoundProgressBar_barstyle = 0;
      RoundProgressBar_max = 1;
      RoundProgressBar_roundColor = 2;
      RoundProgressBar_roundPadding = 3;
      RoundProgressBar_roundProgressColor = 4;
      RoundProgressBar_roundWidth = 5;
      RoundProgressBar_textColor = 6;
      RoundProgressBar_textIsDisplayable = 7;
      RoundProgressBar_textSize = 8;
      MTSeekBar = new int[] {
          R.attr.centerStartProgress,
          R.attr.centerStartProgressDrawable,
          R.attr.centerTickMarkHeight,
          R.attr.centerTickMarkWidth
      };
      MTSeekBar_centerStartProgress = 0;
      MTSeekBar_centerStartProgressDrawable = 1;
      MTSeekBar_centerTickMarkHeight = 2;
      MTSeekBar_centerTickMarkWidth = 3;
      // A single-attribute array still needs its index. ButtonBarLayout_allowStacking is 0, and
      // CameraFocusView below follows the same pattern.
      ButtonBarLayout = new int[] {
          R.attr.allowStacking
      };
      ButtonBarLayout_allowStacking = 0;
      SwitchButton = new int[] {
          R.attr.ball_color,
          R.attr.close_color,
          R.attr.open_color
      };
      SwitchButton_ball_color = 0;
      SwitchButton_close_color = 1;
      SwitchButton_open_color = 2;
      // The PB* indices below follow this listed order, so PBendColor is 0 and PBstartColor is 3.
      DownLoadProgressButton = new int[] {
          R.attr.PBendColor,
          R.attr.PBloadingColor,
          R.attr.PBprogressColor,
          R.attr.PBstartColor
      };
      DownLoadProgressButton_PBendColor = 0;
      DownLoadProgressButton_PBloadingColor = 1;
      DownLoadProgressButton_PBprogressColor = 2;
      DownLoadProgressButton_PBstartColor = 3;
      VerticalSeekBar = new int[] {
          R.attr.seekBarRotation,
          R.attr.splitTrack
      };
      VerticalSeekBar_seekBarRotation = 0;
      VerticalSeekBar_splitTrack = 1;
      CameraFocusView = new int[] {
          R.attr.focusIndicator
      };
      CameraFocusView_focusIndicator = 0;
      // The ten indices below (0 to 9) follow this order. md_title is last, so its index is 9.
      MDTopBarView = new int[] {
          R.attr.md_background,
          R.attr.md_center_image_src,
          R.attr.md_label_text_color,
          R.attr.md_label_text_size,
          R.attr.md_left_image_src,
          R.attr.md_right_image_src,
          R.attr.md_right_label,
          R.attr.md_right_label_text_color,
          R.attr.md_right_label_text_size,
          R.attr.md_title
      };
      MDTopBarView_md_background = 0;
      MDTopBarView_md_center_image_src = 1;
      MDTopBarView_md_label_text_color = 2;
      MDTopBarView_md_label_text_size = 3;
      MDTopBarView_md_left_image_src = 4;
      MDTopBarView_md_right_image_src = 5;
      MDTopBarView_md_right_label = 6;
      MDTopBarView_md_right_label_text_color = 7;
      MDTopBarView_md_right_label_text_size = 8;
      MDTopBarView_md_title = 9;
      MagicTextView = new int[] {
          R.attr.boldText,
          R.attr.strokeColor,
          R.attr.strokeWidth
      };
      MagicTextView_boldText = 0;
      MagicTextView_strokeColor = 1;
      MagicTextView_strokeWidth = 2;
      RatioView = new int[] {
          R.attr.ratioDependSide,
          R.attr.ratioHeight,
          R.attr.ratioWidth
      };
      RatioView_ratioDependSide = 0;
      RatioView_ratioHeight = 1;
      RatioView_ratioWidth = 2;
      GraceViewPager = new int[] {
          R.attr.gvp_pageHeightWidthRatio,
          R.attr.gvp_pageHorizontalMinMargin,
          R.attr.gvp_pageVerticalMinMargin
      };
      GraceViewPager_gvp_pageHeightWidthRatio = 0;
      GraceViewPager_gvp_pageHorizontalMinMargin = 1;
      GraceViewPager_gvp_pageVerticalMinMargin = 2;
    }

    /**
     * The private constructor keeps this holder from being instantiated. Its contents are set up
     * entirely by the static block above.
     */
    private styleable() {
    }
  }
}
