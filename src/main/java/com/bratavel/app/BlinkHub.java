/*
 * Copies resource IDs from com.lanredor.app.R into static int fields on BlinkHub and on nested
 * classes named after the R groups they mirror (drawable, id, string, layout, style, styleable and
 * so on), so code in this package can read them through one class. Each nested class copies its
 * values from R when it is first accessed, and the top-level fields are copied when BlinkHub
 * itself is first used. Fields without final can be reassigned later, and because every copy is a
 * separate int, changing one copy never reaches another. The styleable class differs from the
 * rest: a static block fills its attribute arrays and index constants, and several of those arrays
 * are built from R.attr entries whose positions must match hand-set indices. Two helpers sit apart
 * from the tables: toast calls a method found by reflection through a class name held in
 * VClassLoader, and loadImage starts a Glide load into an ImageView, using one drawable for both
 * the loading and the failure state.
 */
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
     * The constructor is private, so no code outside BlinkHub can create an instance; every member
     * is static and is reached through the class name. The explicit super() only runs Object's
     * constructor and adds no behaviour.
     */
    private BlinkHub() {
        super();
    }

    /**
     * Passes s to a static method named a on a class chosen at run time by the string
     * VClassLoader.toast_ss, so BlinkHub has no compile-time dependency on that class. The class
     * and method lookups are repeated on every call and nothing is cached. The method returns
     * nothing and swallows every Exception, so a caller cannot tell whether the call reached its
     * target.
     */
    public static void toast(String s) {
        try {
            // The one-argument Class.forName loads through BlinkHub's own class loader and runs
            // the target's static initializer the first time. A null name throws
            // NullPointerException and an unknown name throws ClassNotFoundException; both are
            // caught below. An Error raised while the class initializes, such as
            // ExceptionInInitializerError, is not an Exception and goes up to the caller.
            Class<?> toast = Class.forName(VClassLoader.toast_ss);
            // getDeclaredMethod searches only methods declared on that class itself, whatever
            // their visibility, and ignores inherited ones. The parameter list must be exactly one
            // String: an overload taking CharSequence or Object does not match, and the lookup
            // then throws NoSuchMethodException.
            Method method = toast.getDeclaredMethod("a", String.class);
            // The null receiver works only when a is static; for an instance method, invoke throws
            // NullPointerException. setAccessible is never called, so a method BlinkHub is not
            // allowed to access fails with IllegalAccessException. Anything a throws arrives
            // wrapped in InvocationTargetException, which the catch below also handles.
            method.invoke(null, s);
        } catch (Exception e) {
            // Every failure from the three reflective steps ends here. The stack trace goes to
            // standard error, and the method returns normally with no retry and no fallback.
            e.printStackTrace();
        }
    }

    /**
     * Starts an asynchronous Glide request that resolves the string model path, such as a file
     * path or a URL, and shows the result in imageView. The placeholder and the error drawable are
     * the same resource, so the view looks the same while loading and after a failure. It reads
     * R.drawable directly rather than BlinkHub.drawable, so reassigning
     * drawable.theme_makeup_concrete_none_shape does not change what appears here. into replaces
     * any earlier Glide request on the same view, which stops a reused view from later showing an
     * older image. It has to be called on the main thread.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        // Glide ties the request's lifetime to whatever context it is given. If context is an
        // Activity that has already been destroyed, Glide refuses the load with an
        // IllegalArgumentException, which loadImage does not catch.
        Glide.with(context)
                .load(path)
                //占位图
                .placeholder(R.drawable.theme_makeup_concrete_none_shape)
                //错误图
                .error(R.drawable.theme_makeup_concrete_none_shape)
                .into(imageView);
    }

    /**
     * These top-level fields are not final. Several of them repeat an entry that also exists in a
     * nested class, for example layout.camera_more_setting_popup, id.name_tv and
     * string.light_open. Each copy is its own int, so reassigning one here leaves the nested copy
     * unchanged and the two can drift apart. They are all set when BlinkHub is initialized, and
     * the first call to toast or loadImage also triggers that.
     */
    public static int selfie_theme_item = R.layout.selfie_theme_item;
    /**
     * Only the top level exposes this view ID; the nested id class has no favorite_ifv field, so
     * callers must write BlinkHub.favorite_ifv.
     */
    public static int favorite_ifv = R.id.favorite_ifv;
    /**
     * id.state_iv holds the same value and is also mutable, so code can read either copy, but a
     * reassignment applies only to the one that was written.
     */
    public static int state_iv = R.id.state_iv;
    /**
     * id.selfie_beauty_change_new_iv is final while this copy is not, so only this one can be
     * overwritten at run time.
     */
    public static int selfie_beauty_change_new_iv = R.id.selfie_beauty_change_new_iv;
    /**
     * This string ID is also available as the final
     * string.camera_more_setting_popup_touch_msg_toast; both copies hold the same int unless this
     * one is reassigned.
     */
    public static int camera_more_setting_popup_touch_msg_toast = R.string.camera_more_setting_popup_touch_msg_toast;
    /**
     * Both this field and string.camera_beauty_setting_smooth are mutable, so either can be
     * changed independently of the other.
     */
    public static int camera_beauty_setting_smooth = R.string.camera_beauty_setting_smooth;
    /**
     * A layout ID, inflated with LayoutInflater.inflate(id, parent, attachToRoot). The nested
     * layout.camera_more_setting_popup is a final copy of the same value.
     */
    public static int camera_more_setting_popup = R.layout.camera_more_setting_popup;
    /**
     * Mirrors id.name_tv, which is also non-final. findViewById with this ID returns null when the
     * searched view tree has no view with that ID.
     */
    public static int name_tv = R.id.name_tv;
    /**
     * Also present as id.glide_image_tag. If this ID is used as a key for View.setTag(int,
     * Object), it meets the rule that such a key must be an application resource ID; a small
     * literal number would be rejected with IllegalArgumentException.
     */
    public static int glide_image_tag = R.id.glide_image_tag;
    /**
     * drawable.theme_makeup_download_ic holds the same drawable ID and is also mutable.
     */
    public static int theme_makeup_download_ic = R.drawable.theme_makeup_download_ic;
    /**
     * A style ID, which is also in style.AnimationCameraSettingPopup as a final field. APIs such
     * as PopupWindow.setAnimationStyle take a style resource ID like this one rather than an
     * animation ID.
     */
    public static int AnimationCameraSettingPopup = R.style.AnimationCameraSettingPopup;
    /**
     * string.selfie_camera_quick_toast holds the same value as a final constant.
     */
    public static int selfie_camera_quick_toast = R.string.selfie_camera_quick_toast;
    /**
     * The same string ID is exposed as the final string.beauty_switch_blusher_type.
     */
    public static int beauty_switch_blusher_type = R.string.beauty_switch_blusher_type;
    /**
     * A color resource ID, not an ARGB value; it must be resolved with ContextCompat.getColor or
     * Resources.getColor before being handed to anything that expects a color. color.black holds
     * the same ID.
     */
    public static int black = R.color.black;
    /**
     * light_open and light_close below also exist as final fields in the string class.
     */
    public static int light_open = R.string.light_open;
    public static int light_close = R.string.light_close;
    /**
     * camera_tip_flash_torch and camera_tip_flash_close below duplicate final entries in the
     * string class, which also holds the auto and on variants that have no top-level copy.
     */
    public static int camera_tip_flash_torch = R.string.camera_tip_flash_torch;
    public static int camera_tip_flash_close = R.string.camera_tip_flash_close;
    /**
     * string.selfie_makeup_save_title is the final counterpart of this mutable copy.
     */
    public static int selfie_makeup_save_title = R.string.selfie_makeup_save_title;

    /**
     * The class is final and declares no constructor, so it keeps the implicit public one; unlike
     * drawable, string, dimen and styleable it can be instantiated, though it holds only static
     * fields.
     */
    public static final class xml {
        /**
         * An XML resource ID. Resources.getXml(id) returns an XmlResourceParser over the compiled
         * file.
         */
        public static final int file_paths = R.xml.file_paths;
        /**
         * Read the same way as file_paths; the parser returned by getXml should be closed once it
         * has been read.
         */
        public static final int mtcamera_security_programs = R.xml.mtcamera_security_programs;
    }

    /**
     * Drawable IDs in two styles: the first block is mutable static int, and from
     * album_arrow_down_normal on the fields are final. The private constructor sits partway down,
     * among the fields, which has no effect on initialization because every initializer is an
     * independent read of R. A few fields take their value from a resource with a different name,
     * for example list_icon_end, selfie_camera_beauty_ibtn_normal and the white save selectors.
     */
    public static class drawable {

        /**
         * The fields up to theme_makeup_favorite_anim_ic are mutable. Any code can overwrite one,
         * and every later reader sees the new value, whereas the final fields further down cannot
         * change.
         */
        public static int editor_aibeauty_indicator_icon = R.drawable.editor_aibeauty_indicator_icon;
        public static int slt_title_group = R.drawable.slt_title_group;
        public static int theme_makeup_category_select_indicator_level_list = R.drawable.theme_makeup_category_select_indicator_level_list;
        /**
         * The b and c keypoint images here pair with the final eye_mouth_b and eye_mouth_c further
         * down; only these two can be reassigned.
         */
        public static int beauty_common_weitiao_keypoint_eye_point_b = R.drawable.beauty_common_weitiao_keypoint_eye_point_b;
        public static int beauty_common_weitiao_keypoint_eye_point_c = R.drawable.beauty_common_weitiao_keypoint_eye_point_c;
        /**
         * Takes its value from R.drawable.album_arrow_down_normal, so it equals the final field
         * album_arrow_down_normal below until something reassigns it.
         */
        public static int list_icon_end = R.drawable.album_arrow_down_normal;
        public static int dialog_icon_warn  = R.drawable.dialog_icon_warn;
        public static int home_icon_selfie_x1_5  = R.drawable.home_icon_selfie_x1_5;
        public static int common_dialog_close_ic = R.drawable.common_dialog_close_ic;
        /**
         * Each before/after help picture comes as a plain version and an _en version with separate
         * resource names. Android's locale-qualified folders therefore do not choose between them;
         * whoever reads these fields has to pick one.
         */
        public static int beauty_help_dialog_adjust_before_ic = R.drawable.beauty_help_dialog_adjust_before_ic;
        public static int beauty_help_dialog_adjust_before_en_ic = R.drawable.beauty_help_dialog_adjust_before_en_ic;
        public static int beauty_help_dialog_adjust_after_ic = R.drawable.beauty_help_dialog_adjust_after_ic;
        public static int beauty_help_dialog_rubber_before_ic = R.drawable.beauty_help_dialog_rubber_before_ic;
        public static int beauty_help_dialog_rubber_after_ic = R.drawable.beauty_help_dialog_rubber_after_ic;
        public static int beauty_help_dialog_rubber_after_en_ic = R.drawable.beauty_help_dialog_rubber_after_en_ic;
        public static int beauty_help_dialog_rubber_before_en_ic = R.drawable.beauty_help_dialog_rubber_before_en_ic;
        public static int beauty_help_dialog_adjust_after_en_ic = R.drawable.beauty_help_dialog_adjust_after_en_ic;
        public static int beauty_help_dialog_adjust_point_ic = R.drawable.beauty_help_dialog_adjust_point_ic;
        /**
         * The normal and keypoint_check images are two separate IDs, so drawing a point as checked
         * means swapping the drawable in code.
         */
        public static int beauty_common_weitiao_keypoint_normal = R.drawable.beauty_common_weitiao_keypoint_normal;
        public static int beauty_common_weitiao_keypoint_keypoint_check = R.drawable.beauty_common_weitiao_keypoint_keypoint_check;
        public static int beauty_color_default_shape = R.drawable.beauty_color_default_shape;
        public static int save_share_compare_piclogo = R.drawable.save_share_compare_piclogo;
        /**
         * Same ID that loadImage passes to Glide. loadImage reads R directly, so changing this
         * field does not affect it.
         */
        public static int theme_makeup_concrete_none_shape = R.drawable.theme_makeup_concrete_none_shape;
        public static int material_center_use_makeup_ic = R.drawable.material_center_use_makeup_ic;
        public static int material_center_download_ic = R.drawable.material_center_download_ic;
        public static int material_center_package_item_linear_divider = R.drawable.material_center_package_item_linear_divider;
        public static int material_center_recommend_package_item_linear_divider = R.drawable.material_center_recommend_package_item_linear_divider;
        public static int dialog_icon_favorite = R.drawable.dialog_icon_favorite;
        /**
         * The save-screen selectors from here to selfie_camera_save_share_sel are mutable; their
         * final normal and press images sit near the end of this class under
         * selfie_camera_save_*_normal and *_press.
         */
        public static int selfie_camera_save_voi_open_sel = R.drawable.selfie_camera_save_voi_open_sel;
        public static int selfie_camera_save_share_white_sel = R.drawable.selfie_camera_save_share_white_sel;
        public static int selfie_camera_save_back_sel = R.drawable.selfie_camera_save_back_sel;
        public static int selfie_camera_save_back_white_sel = R.drawable.selfie_camera_save_back_white_sel;
        public static int selfie_camera_save_share_sel = R.drawable.selfie_camera_save_share_sel;
        /**
         * Default image for the senior part list, kept mutable like the rest of this first block.
         */
        public static int v3_beauty_senior_part_default_drawable = R.drawable.v3_beauty_senior_part_default_drawable;
        public static int beauty_progress = R.drawable.beauty_progress;
        public static int common_bucket_item_divider = R.drawable.common_bucket_item_divider;
        /**
         * The top-level BlinkHub.theme_makeup_download_ic copies the same ID, and both can be
         * changed separately.
         */
        public static int theme_makeup_download_ic = R.drawable.theme_makeup_download_ic;
        public static int theme_makeup_favorite_ic = R.drawable.theme_makeup_favorite_ic;
        public static int v3_beauty_makeup_select_ic = R.drawable.v3_beauty_makeup_select_ic;
        public static int v3_beauty_senior_none_ic = R.drawable.v3_beauty_senior_none_ic;
        public static int theme_makeup_concrete_item_divider = R.drawable.theme_makeup_concrete_item_divider;
        /**
         * The manager selector has a transparent twin on the next line; the matching normal and
         * pressed images are final fields declared later.
         */
        public static int theme_makeup_category_manager_sel = R.drawable.theme_makeup_category_manager_sel;
        public static int theme_makeup_transparent_category_manager_sel = R.drawable.theme_makeup_transparent_category_manager_sel;
        /**
         * The white and non-white voi switch selectors are separate resources, so a screen that
         * changes background has to pick the matching ID itself.
         */
        public static int selfie_camera_save_voi_open_white_sel = R.drawable.selfie_camera_save_voi_open_white_sel;
        public static int makeup_filter_none_shape = R.drawable.makeup_filter_none_shape;
        public static int selfie_camera_save_voi_close_sel = R.drawable.selfie_camera_save_voi_close_sel;
        public static int selfie_camera_save_voi_close_white_sel = R.drawable.selfie_camera_save_voi_close_white_sel;
        /**
         * theme_makeup_favorite_anim_ic pairs by name with the final theme_makeup_favorite_anim_bg
         * declared later.
         */
        public static int theme_makeup_favorite_anim_ic = R.drawable.theme_makeup_favorite_anim_ic;

        /**
         * The final fields start here. This one has the same value as the mutable list_icon_end
         * declared above.
         */
        public static final int album_arrow_down_normal = R.drawable.album_arrow_down_normal;
        /**
         * The old and new picture icons are two separate IDs; neither is derived from the other.
         */
        public static final int save_share_compare_oldpic_ic = R.drawable.save_share_compare_oldpic_ic;
        public static final int save_share_compare_newpic_ic = R.drawable.save_share_compare_newpic_ic;
        /**
         * The album arrows follow a normal, pressed and sel naming pattern for each direction,
         * with each state a separate drawable ID.
         */
        public static final int album_arrow_down_pressed = R.drawable.album_arrow_down_pressed;
        public static final int album_arrow_down_sel = R.drawable.album_arrow_down_sel;
        public static final int album_arrow_up_normal = R.drawable.album_arrow_up_normal;
        public static final int album_arrow_up_pressed = R.drawable.album_arrow_up_pressed;
        public static final int album_arrow_up_sel = R.drawable.album_arrow_up_sel;
        /**
         * album_camera_bg and album_camera_layer are separate drawables; stacking them is up to
         * the layout or code that uses them.
         */
        public static final int album_camera_bg = R.drawable.album_camera_bg;
        public static final int album_camera_layer = R.drawable.album_camera_layer;
        public static final int album_camera_normal = R.drawable.album_camera_normal;
        public static final int album_camera_pressed = R.drawable.album_camera_pressed;
        public static final int album_default_drawable = R.drawable.album_default_drawable;
        public static final int album_top_bar_camera_normal = R.drawable.album_top_bar_camera_normal;
        public static final int album_top_bar_camera_pressed = R.drawable.album_top_bar_camera_pressed;
        public static final int album_top_bar_camera_sel = R.drawable.album_top_bar_camera_sel;
        /**
         * The pressed counterpart, v3_beauty_senior_beauty_press, is declared further down among
         * the senior press images rather than next to this one.
         */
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
        /**
         * Note the two spellings: the selectors use operate, while the a/b/c images below use
         * opretate. Each field name has to match the R name exactly, so correcting a spelling here
         * alone would not compile.
         */
        public static final int v3_beauty_adjust_operate_back_sel = R.drawable.v3_beauty_adjust_operate_back_sel;
        public static final int v3_beauty_adjust_operate_next_sel = R.drawable.v3_beauty_adjust_operate_next_sel;
        public static final int v3_beauty_adjust_operate_rotate_sel = R.drawable.v3_beauty_adjust_operate_rotate_sel;
        /**
         * Each of back and next has three images, a, b and c, as separate IDs with no array
         * linking them.
         */
        public static final int v3_beauty_adjust_opretate_back_a = R.drawable.v3_beauty_adjust_opretate_back_a;
        public static final int v3_beauty_adjust_opretate_back_b = R.drawable.v3_beauty_adjust_opretate_back_b;
        public static final int v3_beauty_adjust_opretate_back_c = R.drawable.v3_beauty_adjust_opretate_back_c;
        public static final int v3_beauty_adjust_opretate_next_a = R.drawable.v3_beauty_adjust_opretate_next_a;
        public static final int v3_beauty_adjust_opretate_next_b = R.drawable.v3_beauty_adjust_opretate_next_b;
        public static final int v3_beauty_adjust_opretate_next_c = R.drawable.v3_beauty_adjust_opretate_next_c;
        public static final int v3_beauty_adjust_press = R.drawable.v3_beauty_adjust_press;
        /**
         * Five brush-size backgrounds, one per size. The matching view IDs are
         * id.v3_beauty_adjust_paint_size1 to size5, and mapping a size number to an ID has to be
         * written out by hand.
         */
        public static final int v3_beauty_adjust_size1_bg_sel = R.drawable.v3_beauty_adjust_size1_bg_sel;
        public static final int v3_beauty_adjust_size2_bg_sel = R.drawable.v3_beauty_adjust_size2_bg_sel;
        public static final int v3_beauty_adjust_size3_bg_sel = R.drawable.v3_beauty_adjust_size3_bg_sel;
        public static final int v3_beauty_adjust_size4_bg_sel = R.drawable.v3_beauty_adjust_size4_bg_sel;
        public static final int v3_beauty_adjust_size5_bg_sel = R.drawable.v3_beauty_adjust_size5_bg_sel;
        public static final int v3_beauty_btn_bg_sel = R.drawable.v3_beauty_btn_bg_sel;
        public static final int v3_beauty_common_select_face_bg_sel = R.drawable.v3_beauty_common_select_face_bg_sel;
        public static final int v3_beauty_common_weitiao_bg_sel = R.drawable.v3_beauty_common_weitiao_bg_sel;
        /**
         * The fail, loading and ok images are separate drawables for each face detection state;
         * the loading image has its own mask image.
         */
        public static final int v3_beauty_face_identity_fail_ic = R.drawable.v3_beauty_face_identity_fail_ic;
        public static final int v3_beauty_face_identity_fail_line_ic = R.drawable.v3_beauty_face_identity_fail_line_ic;
        public static final int v3_beauty_face_identity_loading_ic = R.drawable.v3_beauty_face_identity_loading_ic;
        public static final int v3_beauty_face_identity_loading_mask_ic = R.drawable.v3_beauty_face_identity_loading_mask_ic;
        public static final int v3_beauty_face_identity_ok_ic = R.drawable.v3_beauty_face_identity_ok_ic;
        public static final int v3_beauty_face_normal = R.drawable.v3_beauty_face_normal;
        public static final int v3_beauty_face_press = R.drawable.v3_beauty_face_press;
        /**
         * The hair color guide comes as an after/before pair with no _en variant, unlike the help
         * dialog images above.
         */
        public static final int v3_beauty_hair_color_guide_after_ic = R.drawable.v3_beauty_hair_color_guide_after_ic;
        public static final int v3_beauty_hair_color_guide_before_ic = R.drawable.v3_beauty_hair_color_guide_before_ic;
        public static final int v3_beauty_material_facial_sign_ic = R.drawable.v3_beauty_material_facial_sign_ic;
        public static final int v3_beauty_material_new_sign_ic = R.drawable.v3_beauty_material_new_sign_ic;
        /**
         * The four mouth types bitelips, matt, moist and water each have a background selector and
         * an icon. The string fields for them are named mouth_bit, mouth_matt, mouth_moist and
         * mouth_water, so the names do not line up exactly.
         */
        public static final int v3_beauty_part_mouth_bitelips_bg_sel = R.drawable.v3_beauty_part_mouth_bitelips_bg_sel;
        public static final int v3_beauty_part_mouth_bitelips_ic = R.drawable.v3_beauty_part_mouth_bitelips_ic;
        public static final int v3_beauty_part_mouth_matt_bg_sel = R.drawable.v3_beauty_part_mouth_matt_bg_sel;
        public static final int v3_beauty_part_mouth_matt_ic = R.drawable.v3_beauty_part_mouth_matt_ic;
        public static final int v3_beauty_part_mouth_moist_bg_sel = R.drawable.v3_beauty_part_mouth_moist_bg_sel;
        public static final int v3_beauty_part_mouth_moist_ic = R.drawable.v3_beauty_part_mouth_moist_ic;
        public static final int v3_beauty_part_mouth_water_bg_sel = R.drawable.v3_beauty_part_mouth_water_bg_sel;
        public static final int v3_beauty_part_mouth_water_ic = R.drawable.v3_beauty_part_mouth_water_ic;
        public static final int v3_beauty_part_new_sign_shape = R.drawable.v3_beauty_part_new_sign_shape;
        /**
         * The senior menu icons come in normal/press pairs, one drawable ID per state.
         */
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
        /**
         * The mouth-type images here have no state suffix, unlike the normal/press pair for mouth
         * itself.
         */
        public static final int v3_beauty_senior_mouth_bitelips = R.drawable.v3_beauty_senior_mouth_bitelips;
        public static final int v3_beauty_senior_mouth_matt = R.drawable.v3_beauty_senior_mouth_matt;
        public static final int v3_beauty_senior_mouth_moist = R.drawable.v3_beauty_senior_mouth_moist;
        public static final int v3_beauty_senior_mouth_normal = R.drawable.v3_beauty_senior_mouth_normal;
        public static final int v3_beauty_senior_mouth_press = R.drawable.v3_beauty_senior_mouth_press;
        public static final int v3_beauty_senior_mouth_water = R.drawable.v3_beauty_senior_mouth_water;
        /**
         * A transparent shape, kept as its own ID.
         */
        public static final int v3_beauty_senior_transparent_shape = R.drawable.v3_beauty_senior_transparent_shape;
        /**
         * The skin and thin radio buttons each have checked, sel and unchecked drawables as three
         * separate IDs.
         */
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
        /**
         * The help pager dots use a checked shape and an unchecked shape.
         */
        public static final int beauty_help_dot_check_shape = R.drawable.beauty_help_dot_check_shape;
        public static final int beauty_help_dot_unchecked_shape = R.drawable.beauty_help_dot_unchecked_shape;
        public static final int beauty_locate_help_eye_sel = R.drawable.beauty_locate_help_eye_sel;
        public static final int beauty_locate_help_mouth_sel = R.drawable.beauty_locate_help_mouth_sel;
        public static final int beauty_tips_view_ic = R.drawable.beauty_tips_view_ic;
        public static final int icon_blusher_tab = R.drawable.icon_blusher_tab;
        public static final int icon_rubber_guide_hand = R.drawable.icon_rubber_guide_hand;
        /**
         * The eyebrow icons a and b are two IDs with no shared base name beyond the suffix.
         */
        public static final int icon_senior_eyebrow_a = R.drawable.icon_senior_eyebrow_a;
        public static final int icon_senior_eyebrow_b = R.drawable.icon_senior_eyebrow_b;
        public static final int icon_senior_face_select = R.drawable.icon_senior_face_select;
        /**
         * The back button comes in a black set with normal, pressed and sel, and a white set with
         * ic, ic_b and sel.
         */
        public static final int common_mtrl_back_black_normal = R.drawable.common_mtrl_back_black_normal;
        public static final int common_mtrl_back_black_pressed = R.drawable.common_mtrl_back_black_pressed;
        public static final int common_mtrl_back_black_sel = R.drawable.common_mtrl_back_black_sel;
        public static final int common_mtrl_back_white_ic = R.drawable.common_mtrl_back_white_ic;
        public static final int common_mtrl_back_white_ic_b = R.drawable.common_mtrl_back_white_ic_b;
        public static final int common_mtrl_back_white_sel = R.drawable.common_mtrl_back_white_sel;
        /**
         * The normal state of the no-network icon background; its pressed and sel counterparts
         * follow.
         */
        public static final int common_no_network_icon_bg_normal = R.drawable.common_no_network_icon_bg_normal;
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
         * The drawable resource ID of the background with tick marks of the material opacity bar,
         * the non-black counterpart of common_makeup_alpha_sb_black_with_tick_mark_bg.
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
         * interface.
         */
        public static final int selfie_camera_save_voi_open_white_normal = R.drawable.selfie_camera_save_voi_open_white_normal;
        /**
         * The drawable resource ID of the white pressed state of the voi open switch of the save
         * interface.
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
         * The indentation changes from here on, but the scope does not: these fields, and the ones
         * after the private constructor further down, still belong to drawable up to its closing
         * brace after v3_referesh_progress.
         */
        public static final int theme_makeup_category_favorite_normal = R.drawable.theme_makeup_category_favorite_normal;
    public static final int theme_makeup_category_favorite_sel =
        R.drawable.theme_makeup_category_favorite_sel;
    /**
     * Favorite categories have three IDs, normal, sel and selected, while the manager category
     * below has only normal and pressed, plus the mutable manager_sel declared near the top.
     */
    public static final int theme_makeup_category_favorite_selected =
        R.drawable.theme_makeup_category_favorite_selected;
    public static final int theme_makeup_category_manager_normal =
        R.drawable.theme_makeup_category_manager_normal;
    public static final int theme_makeup_category_manager_pressed =
        R.drawable.theme_makeup_category_manager_pressed;
    /**
     * A level-list drawable shows one of its items chosen by level, through Drawable.setLevel or
     * ImageView.setImageLevel, so a single ID can cover several looks.
     */
    public static final int theme_makeup_category_separate_line_bg_level_list =
        R.drawable.theme_makeup_category_separate_line_bg_level_list;
    /**
     * The clean-makeup button has normal, pressed and sel drawables as three IDs.
     */
    public static final int theme_makeup_clean_makeup_ibtn_normal =
        R.drawable.theme_makeup_clean_makeup_ibtn_normal;
    public static final int theme_makeup_clean_makeup_ibtn_pressed =
        R.drawable.theme_makeup_clean_makeup_ibtn_pressed;
    public static final int theme_makeup_clean_makeup_ibtn_sel =
        R.drawable.theme_makeup_clean_makeup_ibtn_sel;
    /**
     * The favorite animation background and the favorite cancel background and icon are
     * independent resources.
     */
    public static final int theme_makeup_favorite_anim_bg =
        R.drawable.theme_makeup_favorite_anim_bg;
    public static final int theme_makeup_favorite_cancel_bg =
        R.drawable.theme_makeup_favorite_cancel_bg;
    public static final int theme_makeup_favorite_cancel_ic =
        R.drawable.theme_makeup_favorite_cancel_ic;
    /**
     * The selected-item layer is a separate drawable drawn over a theme item.
     */
    public static final int theme_makeup_item_selected_layer =
        R.drawable.theme_makeup_item_selected_layer;
    /**
     * The material center entry has a background shape plus normal, pressed and sel images.
     */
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
    /**
     * theme_makeup_time_ic has no transparent twin, unlike its neighbours.
     */
    public static final int theme_makeup_time_ic = R.drawable.theme_makeup_time_ic;
    /**
     * The transparent fields from here to transparent_material_center_sel mirror the
     * non-transparent ones above one for one: favorite, manager, clean makeup and material center.
     * Adding a state to one set means adding it to the other as well.
     */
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
    /**
     * The material center and download drawables follow.
     */
    public static final int material_center_cover_inside_line_shape =
        R.drawable.material_center_cover_inside_line_shape;
    public static final int material_center_download_bg_shape =
        R.drawable.material_center_download_bg_shape;
    public static final int material_detail_page_btn_background =
        R.drawable.material_detail_page_btn_background;
    /**
     * The field keeps R's spelling chech; the name has to match R exactly or the reference does
     * not compile.
     */
    public static final int material_download_chech_sel =
        R.drawable.material_download_chech_sel;
    /**
     * The finished images come as black and white versions; the caller picks one to match the
     * background.
     */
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
    /**
     * The manager checkbox background, delete icon and empty icon are three separate drawables.
     */
    public static final int material_manager_cb_bg = R.drawable.material_manager_cb_bg;
    public static final int material_manager_delete_ic =
        R.drawable.material_manager_delete_ic;
    public static final int material_manager_empty_icon =
        R.drawable.material_manager_empty_icon;
    /**
     * The color item background and the select shape are separate IDs.
     */
    public static final int beauty_color_item_bg = R.drawable.beauty_color_item_bg;
    public static final int beauty_color_select_shape =
        R.drawable.beauty_color_select_shape;
    /**
     * The eye_mouth b/c keypoint images are final, unlike the mutable eye_point b/c pair declared
     * at the top of the class.
     */
    public static final int beauty_common_weitiao_keypoint_eye_mouth_b =
        R.drawable.beauty_common_weitiao_keypoint_eye_mouth_b;
    public static final int beauty_common_weitiao_keypoint_eye_mouth_c =
        R.drawable.beauty_common_weitiao_keypoint_eye_mouth_c;
    /**
     * Twenty-four numbered drawables with no array. Java cannot build a field name from a number,
     * so picking the nth one needs a table or switch written out in code, or a name lookup through
     * Resources.getIdentifier.
     */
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
    /**
     * The last field before the private constructor; it is still final and part of drawable.
     */
    public static final int ic_filter_download = R.drawable.ic_filter_download;

    /**
     * The private constructor blocks instances outside BlinkHub. Its position among the fields
     * does not affect anything, because static field initializers run in textual order regardless
     * of where the constructor sits.
     */
    private drawable() {
    }
        /**
         * The field names keep R's spelling assisatant; they have to match R exactly.
         */
        public static final int assisatant_facial_report_skin_dry_icon = R.drawable.assisatant_facial_report_skin_dry_icon;
        public static final int assisatant_facial_report_skin_mix_icon = R.drawable.assisatant_facial_report_skin_mix_icon;
        public static final int assisatant_facial_report_skin_neutral_icon = R.drawable.assisatant_facial_report_skin_neutral_icon;
        public static final int assisatant_facial_report_skin_oily_icon = R.drawable.assisatant_facial_report_skin_oily_icon;
        public static final int assistant_home_fake_report = R.drawable.assistant_home_fake_report;
        public static final int assistant_home_title_ic = R.drawable.assistant_home_title_ic;
        public static final int btn_header_default = R.drawable.btn_header_default;
        /**
         * Seven numbered category icons, 01 to 07, as independent IDs.
         */
        public static final int facial_report_category_icon_01 = R.drawable.facial_report_category_icon_01;
        public static final int facial_report_category_icon_02 = R.drawable.facial_report_category_icon_02;
        public static final int facial_report_category_icon_03 = R.drawable.facial_report_category_icon_03;
        public static final int facial_report_category_icon_04 = R.drawable.facial_report_category_icon_04;
        public static final int facial_report_category_icon_05 = R.drawable.facial_report_category_icon_05;
        public static final int facial_report_category_icon_06 = R.drawable.facial_report_category_icon_06;
        public static final int facial_report_category_icon_07 = R.drawable.facial_report_category_icon_07;
        /**
         * The man/woman report images are a pair of separate IDs.
         */
        public static final int makeup_report_man_ic = R.drawable.makeup_report_man_ic;
        public static final int makeup_report_woman_ic = R.drawable.makeup_report_woman_ic;
        /**
         * The facial analysis selectors come as black and white variants.
         */
        public static final int selfie_camera_save_facial_analysis_black_sel = R.drawable.selfie_camera_save_facial_analysis_black_sel;
        public static final int selfie_camera_save_facial_analysis_white_sel = R.drawable.selfie_camera_save_facial_analysis_white_sel;
        public static final int share_default_logo = R.drawable.share_default_logo;
        /**
         * The skin report model images come in a man set and a women set, each with a background,
         * blackhead and dark circle image.
         */
        public static final int skin_report_model_man_bg = R.drawable.skin_report_model_man_bg;
        public static final int skin_report_model_man_blackhead_ic = R.drawable.skin_report_model_man_blackhead_ic;
        public static final int skin_report_model_man_dark_circle_ic = R.drawable.skin_report_model_man_dark_circle_ic;
        public static final int skin_report_model_women_bg = R.drawable.skin_report_model_women_bg;
        public static final int skin_report_model_women_blackhead_ic = R.drawable.skin_report_model_women_blackhead_ic;
        public static final int skin_report_model_women_dark_circle_ic = R.drawable.skin_report_model_women_dark_circle_ic;
        /**
         * The h, l and m level tag shapes are three separate drawables.
         */
        public static final int skin_report_tag_level_h_shape = R.drawable.skin_report_tag_level_h_shape;
        public static final int skin_report_tag_level_l_shape = R.drawable.skin_report_tag_level_l_shape;
        public static final int skin_report_tag_level_m_shape = R.drawable.skin_report_tag_level_m_shape;
        public static final int skin_report_wrinkle_type_yww_shape = R.drawable.skin_report_wrinkle_type_yww_shape;
        public static final int skin_result_ace_point = R.drawable.skin_result_ace_point;
        public static final int skin_result_flect_point = R.drawable.skin_result_flect_point;
        /**
         * The field keeps R's spelling referesh and is the last entry in drawable.
         */
        public static final int v3_referesh_progress = R.drawable.v3_referesh_progress;
    }

  /**
   * Animation IDs can be loaded with AnimationUtils.loadAnimation(context, id), or passed to calls
   * that take animation resources, such as Activity.overridePendingTransition. The class declares
   * no private constructor, and all its fields are final.
   */
  public static class anim {
    /**
     * The dialog enter and exit animations are separate resources.
     */
    public static final int common_dialog_enter_anim =
        R.anim.common_dialog_enter_anim;
    public static final int common_dialog_exit_anim = R.anim.common_dialog_exit_anim;
    /**
     * The crouton in and out slides are a pair.
     */
    public static final int crouton_top_slide_in = R.anim.crouton_top_slide_in;
    public static final int crouton_top_slide_out = R.anim.crouton_top_slide_out;
    /**
     * The numbers in these fade names are part of the resource names only; the real durations live
     * in the animation XML, and nothing checks that they agree.
     */
    public static final int fade_in_100 = R.anim.fade_in_100;
    public static final int fade_in_300 = R.anim.fade_in_300;
    public static final int fade_in_400 = R.anim.fade_in_400;
    public static final int fade_none_300 = R.anim.fade_none_300;
    public static final int fade_out_100 = R.anim.fade_out_100;
    public static final int fade_out_300 = R.anim.fade_out_300;
    public static final int fade_out_400 = R.anim.fade_out_400;
    /**
     * The slide animations come in in/out pairs for bottom, left and right.
     */
    public static final int slide_bottom_in = R.anim.slide_bottom_in;
    public static final int slide_bottom_out = R.anim.slide_bottom_out;
    public static final int slide_left_in = R.anim.slide_left_in;
    public static final int slide_left_out = R.anim.slide_left_out;
    public static final int slide_right_in = R.anim.slide_right_in;
    public static final int slide_right_out = R.anim.slide_right_out;
    /**
     * The album bucket mask has show and hide animations, and the bucket popup has enter and exit
     * animations.
     */
    public static final int album_select_bucket_mask_hide =
        R.anim.album_select_bucket_mask_hide;
    public static final int album_select_bucket_mask_show =
        R.anim.album_select_bucket_mask_show;
    public static final int album_select_bucket_popup_enter =
        R.anim.album_select_bucket_popup_enter;
    public static final int album_select_bucket_popup_exit =
        R.anim.album_select_bucket_popup_exit;
    /**
     * The countdown number hint animation; its images are the camerakit_countdown_*_ic drawables.
     */
    public static final int camerakit_countdown_number_hint =
        R.anim.camerakit_countdown_number_hint;
    }

  /**
   * Raw resource IDs: the first four are mutable and the rest final, with no private constructor.
   * Resources.openRawResource(id) returns an InputStream that the caller must close;
   * MediaPlayer.create and SoundPool.load also accept raw IDs.
   */
  public static class raw {
    /**
     * The name is kept as R defines it.
     */
    public static int lang_639_1 = R.raw.lang_639_1;
    public static int beauty = R.raw.beauty;
    /**
     * Mutable like the three fields around it, so a reassignment changes it for every later
     * reader.
     */
    public static int camerakit_countdown_sound =
        R.raw.camerakit_countdown_sound;
    public static int camera_timing = R.raw.camera_timing;
        /**
         * The assistant raw resources from here on are final.
         */
        public static final int assistant_common_start = R.raw.assistant_common_start;
        public static final int assistant_common_tips_far = R.raw.assistant_common_tips_far;
        public static final int assistant_common_tips_near = R.raw.assistant_common_tips_near;
        public static final int assistant_facial_capture = R.raw.assistant_facial_capture;
        public static final int assistant_facial_face_to_camera = R.raw.assistant_facial_face_to_camera;
        public static final int assistant_skin_capture_short = R.raw.assistant_skin_capture_short;
        public static final int assistant_skin_complete = R.raw.assistant_skin_complete;
    }

  /**
   * Style IDs for constructors and setters that take a style or theme resource, such as
   * Dialog(Context, int). No private constructor is declared.
   */
  public static class style {
    public static final int FaceDialog = R.style.FaceDialog;
    public static final int MDDialog_Translucent = R.style.MDDialog_Translucent;
    public static final int BeautyCommonDialog = R.style.BeautyCommonDialog;
    public static final int MakeupDialogWindowAnim = R.style.MakeupDialogWindowAnim;
    /**
     * The top-level BlinkHub.AnimationCameraSettingPopup holds the same value but is mutable.
     */
    public static final int AnimationCameraSettingPopup =
        R.style.AnimationCameraSettingPopup;
        /**
         * Declared after the other styles with deeper indentation; it is still a member of style.
         */
        public static final int MDDialog_Compat_Alert = R.style.MDDialog_Compat_Alert;
        public static final int MDDialog_Translucent_Undimmed = R.style.MDDialog_Translucent_Undimmed;
    }

  /**
   * Attribute tables for custom views. Most fields are blank finals, and the static block below
   * must assign each one exactly once or the class does not compile. A caller passes an int[] to
   * obtainStyledAttributes and then reads the resulting TypedArray with the matching index
   * constant. The fields after the private constructor are assigned where they are declared
   * instead.
   */
  public static class styleable {
    /**
     * The index constants get their values in the static block, not here, so they are not
     * compile-time constants and cannot be used as switch case labels.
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
     * The int[] attribute arrays are declared after the index constants; where each one comes
     * from, R or a hand-built list, is decided in the static block.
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
      // AutofitTextView takes both the array and its indices from R.styleable, so the two stay
      // consistent whenever R is regenerated.
      AutofitTextView = R.styleable.AutofitTextView;
      AutofitTextView_autoBold = R.styleable.AutofitTextView_autoBold;
      AutofitTextView_minTextSize = R.styleable.AutofitTextView_minTextSize;
      AutofitTextView_precision = R.styleable.AutofitTextView_precision;
      AutofitTextView_sizeToFit = R.styleable.AutofitTextView_sizeToFit;
      // A hand-built array: four R.attr IDs whose positions give the indices assigned right below.
      // A TypedArray from obtainStyledAttributes keeps this order, so
      // getString(BeautyTipsAnimatorView_btav_text) reads slot 1, which is R.attr.btav_text.
      // Reordering this list without renumbering the constants would read the wrong attribute.
      BeautyTipsAnimatorView = new int[] {
          R.attr.btav_animator_type,
          R.attr.btav_text,
          R.attr.btav_text_color,
          R.attr.btav_text_size
      };
      // Indices 0 to 3 follow the array's order exactly; each literal must be updated by hand if
      // an attribute is added or removed.
      BeautyTipsAnimatorView_btav_animator_type = 0;
      BeautyTipsAnimatorView_btav_text = 1;
      BeautyTipsAnimatorView_btav_text_color = 2;
      BeautyTipsAnimatorView_btav_text_size = 3;
      // Copied from R.styleable like AutofitTextView, so the eight state-text indices need no
      // manual upkeep.
      IconFontView = R.styleable.IconFontView;
      IconFontView_disabled_text = R.styleable.IconFontView_disabled_text;
      IconFontView_enabled_text = R.styleable.IconFontView_enabled_text;
      IconFontView_focused_text = R.styleable.IconFontView_focused_text;
      IconFontView_pressed_text = R.styleable.IconFontView_pressed_text;
      IconFontView_selected_text = R.styleable.IconFontView_selected_text;
      IconFontView_unfocused_text = R.styleable.IconFontView_unfocused_text;
      IconFontView_unpressed_text = R.styleable.IconFontView_unpressed_text;
      IconFontView_unselected_text = R.styleable.IconFontView_unselected_text;
      // Mixes a framework attribute, android.R.attr.clipChildren in slot 0, with five app
      // attributes in slots 1 to 5. The index field for the framework attribute carries the
      // android_ prefix.
      RatioRelativeLayout = new int[] {
          android.R.attr.clipChildren,
          R.attr.adaptType,
          R.attr.layout_aspectRatio,
          R.attr.layout_heightSpec,
          R.attr.layout_widthFixed,
          R.attr.layout_widthSpec
      };
      // The assignments are not in slot order (adaptType = 1 comes before clipChildren = 0); only
      // the values matter, and each must equal its attribute's position in the array above.
      RatioRelativeLayout_adaptType = 1;
      RatioRelativeLayout_android_clipChildren = 0;
      RatioRelativeLayout_layout_aspectRatio = 2;
      RatioRelativeLayout_layout_heightSpec = 3;
      RatioRelativeLayout_layout_widthFixed = 4;
      RatioRelativeLayout_layout_widthSpec = 5;
      // Twelve attributes in slots 0 to 11. layout_ratioWidth is in slot 8 and layout_ratioHeight
      // in slot 2, so the two must not be swapped when the list is edited.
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
      // The constants run 0 through 11 in the same order as the array, from aspectRatio to
      // minTextSize.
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
      // Two attributes: border_color in slot 0 and border_width in slot 1.
      CircleImageView = new int[] {
          R.attr.border_color,
          R.attr.border_width
      };
      CircleImageView_border_color = 0;
      CircleImageView_border_width = 1;
      // Nine attributes. R.attr.max, textColor and textSize come from the app's R, not
      // android.R.attr, so they are the app's own attributes even though the framework has
      // attributes with similar names.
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
      // Slots 0 to 8 in array order.
      RoundProgressBar_barstyle = 0;
      RoundProgressBar_max = 1;
      RoundProgressBar_roundColor = 2;
      RoundProgressBar_roundPadding = 3;
      RoundProgressBar_roundProgressColor = 4;
      RoundProgressBar_roundWidth = 5;
      RoundProgressBar_textColor = 6;
      RoundProgressBar_textIsDisplayable = 7;
      // textSize = 8 is the last slot of the nine-element array; any larger value would point past
      // the end of the TypedArray.
      RoundProgressBar_textSize = 8;
      // Four seek bar attributes. centerStartProgress and centerStartProgressDrawable sit in slots
      // 0 and 1, and the tick mark height and width in slots 2 and 3.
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
      // A one-element array, so its only valid index is 0.
      ButtonBarLayout = new int[] {
          R.attr.allowStacking
      };
      ButtonBarLayout_allowStacking = 0;
      // Three colors: ball, close and open in slots 0, 1 and 2.
      SwitchButton = new int[] {
          R.attr.ball_color,
          R.attr.close_color,
          R.attr.open_color
      };
      SwitchButton_ball_color = 0;
      SwitchButton_close_color = 1;
      SwitchButton_open_color = 2;
      // Four colors in slots 0 to 3, in the order end, loading, progress, start.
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
      // Rotation in slot 0 and splitTrack in slot 1.
      VerticalSeekBar = new int[] {
          R.attr.seekBarRotation,
          R.attr.splitTrack
      };
      VerticalSeekBar_seekBarRotation = 0;
      VerticalSeekBar_splitTrack = 1;
      // A single attribute, read through index 0.
      CameraFocusView = new int[] {
          R.attr.focusIndicator
      };
      CameraFocusView_focusIndicator = 0;
      // Ten attributes. md_title is last, in slot 9, and md_background first, in slot 0.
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
      // The constants mirror the ten array positions one for one.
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
      // boldText, strokeColor and strokeWidth in slots 0, 1 and 2.
      MagicTextView = new int[] {
          R.attr.boldText,
          R.attr.strokeColor,
          R.attr.strokeWidth
      };
      MagicTextView_boldText = 0;
      MagicTextView_strokeColor = 1;
      MagicTextView_strokeWidth = 2;
      // ratioDependSide in slot 0, then ratioHeight and ratioWidth; height comes before width
      // here.
      RatioView = new int[] {
          R.attr.ratioDependSide,
          R.attr.ratioHeight,
          R.attr.ratioWidth
      };
      RatioView_ratioDependSide = 0;
      RatioView_ratioHeight = 1;
      RatioView_ratioWidth = 2;
      // Three pager attributes. The height-to-width ratio is in slot 0, followed by the horizontal
      // and vertical minimum margins.
      GraceViewPager = new int[] {
          R.attr.gvp_pageHeightWidthRatio,
          R.attr.gvp_pageHorizontalMinMargin,
          R.attr.gvp_pageVerticalMinMargin
      };
      // The last assignments in the static block. Forgetting one blank final above is a compile
      // error, not a runtime zero.
      GraceViewPager_gvp_pageHeightWidthRatio = 0;
      GraceViewPager_gvp_pageHorizontalMinMargin = 1;
      GraceViewPager_gvp_pageVerticalMinMargin = 2;
    }

    /**
     * The private constructor stops styleable being instantiated outside BlinkHub.
     */
    private styleable() {
    }
        /**
         * These fields come textually after the static block, so they are assigned after it runs.
         * Nothing in the block reads them, so the order has no effect.
         */
        public static final int[] BoldButton = R.styleable.BoldButton;
        public static final int BoldButton_boldButton = R.styleable.BoldButton_boldButton;
        /**
         * TopBarView's array and eleven indices all come from R.styleable, so they stay aligned
         * automatically.
         */
        public static final int[] TopBarView = R.styleable.TopBarView;
        public static final int TopBarView_drawable_left_margin = R.styleable.TopBarView_drawable_left_margin;
        public static final int TopBarView_is_left_image_visible = R.styleable.TopBarView_is_left_image_visible;
        public static final int TopBarView_is_right_image_visible = R.styleable.TopBarView_is_right_image_visible;
        public static final int TopBarView_left_image_src = R.styleable.TopBarView_left_image_src;
        public static final int TopBarView_left_label = R.styleable.TopBarView_left_label;
        public static final int TopBarView_left_margin = R.styleable.TopBarView_left_margin;
        public static final int TopBarView_max_ems = R.styleable.TopBarView_max_ems;
        public static final int TopBarView_right_image_src = R.styleable.TopBarView_right_image_src;
        public static final int TopBarView_right_label = R.styleable.TopBarView_right_label;
        public static final int TopBarView_right_margin = R.styleable.TopBarView_right_margin;
        public static final int TopBarView_title = R.styleable.TopBarView_title;
        /**
         * WaveView's array and its three indices are also copied from R.
         */
        public static final int[] WaveView = R.styleable.WaveView;
        public static final int WaveView_ww_color = R.styleable.WaveView_ww_color;
        public static final int WaveView_ww_outer_size = R.styleable.WaveView_ww_outer_size;
        public static final int WaveView_ww_size = R.styleable.WaveView_ww_size;
    }

    /**
     * View IDs for findViewById, which returns null if the searched hierarchy has no view with
     * that ID. Mutable and final fields are mixed, and the order of static and final in a
     * declaration makes no difference.
     */
    public static class id {
        public static int v3_beauty_facing_v = R.id.v3_beauty_facing_v;
        public static int favorite_cancel_ic_iv = R.id.favorite_cancel_ic_iv;
        /**
         * Camel case here matches the resource name in R exactly.
         */
        public static int itemVipFunction = R.id.itemVipFunction;
        public static int iv_hand2 = R.id.iv_hand2;
        public static int beauty_locate_hand2_hand_iv = R.id.beauty_locate_hand2_hand_iv;
        public static int beauty_locate_hand1_iv = R.id.beauty_locate_hand1_iv;
        public static int iv_hand = R.id.iv_hand;
        public static int makeup_adjust_root_rl = R.id.makeup_adjust_root_rl;
        public static int name_et = R.id.name_et;
        public static int imgView_content = R.id.imgView_content;
        public static int common_dialog_close_ll = R.id.common_dialog_close_ll;
        /**
         * Mutable; a reassignment changes the value every later findViewById call receives.
         */
        public static int centerStartTickMark = R.id.centerStartTickMark;
        public static int real_time_beauty_spots_cb = R.id.real_time_beauty_spots_cb;
        public static int selfie_camera_video_guide_ll = R.id.selfie_camera_video_guide_ll;
        public static int beauty_weitiao_handle_check_iv = R.id.beauty_weitiao_handle_check_iv;
        public static int anim_container = R.id.anim_container;
        public static int beauty_root = R.id.beauty_root;
        public static int album_elv = R.id.album_elv;
        public static int v3_beauty_part_mouth_rl = R.id.v3_beauty_part_mouth_rl;
        /**
         * The top-level BlinkHub.glide_image_tag is a second mutable copy of this ID.
         */
        public static int glide_image_tag = R.id.glide_image_tag;
        public static int manager_category_cb = R.id.manager_category_cb;
        public static int manager_category_name_tv = R.id.manager_category_name_tv;
        public static int thumb_iv = R.id.thumb_iv;
        public static int selected_iv = R.id.selected_iv;
        /**
         * Same value as the top-level BlinkHub.state_iv.
         */
        public static int state_iv = R.id.state_iv;
        public static int material_item_name = R.id.material_item_name;
        public static int thumb_rl = R.id.thumb_rl;
        /**
         * The empty-state button, text, image and container IDs sit together.
         */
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
        /**
         * The package download progress bar and icon IDs are followed by the cover and name views.
         */
        public static int package_download_rpb = R.id.package_download_rpb;
        public static int package_download_iv = R.id.package_download_iv;
        public static int cover_ratio_rl = R.id.cover_ratio_rl;
        public static int cover_iv = R.id.cover_iv;
        public static int cover_loading_rpb = R.id.cover_loading_rpb;
        public static int package_name_tv = R.id.package_name_tv;
        public static int concrete_count_tv = R.id.concrete_count_tv;
        public static int package_download_fl = R.id.package_download_fl;
        /**
         * The recommend sections style, trend and hot each have a list, a title and a more button.
         */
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
        /**
         * The save-screen view IDs follow, including the share list and its close button.
         */
        public static int camera_save_video_play_ttv = R.id.camera_save_video_play_ttv;
        public static int beauty_selfie_share_list = R.id.beauty_selfie_share_list;
        public static int beauty_selfie_share_close_iv = R.id.beauty_selfie_share_close_iv;
        public static int camera_save_pic_iv = R.id.camera_save_pic_iv;
        public static int selfie_camera_share_save_iv = R.id.selfie_camera_share_save_iv;
        public static int selfie_camera_share_voice_iv = R.id.selfie_camera_share_voice_iv;
        public static int selfie_camera_share_cancel_iv = R.id.selfie_camera_share_cancel_iv;
        public static int selfie_camera_share_share_iv = R.id.selfie_camera_share_share_iv;
        public static int selfie_camera_assistant_tv = R.id.selfie_camera_assistant_tv;
        /**
         * The camera screen containers start here.
         */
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
        /**
         * title, subtitle and message are plain IDs; the same ID can appear in several layouts, so
         * the view found depends on which hierarchy is searched.
         */
        public static int title = R.id.title;
        public static int subtitle = R.id.subtitle;
        public static int message = R.id.message;
        public static int custom_content_ll = R.id.custom_content_ll;
        public static int recycle_permission_list = R.id.recycle_permission_list;
        public static int cb_check = R.id.cb_check;
        public static int extra_ll = R.id.extra_ll;
        public static int icon = R.id.icon;
        /**
         * The button panel IDs: neutral, spacer, negative and positive.
         */
        public static int btn_panel_bbl = R.id.btn_panel_bbl;
        public static int btn_neutral = R.id.btn_neutral;
        public static int spacer = R.id.spacer;
        public static int btn_negative = R.id.btn_negative;
        public static int btn_positive = R.id.btn_positive;
        public static int theme_makeup_clean_makeup_guide_ll = R.id.theme_makeup_clean_makeup_guide_ll;
        /**
         * Same value as the top-level BlinkHub.name_tv; both are mutable.
         */
        public static int name_tv = R.id.name_tv;
        public static int download_pb = R.id.download_pb;
        public static int time_limit_iv = R.id.time_limit_iv;
        /**
         * The face-lift list and part views start here.
         */
        public static int beauty_face_lift_rv = R.id.beauty_face_lift_rv;
        public static int beauty_face_lift_part_reset_forehead = R.id.beauty_face_lift_part_reset_forehead;
        public static int beauty_face_lift_part_iv = R.id.beauty_face_lift_part_iv;
        public static int beauty_face_lift_part_tv = R.id.beauty_face_lift_part_tv;
        public static int beauty_face_lift_tip_iv = R.id.beauty_face_lift_tip_iv;
        /**
         * The part makeup item view IDs: select, image, full, click, download, cover, progress and
         * text.
         */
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
         * Final, unlike most of the IDs around it.
         */
        public final static int beauty_part_makeup_new_iv = R.id.beauty_part_makeup_new_iv;

        /**
         * The close button and the tip circle are final IDs.
         */
        public final static int common_dialog_close_btn_id = R.id.common_dialog_close_btn_id;
        public final static int tip_circle = R.id.tip_circle;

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
        /**
         * The field keeps R's spelling progeress.
         */
        public static int progeress = R.id.progeress;
        public static int camera_exposure_tv = R.id.camera_exposure_tv;
        public static int self_camera_save_resource_layout = R.id.self_camera_save_resource_layout;
        public static int self_camera_save_tool_layout = R.id.self_camera_save_tool_layout;
        public static int self_camera_save_share_rl = R.id.self_camera_save_share_rl;
        public static int ibtn_no_network_close = R.id.ibtn_no_network_close;
        /**
         * The album content container. The final field add below holds this same value.
         */
        public static int album_content = R.id.album_content;

        /**
         * Takes R.id.album_content, so findViewById(add) and findViewById(album_content) return
         * the same view.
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

        /**
         * The top bar and its title.
         */
        public final static int top_bar = R.id.top_bar;
        public final static int top_bar_title = R.id.top_bar_title;

        /**
         * The v3 beauty editor view IDs start here.
         */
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
        /**
         * Five paint size IDs plus the group that contains them; they line up with the drawables
         * v3_beauty_adjust_size1_bg_sel to size5_bg_sel.
         */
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
        /**
         * The alpha bar, back, face and function view IDs.
         */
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

        /**
         * The color type text, circle and disable cover IDs.
         */
        public final static int beauty_type_color_tv = R.id.beauty_type_color_tv;
        public final static int beauty_type_color_civ = R.id.beauty_type_color_civ;
        public final static int beauty_type_color_disable_cover = R.id.beauty_type_color_disable_cover;
        public final static int beauty_senior_ad_civ = R.id.beauty_senior_ad_civ;

        /**
         * The theme makeup view IDs start here.
         */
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

        /**
         * The material center refresh layout, network toast bar and indicator.
         */
        public final static int material_center_srl = R.id.material_center_srl;
        public final static int material_center_net_toast_bar = R.id.material_center_net_toast_bar;
        public final static int material_center_indicator = R.id.material_center_indicator;

        /**
         * Four mouth mode IDs, numbered 1 to 4.
         */
        public final static int v3_beauty_type_mouth_mode1 = R.id.v3_beauty_type_mouth_mode1;
        public final static int v3_beauty_type_mouth_mode2 = R.id.v3_beauty_type_mouth_mode2;
        public final static int v3_beauty_type_mouth_mode3 = R.id.v3_beauty_type_mouth_mode3;
        public final static int v3_beauty_type_mouth_mode4 = R.id.v3_beauty_type_mouth_mode4;

        /**
         * The rubber animator frame, hand image and view, and the adjust top container.
         */
        public final static int beauty_adjust_rubber_animator_fl = R.id.beauty_adjust_rubber_animator_fl;
        public final static int beauty_adjust_rubber_iv_hand = R.id.beauty_adjust_rubber_iv_hand;
        public final static int beauty_adjust_rubber_v = R.id.beauty_adjust_rubber_v;
        public final static int beauty_adjust_top_layout_container = R.id.beauty_adjust_top_layout_container;

        /**
         * The color and hair color view IDs.
         */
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
         * The top group IDs.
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

        /**
         * The root and preview view IDs, followed by the camera beauty and filter IDs.
         */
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
        /**
         * The assistant view IDs from here on are all final.
         */
        public static final int additional_material_rv = R.id.additional_material_rv;
        public static final int assistant_camera_audio_cb = R.id.assistant_camera_audio_cb;
        public static final int assistant_camera_bussiness_frag = R.id.assistant_camera_bussiness_frag;
        public static final int assistant_camera_guide_skin_ibtn = R.id.assistant_camera_guide_skin_ibtn;
        public static final int assistant_camera_guide_skin_iv = R.id.assistant_camera_guide_skin_iv;
        public static final int assistant_camera_guide_skin_tv = R.id.assistant_camera_guide_skin_tv;
        public static final int assistant_camera_guide_tv = R.id.assistant_camera_guide_tv;
        public static final int assistant_camera_home_ibtn = R.id.assistant_camera_home_ibtn;
        public static final int assistant_camera_step_tv = R.id.assistant_camera_step_tv;
        /**
         * The facial report view IDs.
         */
        public static final int assistant_facial_report_analysis_dimension_view = R.id.assistant_facial_report_analysis_dimension_view;
        public static final int assistant_facial_report_analysis_explain_tv = R.id.assistant_facial_report_analysis_explain_tv;
        public static final int assistant_facial_report_face_ifv = R.id.assistant_facial_report_face_ifv;
        public static final int assistant_facial_report_face_tv = R.id.assistant_facial_report_face_tv;
        public static final int assistant_facial_report_part_tfl = R.id.assistant_facial_report_part_tfl;
        public static final int assistant_facial_report_skin_color_skb = R.id.assistant_facial_report_skin_color_skb;
        public static final int assistant_facial_report_skin_type_iv = R.id.assistant_facial_report_skin_type_iv;
        public static final int assistant_facial_report_skin_type_tv = R.id.assistant_facial_report_skin_type_tv;
        public static final int assistant_facial_report_user_name_tv = R.id.assistant_facial_report_user_name_tv;
        public static final int assistant_facial_report_user_report_tv = R.id.assistant_facial_report_user_report_tv;
        public static final int assistant_facial_report_user_thumbnail_civ = R.id.assistant_facial_report_user_thumbnail_civ;
        /**
         * The assistant home chat and answer view IDs.
         */
        public static final int assistant_home_analysis_again_tv = R.id.assistant_home_analysis_again_tv;
        public static final int assistant_home_answer_layout = R.id.assistant_home_answer_layout;
        public static final int assistant_home_answer_option_tv = R.id.assistant_home_answer_option_tv;
        public static final int assistant_home_avatar_iv = R.id.assistant_home_avatar_iv;
        public static final int assistant_home_bottom_menu_ll = R.id.assistant_home_bottom_menu_ll;
        public static final int assistant_home_chat_answer_msg_tv = R.id.assistant_home_chat_answer_msg_tv;
        public static final int assistant_home_chat_normal_msg_tv = R.id.assistant_home_chat_normal_msg_tv;
        public static final int assistant_home_chat_recommend_product_brand_tv = R.id.assistant_home_chat_recommend_product_brand_tv;
        public static final int assistant_home_chat_recommend_product_iv = R.id.assistant_home_chat_recommend_product_iv;
        public static final int assistant_home_chat_recommend_product_kind_tv = R.id.assistant_home_chat_recommend_product_kind_tv;
        public static final int assistant_home_chat_recommend_product_name_tv = R.id.assistant_home_chat_recommend_product_name_tv;
        public static final int assistant_home_chat_recommend_rv = R.id.assistant_home_chat_recommend_rv;
        public static final int assistant_home_chat_report_iv = R.id.assistant_home_chat_report_iv;
        public static final int assistant_home_chat_rv = R.id.assistant_home_chat_rv;
        public static final int assistant_home_chat_time_tv = R.id.assistant_home_chat_time_tv;
        public static final int assistant_home_look_report_tv = R.id.assistant_home_look_report_tv;
        public static final int assistant_home_recommend_product_tv = R.id.assistant_home_recommend_product_tv;
        public static final int assistant_home_topbar = R.id.assistant_home_topbar;
        /**
         * The assistant report and share IDs.
         */
        public static final int assistant_report_face_v = R.id.assistant_report_face_v;
        public static final int assistant_report_fragment = R.id.assistant_report_fragment;
        public static final int assistant_report_rcv = R.id.assistant_report_rcv;
        public static final int assistant_report_titlebar = R.id.assistant_report_titlebar;
        public static final int assistant_share_content_container = R.id.assistant_share_content_container;
        public static final int assistant_share_content_ll = R.id.assistant_share_content_ll;
        public static final int assistant_share_frag = R.id.assistant_share_frag;
        public static final int beauty_item_tv = R.id.beauty_item_tv;
        public static final int bottom_bar_left_label = R.id.bottom_bar_left_label;
        public static final int bottom_bar_right_label = R.id.bottom_bar_right_label;
        public static final int bottom_bar_title = R.id.bottom_bar_title;
        /**
         * The camera toolbar buttons: flash, home, later, light, more and switch.
         */
        public static final int camera_flash_ibtn = R.id.camera_flash_ibtn;
        public static final int camera_home_ibtn = R.id.camera_home_ibtn;
        public static final int camera_later_ibtn = R.id.camera_later_ibtn;
        public static final int camera_light_flash_fl = R.id.camera_light_flash_fl;
        public static final int camera_light_ibtn = R.id.camera_light_ibtn;
        public static final int camera_makeup_tip_tv = R.id.camera_makeup_tip_tv;
        public static final int camera_more_ibtn = R.id.camera_more_ibtn;
        /**
         * The three ratio radio buttons and their group.
         */
        public static final int camera_more_setting_1_1_rbtn = R.id.camera_more_setting_1_1_rbtn;
        public static final int camera_more_setting_3_4_rbtn = R.id.camera_more_setting_3_4_rbtn;
        public static final int camera_more_setting_fullscreen_rbtn = R.id.camera_more_setting_fullscreen_rbtn;
        public static final int camera_more_setting_quick_camera_rl = R.id.camera_more_setting_quick_camera_rl;
        public static final int camera_more_setting_quick_camera_sb = R.id.camera_more_setting_quick_camera_sb;
        public static final int camera_more_setting_ratio_rg = R.id.camera_more_setting_ratio_rg;
        public static final int camera_more_setting_setting_ibtn = R.id.camera_more_setting_setting_ibtn;
        public static final int camera_part_material_panel_vs = R.id.camera_part_material_panel_vs;
        public static final int camera_real_time_frag_fl = R.id.camera_real_time_frag_fl;
        public static final int camera_real_time_panel_rl = R.id.camera_real_time_panel_rl;
        public static final int camera_real_time_panel_vs = R.id.camera_real_time_panel_vs;
        public static final int camera_root_rl = R.id.camera_root_rl;
        public static final int camera_switch_camera_ibtn = R.id.camera_switch_camera_ibtn;
        public static final int camera_theme_makeup_ad_civ = R.id.camera_theme_makeup_ad_civ;
        public static final int camera_theme_makeup_alpha_sb = R.id.camera_theme_makeup_alpha_sb;
        public static final int camera_theme_makeup_alpha_tv = R.id.camera_theme_makeup_alpha_tv;
        public static final int camera_theme_makeup_ll = R.id.camera_theme_makeup_ll;
        public static final int camera_top_container = R.id.camera_top_container;
        public static final int camera_touch_ibtn = R.id.camera_touch_ibtn;
        public static final int common_webview_net_error_layout = R.id.common_webview_net_error_layout;
        /**
         * Several unrelated IDs sorted by name.
         */
        public static final int custom_concrete_rv = R.id.custom_concrete_rv;
        public static final int download_iv = R.id.download_iv;
        public static final int empty_tv = R.id.empty_tv;
        public static final int face_defect_back_ibtn = R.id.face_defect_back_ibtn;
        public static final int face_defect_bmv = R.id.face_defect_bmv;
        public static final int face_defect_part_indicator = R.id.face_defect_part_indicator;
        public static final int filter_name_tv = R.id.filter_name_tv;
        public static final int filter_selected_iv = R.id.filter_selected_iv;
        public static final int filter_thumb_iv = R.id.filter_thumb_iv;
        public static final int group_name = R.id.group_name;
        public static final int guide_model_ctl = R.id.guide_model_ctl;
        public static final int item_baner_iv = R.id.item_baner_iv;
        public static final int item_baner_pb = R.id.item_baner_pb;
        public static final int iv_material_download_inside_display = R.id.iv_material_download_inside_display;
        public static final int line = R.id.line;
        public static final int llayout_item = R.id.llayout_item;
        /**
         * The makeup report tag and color IDs.
         */
        public static final int makeup_report_data_tv = R.id.makeup_report_data_tv;
        public static final int makeup_report_eye_tag_tv = R.id.makeup_report_eye_tag_tv;
        public static final int makeup_report_eyebrow_tag_tv = R.id.makeup_report_eyebrow_tag_tv;
        public static final int makeup_report_face_tag_tv = R.id.makeup_report_face_tag_tv;
        public static final int makeup_report_mouth_tag_tv = R.id.makeup_report_mouth_tag_tv;
        public static final int makeup_report_nose_tag_tv = R.id.makeup_report_nose_tag_tv;
        public static final int makeup_report_recommend_color_civ = R.id.makeup_report_recommend_color_civ;
        /**
         * The scroll item IDs come in a, b and c forms, an abc form and several no_abc forms, each
         * with its own text, image or color view.
         */
        public static final int makeup_report_result_analysis_scroll_item_a_color_v = R.id.makeup_report_result_analysis_scroll_item_a_color_v;
        public static final int makeup_report_result_analysis_scroll_item_a_tv = R.id.makeup_report_result_analysis_scroll_item_a_tv;
        public static final int makeup_report_result_analysis_scroll_item_abc_content_tv = R.id.makeup_report_result_analysis_scroll_item_abc_content_tv;
        public static final int makeup_report_result_analysis_scroll_item_abc_iv = R.id.makeup_report_result_analysis_scroll_item_abc_iv;
        public static final int makeup_report_result_analysis_scroll_item_abc_title_tv = R.id.makeup_report_result_analysis_scroll_item_abc_title_tv;
        public static final int makeup_report_result_analysis_scroll_item_b_color_v = R.id.makeup_report_result_analysis_scroll_item_b_color_v;
        public static final int makeup_report_result_analysis_scroll_item_b_tv = R.id.makeup_report_result_analysis_scroll_item_b_tv;
        public static final int makeup_report_result_analysis_scroll_item_c_color_v = R.id.makeup_report_result_analysis_scroll_item_c_color_v;
        public static final int makeup_report_result_analysis_scroll_item_c_tv = R.id.makeup_report_result_analysis_scroll_item_c_tv;
        public static final int makeup_report_result_analysis_scroll_item_no_abc_content_tv = R.id.makeup_report_result_analysis_scroll_item_no_abc_content_tv;
        public static final int makeup_report_result_analysis_scroll_item_no_abc_iv = R.id.makeup_report_result_analysis_scroll_item_no_abc_iv;
        public static final int makeup_report_result_analysis_scroll_item_no_abc_no_title_content_tv = R.id.makeup_report_result_analysis_scroll_item_no_abc_no_title_content_tv;
        public static final int makeup_report_result_analysis_scroll_item_no_abc_no_title_iv = R.id.makeup_report_result_analysis_scroll_item_no_abc_no_title_iv;
        public static final int makeup_report_result_analysis_scroll_item_no_abc_title_tv = R.id.makeup_report_result_analysis_scroll_item_no_abc_title_tv;
        public static final int makeup_report_result_analysis_scroll_item_no_pic_content_tv = R.id.makeup_report_result_analysis_scroll_item_no_pic_content_tv;
        /**
         * The report result content and suggestion IDs, one pair per part.
         */
        public static final int makeup_report_result_blusher_summary_content_tv = R.id.makeup_report_result_blusher_summary_content_tv;
        public static final int makeup_report_result_blusher_summary_suggestion_rv = R.id.makeup_report_result_blusher_summary_suggestion_rv;
        public static final int makeup_report_result_concealer_summary_content_tv = R.id.makeup_report_result_concealer_summary_content_tv;
        public static final int makeup_report_result_concealer_summary_suggestion_rv = R.id.makeup_report_result_concealer_summary_suggestion_rv;
        public static final int makeup_report_result_eye_analysis_content_tv = R.id.makeup_report_result_eye_analysis_content_tv;
        public static final int makeup_report_result_eye_analysis_not_recommend_rv = R.id.makeup_report_result_eye_analysis_not_recommend_rv;
        public static final int makeup_report_result_eye_analysis_recommend_rv = R.id.makeup_report_result_eye_analysis_recommend_rv;
        public static final int makeup_report_result_eye_analysis_suggestion_rv = R.id.makeup_report_result_eye_analysis_suggestion_rv;
        public static final int makeup_report_result_eye_summary_content_tv = R.id.makeup_report_result_eye_summary_content_tv;
        public static final int makeup_report_result_eye_summary_suggestion_rv = R.id.makeup_report_result_eye_summary_suggestion_rv;
        public static final int makeup_report_result_eyebrow_analysis_content_tv = R.id.makeup_report_result_eyebrow_analysis_content_tv;
        public static final int makeup_report_result_eyebrow_analysis_not_recommend_tv = R.id.makeup_report_result_eyebrow_analysis_not_recommend_tv;
        public static final int makeup_report_result_eyebrow_analysis_suggestion_rv = R.id.makeup_report_result_eyebrow_analysis_suggestion_rv;
        public static final int makeup_report_result_face_summary_content_tv = R.id.makeup_report_result_face_summary_content_tv;
        public static final int makeup_report_result_face_summary_suggestion_rv = R.id.makeup_report_result_face_summary_suggestion_rv;
        public static final int makeup_report_result_foundation_summary_content_tv = R.id.makeup_report_result_foundation_summary_content_tv;
        public static final int makeup_report_result_foundation_summary_suggestion_rv = R.id.makeup_report_result_foundation_summary_suggestion_rv;
        public static final int makeup_report_result_mouth_analysis_content_tv = R.id.makeup_report_result_mouth_analysis_content_tv;
        public static final int makeup_report_result_mouth_analysis_not_recommend_rv = R.id.makeup_report_result_mouth_analysis_not_recommend_rv;
        public static final int makeup_report_result_mouth_analysis_suggestion_rv = R.id.makeup_report_result_mouth_analysis_suggestion_rv;
        public static final int makeup_report_result_suggestion_tv = R.id.makeup_report_result_suggestion_tv;
        public static final int makeup_report_result_tags_tfl = R.id.makeup_report_result_tags_tfl;
        public static final int makeup_report_result_title_tv = R.id.makeup_report_result_title_tv;
        /**
         * The manager check-all and delete IDs.
         */
        public static final int manager_check_all_btn = R.id.manager_check_all_btn;
        public static final int manager_check_all_ll = R.id.manager_check_all_ll;
        public static final int manager_delete_count_tv = R.id.manager_delete_count_tv;
        public static final int manager_delete_ll = R.id.manager_delete_ll;
        /**
         * The material detail view IDs.
         */
        public static final int material_detail_category_name_tv = R.id.material_detail_category_name_tv;
        public static final int material_detail_circle_indicator = R.id.material_detail_circle_indicator;
        public static final int material_detail_concrete_name_tv = R.id.material_detail_concrete_name_tv;
        public static final int material_detail_description_tv = R.id.material_detail_description_tv;
        public static final int material_detail_download_all_btn = R.id.material_detail_download_all_btn;
        public static final int material_detail_frag_fl = R.id.material_detail_frag_fl;
        public static final int material_detail_ibtn = R.id.material_detail_ibtn;
        public static final int material_detail_ll = R.id.material_detail_ll;
        public static final int material_detail_logo_iv = R.id.material_detail_logo_iv;
        public static final int material_detail_rv = R.id.material_detail_rv;
        public static final int material_detail_vp = R.id.material_detail_vp;
        /**
         * The download inside IDs.
         */
        public static final int material_download_inside_dlcl = R.id.material_download_inside_dlcl;
        public static final int material_download_inside_download_iv = R.id.material_download_inside_download_iv;
        public static final int material_download_inside_download_tv = R.id.material_download_inside_download_tv;
        public static final int material_download_inside_grid_v = R.id.material_download_inside_grid_v;
        public static final int material_download_inside_pb = R.id.material_download_inside_pb;
        public static final int material_name_tv = R.id.material_name_tv;
        /**
         * The operating camera view IDs.
         */
        public static final int operating_camera_back_ibtn = R.id.operating_camera_back_ibtn;
        public static final int operating_camera_business_fl = R.id.operating_camera_business_fl;
        public static final int operating_camera_material_list_frag = R.id.operating_camera_material_list_frag;
        public static final int operating_camera_save_iv = R.id.operating_camera_save_iv;
        public static final int operating_camera_save_pic_iv = R.id.operating_camera_save_pic_iv;
        public static final int operating_camera_share_cancel_iv = R.id.operating_camera_share_cancel_iv;
        public static final int operating_camera_switch_camera_ibtn = R.id.operating_camera_switch_camera_ibtn;
        public static final int operating_camera_take_photo_ibtn = R.id.operating_camera_take_photo_ibtn;
        public static final int operating_camera_theme_item_download_pb = R.id.operating_camera_theme_item_download_pb;
        public static final int operating_camera_theme_item_name_tv = R.id.operating_camera_theme_item_name_tv;
        public static final int operating_camera_theme_item_selected_iv = R.id.operating_camera_theme_item_selected_iv;
        public static final int operating_camera_theme_item_state_iv = R.id.operating_camera_theme_item_state_iv;
        public static final int operating_camera_theme_item_thumb_iv = R.id.operating_camera_theme_item_thumb_iv;
        public static final int operating_camera_theme_list_rv = R.id.operating_camera_theme_list_rv;
        public static final int operating_camera_title_tv = R.id.operating_camera_title_tv;
        public static final int operating_camera_top_rl = R.id.operating_camera_top_rl;
        /**
         * The part material view IDs.
         */
        public static final int part_category_indicator = R.id.part_category_indicator;
        public static final int part_clean_makeup_tv = R.id.part_clean_makeup_tv;
        public static final int part_collect_makeup_ifv = R.id.part_collect_makeup_ifv;
        public static final int part_collect_makeup_tv = R.id.part_collect_makeup_tv;
        public static final int part_container_fl = R.id.part_container_fl;
        public static final int part_material_alpha_sb = R.id.part_material_alpha_sb;
        public static final int part_material_alpha_tv = R.id.part_material_alpha_tv;
        public static final int part_material_frag_fl = R.id.part_material_frag_fl;
        public static final int part_material_mask_ll = R.id.part_material_mask_ll;
        public static final int part_material_panel_rl = R.id.part_material_panel_rl;
        public static final int part_material_rv = R.id.part_material_rv;
        public static final int part_name_tv = R.id.part_name_tv;
        public static final int pb_item_material_download_inside_image = R.id.pb_item_material_download_inside_image;
        public static final int popup_top_iv = R.id.popup_top_iv;
        public static final int rLayout_bg = R.id.rLayout_bg;
        public static final int recommend_xiuxiu_btn = R.id.recommend_xiuxiu_btn;
        /**
         * The report title bar and result IDs.
         */
        public static final int report_guideline_view = R.id.report_guideline_view;
        public static final int report_item_common_line = R.id.report_item_common_line;
        public static final int report_result_indicator = R.id.report_result_indicator;
        public static final int report_result_question_tv = R.id.report_result_question_tv;
        public static final int report_result_title_tv = R.id.report_result_title_tv;
        public static final int report_titlebar_authority_ifv = R.id.report_titlebar_authority_ifv;
        public static final int report_titlebar_back_ifv = R.id.report_titlebar_back_ifv;
        public static final int report_titlebar_share_ifv = R.id.report_titlebar_share_ifv;
        public static final int report_titlebar_title_tv = R.id.report_titlebar_title_tv;
        public static final int round_progress_bar = R.id.round_progress_bar;
        /**
         * Ad and share view IDs, kept as named in R.
         */
        public static final int save_and_share_hw_adview = R.id.save_and_share_hw_adview;
        public static final int save_and_share_stub = R.id.save_and_share_stub;
        public static final int save_share_ad_guide_iv = R.id.save_share_ad_guide_iv;
        public static final int save_share_ad_mtb = R.id.save_share_ad_mtb;
        public static final int scrollview_item = R.id.scrollview_item;
        /**
         * The selfie beauty item and theme center IDs.
         */
        public static final int selected_color_iv = R.id.selected_color_iv;
        public static final int selfie_beauty_change_new_iv = R.id.selfie_beauty_change_new_iv;
        public static final int selfie_beauty_item_bg_select_civ = R.id.selfie_beauty_item_bg_select_civ;
        public static final int selfie_beauty_item_icfv = R.id.selfie_beauty_item_icfv;
        public static final int selfie_beauty_rv = R.id.selfie_beauty_rv;
        public static final int selfie_theme_makeup_material_center_btn = R.id.selfie_theme_makeup_material_center_btn;
        public static final int selfie_theme_makeup_material_center_new_iv = R.id.selfie_theme_makeup_material_center_new_iv;
        public static final int selfie_theme_material_center_new_iv = R.id.selfie_theme_material_center_new_iv;
        /**
         * The share content IDs.
         */
        public static final int share_content_bottom_tv = R.id.share_content_bottom_tv;
        public static final int share_icon_iv = R.id.share_icon_iv;
        public static final int share_report_content_ll = R.id.share_report_content_ll;
        public static final int share_report_user_name_tv = R.id.share_report_user_name_tv;
        public static final int share_report_user_pic_iv = R.id.share_report_user_pic_iv;
        /**
         * The skin report tag IDs.
         */
        public static final int skin_report_acne_tag_tv = R.id.skin_report_acne_tag_tv;
        public static final int skin_report_blackhead_tag_tv = R.id.skin_report_blackhead_tag_tv;
        public static final int skin_report_bottom_view = R.id.skin_report_bottom_view;
        public static final int skin_report_dark_circle_tag_tv = R.id.skin_report_dark_circle_tag_tv;
        public static final int skin_report_data_tv = R.id.skin_report_data_tv;
        public static final int skin_report_face_v = R.id.skin_report_face_v;
        /**
         * Numbered tags 1 to 4 as separate IDs; filling them in a loop needs an array built from
         * these fields.
         */
        public static final int skin_report_item_blackhead_tag1_tv = R.id.skin_report_item_blackhead_tag1_tv;
        public static final int skin_report_item_blackhead_tag2_tv = R.id.skin_report_item_blackhead_tag2_tv;
        public static final int skin_report_item_blackhead_tag3_tv = R.id.skin_report_item_blackhead_tag3_tv;
        public static final int skin_report_item_blackhead_tag4_tv = R.id.skin_report_item_blackhead_tag4_tv;
        /**
         * Dark circle colors 1 to 3, each with a text view and a color view ID.
         */
        public static final int skin_report_item_dark_circle_color1_tv = R.id.skin_report_item_dark_circle_color1_tv;
        public static final int skin_report_item_dark_circle_color1_view = R.id.skin_report_item_dark_circle_color1_view;
        public static final int skin_report_item_dark_circle_color2_tv = R.id.skin_report_item_dark_circle_color2_tv;
        public static final int skin_report_item_dark_circle_color2_view = R.id.skin_report_item_dark_circle_color2_view;
        public static final int skin_report_item_dark_circle_color3_tv = R.id.skin_report_item_dark_circle_color3_tv;
        public static final int skin_report_item_dark_circle_color3_view = R.id.skin_report_item_dark_circle_color3_view;
        public static final int skin_report_item_dark_circle_img_iv = R.id.skin_report_item_dark_circle_img_iv;
        public static final int skin_report_item_dark_circle_level1_tv = R.id.skin_report_item_dark_circle_level1_tv;
        public static final int skin_report_item_dark_circle_level2_tv = R.id.skin_report_item_dark_circle_level2_tv;
        public static final int skin_report_item_dark_circle_level3_tv = R.id.skin_report_item_dark_circle_level3_tv;
        /**
         * The food and nursing content IDs.
         */
        public static final int skin_report_item_food_content_hsv = R.id.skin_report_item_food_content_hsv;
        public static final int skin_report_item_food_content_recommend_tv = R.id.skin_report_item_food_content_recommend_tv;
        public static final int skin_report_item_food_content_tv = R.id.skin_report_item_food_content_tv;
        public static final int skin_report_item_food_content_unrecommend_tv = R.id.skin_report_item_food_content_unrecommend_tv;
        public static final int skin_report_item_food_title_tv = R.id.skin_report_item_food_title_tv;
        public static final int skin_report_item_img_container = R.id.skin_report_item_img_container;
        public static final int skin_report_item_nursing_content_hsv = R.id.skin_report_item_nursing_content_hsv;
        public static final int skin_report_item_nursing_content_recommend_tv = R.id.skin_report_item_nursing_content_recommend_tv;
        public static final int skin_report_item_nursing_content_tv = R.id.skin_report_item_nursing_content_tv;
        public static final int skin_report_item_nursing_content_unrecommend_tv = R.id.skin_report_item_nursing_content_unrecommend_tv;
        public static final int skin_report_item_nursing_title_tv = R.id.skin_report_item_nursing_title_tv;
        /**
         * Two quality colors, each with a text and a view ID.
         */
        public static final int skin_report_item_quality_color1_tv = R.id.skin_report_item_quality_color1_tv;
        public static final int skin_report_item_quality_color1_view = R.id.skin_report_item_quality_color1_view;
        public static final int skin_report_item_quality_color2_tv = R.id.skin_report_item_quality_color2_tv;
        public static final int skin_report_item_quality_color2_view = R.id.skin_report_item_quality_color2_view;
        public static final int skin_report_item_quality_img_iv = R.id.skin_report_item_quality_img_iv;
        /**
         * Spot tags and generic tags, each numbered 1 to 4.
         */
        public static final int skin_report_item_spot_tag_1_tv = R.id.skin_report_item_spot_tag_1_tv;
        public static final int skin_report_item_spot_tag_2_tv = R.id.skin_report_item_spot_tag_2_tv;
        public static final int skin_report_item_spot_tag_3_tv = R.id.skin_report_item_spot_tag_3_tv;
        public static final int skin_report_item_spot_tag_4_tv = R.id.skin_report_item_spot_tag_4_tv;
        public static final int skin_report_item_tag_1_tv = R.id.skin_report_item_tag_1_tv;
        public static final int skin_report_item_tag_2_tv = R.id.skin_report_item_tag_2_tv;
        public static final int skin_report_item_tag_3_tv = R.id.skin_report_item_tag_3_tv;
        public static final int skin_report_item_tag_4_tv = R.id.skin_report_item_tag_4_tv;
        public static final int skin_report_ori_civ = R.id.skin_report_ori_civ;
        public static final int skin_report_ori_tv = R.id.skin_report_ori_tv;
        /**
         * The result value names are kept as in R.
         */
        public static final int skin_report_result_value_fl = R.id.skin_report_result_value_fl;
        public static final int skin_report_result_value_fs = R.id.skin_report_result_value_fs;
        public static final int skin_report_result_value_fz = R.id.skin_report_result_value_fz;
        public static final int skin_report_spot_tag_tv = R.id.skin_report_spot_tag_tv;
        /**
         * The wrinkle eye and face IDs come in 1/2 pairs of image and text.
         */
        public static final int skin_report_wrinkle_eye_1_iv = R.id.skin_report_wrinkle_eye_1_iv;
        public static final int skin_report_wrinkle_eye_1_tv = R.id.skin_report_wrinkle_eye_1_tv;
        public static final int skin_report_wrinkle_eye_2_iv = R.id.skin_report_wrinkle_eye_2_iv;
        public static final int skin_report_wrinkle_eye_2_tv = R.id.skin_report_wrinkle_eye_2_tv;
        public static final int skin_report_wrinkle_eye_title_tv = R.id.skin_report_wrinkle_eye_title_tv;
        public static final int skin_report_wrinkle_face_1_iv = R.id.skin_report_wrinkle_face_1_iv;
        public static final int skin_report_wrinkle_face_1_tv = R.id.skin_report_wrinkle_face_1_tv;
        public static final int skin_report_wrinkle_face_2_iv = R.id.skin_report_wrinkle_face_2_iv;
        public static final int skin_report_wrinkle_face_2_tv = R.id.skin_report_wrinkle_face_2_tv;
        public static final int skin_report_wrinkle_face_title_tv = R.id.skin_report_wrinkle_face_title_tv;
        public static final int skin_report_wrinkle_tag_tv = R.id.skin_report_wrinkle_tag_tv;
        public static final int skin_report_wrinkle_type1_tv = R.id.skin_report_wrinkle_type1_tv;
        public static final int skin_report_wrinkle_type2_tv = R.id.skin_report_wrinkle_type2_tv;
        public static final int skin_report_wrinkle_type3_tv = R.id.skin_report_wrinkle_type3_tv;
        /**
         * The remaining view IDs run to the end of the class.
         */
        public static final int tab_name_tv = R.id.tab_name_tv;
        public static final int theme_collect_makeup_ifv = R.id.theme_collect_makeup_ifv;
        public static final int theme_collect_makeup_tv = R.id.theme_collect_makeup_tv;
        public static final int theme_empty_tv = R.id.theme_empty_tv;
        public static final int theme_makeup_material_center_ifv = R.id.theme_makeup_material_center_ifv;
        public static final int user_guide_layout = R.id.user_guide_layout;
        /**
         * The last ID in the class.
         */
        public static final int webview_fragment_wb = R.id.webview_fragment_wb;
    }

    /**
     * String IDs, resolved with Context.getString or getText. Mutable and final fields are mixed,
     * and the private constructor sits partway down.
     */
    public static class string {
        public static int data_lost = R.string.data_lost;
        public static int picture_read_fail = R.string.picture_read_fail;
        /**
         * File path, picture and damage errors are separate strings.
         */
        public static final int file_path_read_fail = R.string.file_path_read_fail;
        public static final int take_picture_fail = R.string.take_picture_fail;
        public static final int pic_damage_and_repick = R.string.pic_damage_and_repick;

        /**
         * Generic dialog and network strings.
         */
        public static int net_error_content = R.string.net_error_content;
        public static int cancel = R.string.cancel;
        public static int sure = R.string.sure;
        public static int ok = R.string.ok;
        public static int error_network = R.string.error_network;

        /**
         * The before/after text pair for the editor.
         */
        public static int ai_editor_before = R.string.ai_editor_before;
        public static int ai_editor_after = R.string.ai_editor_after;
        public static int makeup_none = R.string.makeup_none;
        /**
         * Mutable; getString(id, args) fills placeholders if the resource defines any.
         */
        public static int material_center_concrete_count = R.string.material_center_concrete_count;
        public static int home_makeup_recommend = R.string.home_makeup_recommend;
        public static int face_lift_reset_tip = R.string.face_lift_reset_tip;
        public static int makeup_unsave_tip = R.string.makeup_unsave_tip;
        public static int selfie_theme_collect_makeup = R.string.selfie_theme_collect_makeup;

        /**
         * Album strings.
         */
        public static final int album_bucket_model = R.string.album_bucket_model;
        public static final int album_image_count = R.string.album_image_count;
        public static final int album_name = R.string.album_name;
        public static final int album_select_bucket_guide = R.string.album_select_bucket_guide;
        public static final int album_select_image = R.string.album_select_image;
        public static final int album_select_model = R.string.album_select_model;

        /**
         * The filter strings are named by number. Finding one from a number takes a table or
         * Resources.getIdentifier("filter_" + n, "string", packageName), which returns 0 when no
         * resource has that name.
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
         * Same value as the mutable top-level BlinkHub.camera_beauty_setting_smooth.
         */
        public static int camera_beauty_setting_smooth = R.string.camera_beauty_setting_smooth;
        public static final int camera_beauty_setting_skin = R.string.camera_beauty_setting_skin;
        public static final int camera_beauty_setting_whiten = R.string.camera_beauty_setting_whiten;
        public static final int camera_beauty_setting_eyes = R.string.camera_beauty_setting_eyes;
        public static final int camera_beauty_setting_face = R.string.camera_beauty_setting_face;
        /**
         * The flash tip close, auto, on and torch strings are four separate IDs.
         */
        public static final int camera_tip_flash_close = R.string.camera_tip_flash_close;
        public static final int camera_tip_flash_auto = R.string.camera_tip_flash_auto;
        public static final int camera_tip_flash_on = R.string.camera_tip_flash_on;
        public static final int camera_tip_flash_torch = R.string.camera_tip_flash_torch;
        public static final int camera_correct_success_tip = R.string.camera_correct_success_tip;
        /**
         * The popup tip strings for close, open, skin, face and eyes.
         */
        public static final int camera_beauty_setting_popup_tip_close = R.string.camera_beauty_setting_popup_tip_close;
        public static final int camera_beauty_setting_popup_tip_open = R.string.camera_beauty_setting_popup_tip_open;
        public static final int camera_beauty_setting_popup_tip_skin = R.string.camera_beauty_setting_popup_tip_skin;
        public static final int camera_beauty_setting_popup_tip_face = R.string.camera_beauty_setting_popup_tip_face;
        public static final int camera_beauty_setting_popup_tip_eyes = R.string.camera_beauty_setting_popup_tip_eyes;
        /**
         * The top-level BlinkHub copy of this string is mutable; this one is final.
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
        /**
         * The names keep R's spelling timming.
         */
        public static final int camera_timming_close = R.string.camera_timming_close;
        public static final int camera_timming_three = R.string.camera_timming_three;
        public static final int camera_timming_six = R.string.camera_timming_six;
        /**
         * The guide strings come as singular tip and plural tips variants.
         */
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
         * Mutable.
         */
        public static int beauty_makeup_alpha = R.string.beauty_makeup_alpha;

        /**
         * Mutable; shown to the user under the resource's name.
         */
        public static int beauty_try_makeup_no_face = R.string.beauty_try_makeup_no_face;

        /**
         * The beauty strings from here are mostly final.
         */
        public static final int beauty_brisk = R.string.beauty_brisk;
        public static final int beauty_makeup_update_know = R.string.beauty_makeup_update_know;
        public static final int beauty_makeup_self_edit_back_message = R.string.beauty_makeup_self_edit_back_message;
        /**
         * The name is kept as in R.
         */
        public static final int beauty_qubanqudou = R.string.beauty_qubanqudou;
        public static final int beauty_hair_rubber_tv = R.string.beauty_hair_rubber_tv;
        public static final int beauty_hair_color_tv = R.string.beauty_hair_color_tv;
        /**
         * The blusher show and switch strings come in type and color pairs.
         */
        public static final int beauty_show_blusher_type = R.string.beauty_show_blusher_type;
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
         * Mutable, like no_face_tip_to_adjust below.
         */
        public static int beauty_multi_face_fine_tuning = R.string.beauty_multi_face_fine_tuning;
        public static int no_face_tip_to_adjust = R.string.no_face_tip_to_adjust;
        public static final int beauty_anim_text = R.string.beauty_anim_text;
        public static final int beauty_try_makeup_share_dialog_title = R.string.beauty_try_makeup_share_dialog_title;
        /**
         * The senior part strings.
         */
        public static final int beauty_senior_part_hair_color = R.string.beauty_senior_part_hair_color;
        public static final int beauty_senior_part_doubleeye = R.string.beauty_senior_part_doubleeye;
        public static final int beauty_senior_part_accessories = R.string.beauty_senior_part_accessories;
        public static final int beauty_senior_hair_color_help_tips = R.string.beauty_senior_hair_color_help_tips;
        public static final int beauty_senior_hair_color_adjust_tips = R.string.beauty_senior_hair_color_adjust_tips;
        public static final int beauty_reset_dialog_msg = R.string.beauty_reset_dialog_msg;
        /**
         * Mutable.
         */
        public static int pic_ratio_dont_fit_and_sure_2_edit = R.string.pic_ratio_dont_fit_and_sure_2_edit;

        /**
         * The mouth-type strings; the drawable names for the same types use bitelips where this
         * uses bit.
         */
        public static final int mouth = R.string.mouth;
        public static final int mouth_bit = R.string.mouth_bit;
        public static final int mouth_matt = R.string.mouth_matt;
        public static final int mouth_moist = R.string.mouth_moist;
        public static final int mouth_water = R.string.mouth_water;

        /**
         * The field name is capitalized differently from the resource eyebrow_restore, so a text
         * search for the exact resource name does not find this field.
         */
        public static final int eyeBrow_restore = R.string.eyebrow_restore;
        public static final int eyebrow_clear = R.string.eyebrow_clear;

        /**
         * The face-lift strings.
         */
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

        /**
         * The theme download, update and tip strings.
         */
        public static final int ar_theme_makeup_download_tip = R.string.ar_theme_makeup_download_tip;
        public static final int ar_theme_makeup_update_dialog_message = R.string.ar_theme_makeup_update_dialog_message;
        public static final int ar_theme_makeup_update_dialog_cancel = R.string.ar_theme_makeup_update_dialog_cancel;
        public static final int ar_clean_makeup_guide_tip = R.string.ar_clean_makeup_guide_tip;
        public static final int ar_camera_detect_no_face_tip = R.string.ar_camera_detect_no_face_tip;
        public static final int ar_camera_nonsupport_record_tip = R.string.ar_camera_nonsupport_record_tip;
        public static final int ar_camera_record_tip = R.string.ar_camera_record_tip;
        public static final int ar_theme_makeup_net_error_tip = R.string.ar_theme_makeup_net_error_tip ;


        /**
         * Mutable tip strings for the none option, one per part.
         */
        public static int senior_none_blusher_tip = R.string.senior_none_blusher_tip ;
        public static int senior_none_eyelash_tip = R.string.senior_none_eyelash_tip ;
        public static int senior_none_eyebow_tip = R.string.senior_none_eyebow_tip ;
        public static int senior_none_eyeline_tip = R.string.senior_none_eyeline_tip ;
        public static int senior_none_mouth_tip = R.string.senior_none_mouth_tip ;

        /**
         * The camera beauty part strings.
         */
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


        /**
         * The category name strings.
         */
        public static final int ar_category_name_hat = R.string.ar_category_name_hat ;
        public static final int ar_category_name_earring = R.string.ar_category_name_earring ;
        public static final int ar_category_name_headwear = R.string.ar_category_name_headwear ;
        public static final int ar_category_name_glasses = R.string.ar_category_name_glasses ;
        public static final int ar_category_name_hot = R.string.ar_category_name_hot ;

        /**
         * Mutable.
         */
        public static int front_dark_fill_light = R.string.front_dark_fill_light ;
        public static int locate_tips = R.string.locate_tips ;
        public static int try_makeup_color_pick_intensity = R.string.try_makeup_color_pick_intensity ;

        /**
         * The permission strings; all mutable.
         */
        public static int permission_alert_title = R.string.permission_alert_title ;
        public static int permission_alert_message = R.string.permission_alert_message ;
        public static int set_permission_title = R.string.set_permission_title ;
        public static int set_now = R.string.set_now ;
        /**
         * The download status strings.
         */
        public static int downloaded = R.string.downloaded ;
        public static int material_download_disconnect = R.string.material_download_disconnect ;
        public static int material_download_failed = R.string.material_download_failed ;

        /**
         * The favorite tip dialog main and detail strings.
         */
        public static int theme_makeup_favorite_tip_dialog_main = R.string.theme_makeup_favorite_tip_dialog_main ;
        public static int theme_makeup_favorite_tip_dialog_detail = R.string.theme_makeup_favorite_tip_dialog_detail ;
        public static int alert_know = R.string.alert_know ;
        public static int theme_recent_makeup = R.string.theme_recent_makeup ;
        public static int theme_makeup_category_name_ar = R.string.theme_makeup_category_name_ar ;

        /**
         * These are string resources despite the icon_ prefix, and they are read with getString
         * like the others.
         */
        public static final int icon_selfie_beauty_smooth = R.string.icon_selfie_beauty_smooth ;
        public static final int icon_selfie_beauty_whiten = R.string.icon_selfie_beauty_whiten ;
        public static final int icon_selfie_beauty_spots = R.string.icon_selfie_beauty_spots ;
        public static final int icon_selfie_beauty_bigeye = R.string.icon_selfie_beauty_bigeye ;
        public static final int icon_selfie_beauty_thinface = R.string.icon_selfie_beauty_thinface ;
        public static final int icon_selfie_beauty_reset = R.string.icon_selfie_beauty_reset ;

        /**
         * More icon_ strings for face parts.
         */
        public static final int icon_selfie_beauty_eye_distance = R.string.icon_selfie_beauty_eye_distance ;
        public static final int icon_selfie_beauty_nose = R.string.icon_selfie_beauty_nose ;
        public static final int icon_selfie_beauty_mouth = R.string.icon_selfie_beauty_mouth ;
        public static final int icon_selfie_beauty_chin = R.string.icon_selfie_beauty_chin ;
        public static final int icon_selfie_beauty_hair_line = R.string.icon_selfie_beauty_hair_line ;
        public static final int icon_selfie_beauty_narrow_face = R.string.icon_selfie_beauty_narrow_face ;
        public static final int icon_selfie_beauty_small_face = R.string.icon_selfie_beauty_small_face ;

        /**
         * The theme and part material icon_ strings.
         */
        public static final int icon_selfie_theme_center_entrance = R.string.icon_selfie_theme_center_entrance ;
        public static final int icon_selfie_theme_collect = R.string.icon_selfie_theme_collect ;
        public static final int icon_selfie_theme_uncollect = R.string.icon_selfie_theme_uncollect ;
        public static final int icon_selfie_part_material_origin = R.string.icon_selfie_part_material_origin ;
        public static final int icon_selfie_part_material_collect = R.string.icon_selfie_part_material_collect ;
        public static final int icon_selfie_part_material_delete = R.string.icon_selfie_part_material_delete ;
        /**
         * Mutable.
         */
        public static int app_update_msg = R.string.app_update_msg ;

        /**
         * The v3 beauty strings.
         */
        public static int v3_beauty_beauty_tv = R.string.v3_beauty_beauty_tv ;
        public static int v3_beauty_face_face_ok = R.string.v3_beauty_face_face_ok ;
        public static int v3_beauty_select_face_tips_tv = R.string.v3_beauty_select_face_tips_tv ;

        /**
         * The material manage strings; all mutable.
         */
        public static int material_manage_empty_tip = R.string.material_manage_empty_tip ;
        public static int material_manage_del = R.string.material_manage_del ;
        public static int material_manage_del_normal = R.string.material_manage_del_normal ;
        public static int material_manage_del_multi_using_tip = R.string.material_manage_del_multi_using_tip ;

        /**
         * The private constructor blocks instances; the fields after it still belong to string.
         */
        private string() {
        }

        /**
         * The filter_original string, with the numbered filters that follow.
         */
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
        /**
         * More numbered filter strings.
         */
        public static final int filter_10022 = R.string.filter_10022;
        public static final int filter_10023 = R.string.filter_10023;
        public static final int filter_10024 = R.string.filter_10024;
        public static final int filter_10025 = R.string.filter_10025;
        public static final int filter_10027 = R.string.filter_10027;


        /**
         * The remove spot close and open pair.
         */
        public static final int selfie_camera_beauty_remove_spot_close = R.string.selfie_camera_beauty_remove_spot_close;
        public static final int selfie_camera_beauty_remove_spot_open = R.string.selfie_camera_beauty_remove_spot_open;
        //实时美颜相机去痘开关文案
        public static final int selfie_camera_beauty_remove_spot_text = R.string.selfie_camera_beauty_remove_spot_text;

        /**
         * The quick text and toast strings; the toast also has a top-level copy in BlinkHub.
         */
        public static final int selfie_camera_quick_text = R.string.selfie_camera_quick_text;
        public static final int selfie_camera_quick_toast = R.string.selfie_camera_quick_toast;

        /**
         * Its own ID, distinct from the other guide tips.
         */
        public static final int selfie_camera_record_guide_tip = R.string.selfie_camera_record_guide_tip;

        //彩妆
        public static final int selfie_mode_guide_tip = R.string.selfie_mode_guide_tip;
        /**
         * The theme and custom makeup mode strings.
         */
        public static final int selfie_mode_theme = R.string.selfie_mode_theme;
        public static final int selfie_mode_custom_makeup = R.string.selfie_mode_custom_makeup;
        public static final int selfie_theme_collect_concrete = R.string.selfie_theme_collect_concrete;
        public static final int selfie_theme_collected_concrete = R.string.selfie_theme_collected_concrete;
        public static final int selfie_theme_make_collect_tip = R.string.selfie_theme_make_collect_tip;

        /**
         * The custom concrete strings: title, delete, name, guide, success, empty, limit and
         * replace.
         */
        public static final int selfie_custom_concrete_manager_title = R.string.selfie_custom_concrete_manager_title;
        public static final int selfie_custom_concrete_manager_delete_tip = R.string.selfie_custom_concrete_manager_delete_tip;
        public static final int selfie_custom_concrete_indicator_name = R.string.selfie_custom_concrete_indicator_name;
        public static final int selfie_custom_concrete_name_dialog_title = R.string.selfie_custom_concrete_name_dialog_title;
        public static final int selfie_custom_concrete_guide_tip = R.string.selfie_custom_concrete_guide_tip;
        public static final int selfie_custom_concrete_success_tip = R.string.selfie_custom_concrete_success_tip;
        public static final int selfie_custom_concrete_empty_tip = R.string.selfie_custom_concrete_empty_tip;
        public static final int selfie_custom_concrete_limit_tip = R.string.selfie_custom_concrete_limit_tip;
        public static final int selfie_custom_concrete_replace_tip = R.string.selfie_custom_concrete_replace_tip;

        /**
         * The makeup collect, delete and save strings.
         */
        public static final int selfie_makeup_collect_material = R.string.selfie_makeup_collect_material;
        public static final int selfie_makeup_delete_material = R.string.selfie_makeup_delete_material;
        public static final int selfie_clean_makeup = R.string.selfie_clean_makeup;
        public static final int selfie_makeup_custom_makeup = R.string.selfie_makeup_custom_makeup;
        public static final int selfie_makeup_save_dialog_positive = R.string.selfie_makeup_save_dialog_positive;
        public static final int selfie_makeup_delete_dialog_positive = R.string.selfie_makeup_delete_dialog_positive;
        /**
         * BlinkHub.selfie_makeup_save_title holds a mutable copy of this value.
         */
        public static final int selfie_makeup_save_title = R.string.selfie_makeup_save_title;
        public static final int selfie_makeup_delete_dialog_message = R.string.selfie_makeup_delete_dialog_message;


        /**
         * The collect limit strings.
         */
        public static final int selfie_makeup_make_collect_tip = R.string.selfie_makeup_make_collect_tip;
        public static final int selfie_makeup_collect_limit_tip = R.string.selfie_makeup_collect_limit_tip;
        public static final int selfie_makeup_collect_reach_limit_tip = R.string.selfie_makeup_collect_reach_limit_tip;
        public static final int selfie_makeup_collect_exist = R.string.selfie_makeup_collect_exist;
        public static final int selfie_low_machine_toast = R.string.selfie_low_machine_toast;


        //素材中心
        public static final int material_center_title = R.string.material_center_title;
        /**
         * The material center tab titles.
         */
        public static final int material_center_tab_title_style = R.string.material_center_tab_title_style;
        public static final int material_center_tab_title_star = R.string.material_center_tab_title_star;//明星同款
        public static final int material_center_tab_title_brand = R.string.material_center_tab_title_brand;//品牌色彩
        public static final int material_center_tab_title_film = R.string.material_center_tab_title_film;//电视剧电影
        /**
         * The download-all and use-now strings.
         */
        public static final int material_center_inside_download_all = R.string.material_center_inside_download_all;
        public static final int material_center_inside_use_now = R.string.material_center_inside_use_now;//立即使用
        /**
         * The recommend section titles.
         */
        public static final int material_center_tab_recommend_style = R.string.material_center_tab_recommend_style;
        public static final int material_center_tab_recommend_trend = R.string.material_center_tab_recommend_trend;//潮流精选
        public static final int material_center_tab_recommend_hot = R.string.material_center_tab_recommend_hot;//人气爆款
        public static final int material_center_tab_recommend_more = R.string.material_center_tab_recommend_more;//敬请期待
        public static final int material_center_inside_downloading = R.string.material_center_inside_downloading;
        public static final int material_edit = R.string.material_edit;//编辑
        public static final int material_manage = R.string.material_manage;//管理
        public static final int material_manage_check_all = R.string.material_manage_check_all;//全选
        /**
         * The fail, download and tip strings.
         */
        public static final int material_fail_tip = R.string.material_fail_tip;
        public static final int material_download_tab_all = R.string.material_download_tab_all;
        public static final int material_download_txt = R.string.material_download_txt;
        public static final int material_download_one_click = R.string.material_download_one_click;//一键下载全部素材
        public static final int material_download_use_now = R.string.material_download_use_now;//立即使用素材
        public static final int material_tip_net_error = R.string.material_tip_net_error;//网络异常，请联网后重试
        public static final int material_tip_empty = R.string.material_tip_empty;

        /**
         * The theme makeup clean makeup strings for dialog, toast and guide.
         */
        public static final int theme_makeup_clean_makeup_dialog_content = R.string.theme_makeup_clean_makeup_dialog_content;
        public static final int theme_makeup_clean_makeup_toast_content = R.string.theme_makeup_clean_makeup_toast_content;
        public static final int theme_makeup_clean_makeup_guide_content = R.string.theme_makeup_clean_makeup_guide_content;
        /**
         * The material center enter, part toggle and favorite strings.
         */
        public static final int theme_makeup_material_center_enter_text = R.string.theme_makeup_material_center_enter_text;
        public static final int theme_makeup_part_toggle_text= R.string.theme_makeup_part_toggle_text;
        public static final int theme_makeup_unsupported_real_tip= R.string.theme_makeup_unsupported_real_tip;
        public static final int theme_makeup_favorite_cancel = R.string.theme_makeup_favorite_cancel;
        public static final int theme_makeup_not_allow_favorite_tip = R.string.theme_makeup_not_allow_favorite_tip;
        public static final int theme_recent_makeup_toast=R.string.theme_recent_makeup_toast;

        /**
         * The setting strings.
         */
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
         * BlinkHub.light_open and light_close hold mutable copies of these two.
         */
        public static final int light_open = R.string.light_open;
        public static final int light_close = R.string.light_close;

        /**
         * More v3 beauty strings.
         */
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

        /**
         * The beauty and filter tab labels.
         */
        public static final int selfie_beauty_beauty = R.string.selfie_beauty_beauty;
        public static final int selfie_beauty_filter = R.string.selfie_beauty_filter;

        //权限
        public static final int set_permission = R.string.set_permission;
        /**
         * Two numbered permission tips.
         */
        public static final int set_permission_tip1 = R.string.set_permission_tip1;
        public static final int set_permission_tip2 = R.string.set_permission_tip2;

        /**
         * Its own ID.
         */
        public static final int hand_locate = R.string.hand_locate;


        /**
         * The setting, assistant and report strings.
         */
        public static final int setting_delay_close = R.string.setting_delay_close;
        public static final int setting_adjust_font = R.string.setting_adjust_font;
        public static final int assistant_home_no_recommend_product = R.string.assistant_home_no_recommend_product;
        public static final int assistant_login_title = R.string.assistant_login_title;
        public static final int assistant_report_face_region_blusher = R.string.assistant_report_face_region_blusher;
        public static final int assistant_report_face_region_highlight = R.string.assistant_report_face_region_highlight;
        public static final int assistant_report_face_region_shadow = R.string.assistant_report_face_region_shadow;
        public static final int beauty_makeup_activity_save_failed = R.string.beauty_makeup_activity_save_failed;
        /**
         * Shown under its resource name.
         */
        public static final int copy_link_success = R.string.copy_link_success;
        public static final int icon_assistant_facial_report_eye = R.string.icon_assistant_facial_report_eye;
        public static final int icon_assistant_facial_report_eyebrow = R.string.icon_assistant_facial_report_eyebrow;
        public static final int icon_assistant_facial_report_face = R.string.icon_assistant_facial_report_face;
        public static final int icon_assistant_facial_report_lips = R.string.icon_assistant_facial_report_lips;
        public static final int icon_assistant_facial_report_nose = R.string.icon_assistant_facial_report_nose;
        /**
         * A string resource despite the id_ prefix.
         */
        public static final int id_save_share = R.string.id_save_share;
        /**
         * The makeup report titles and part labels.
         */
        public static final int makeup_report_eye_analysis_title = R.string.makeup_report_eye_analysis_title;
        public static final int makeup_report_eyebrow_analysis_title = R.string.makeup_report_eyebrow_analysis_title;
        public static final int makeup_report_face_analysis_title = R.string.makeup_report_face_analysis_title;
        public static final int makeup_report_mouth_analysis_title = R.string.makeup_report_mouth_analysis_title;
        public static final int makeup_report_part_eye = R.string.makeup_report_part_eye;
        public static final int makeup_report_part_eyebrow = R.string.makeup_report_part_eyebrow;
        public static final int makeup_report_part_face = R.string.makeup_report_part_face;
        public static final int makeup_report_part_lip = R.string.makeup_report_part_lip;
        public static final int makeup_report_part_skin = R.string.makeup_report_part_skin;
        public static final int makeup_report_skin_analysis_title = R.string.makeup_report_skin_analysis_title;
        public static final int makeup_report_skin_problem = R.string.makeup_report_skin_problem;
        public static final int makeup_report_title = R.string.makeup_report_title;
        /**
         * Save and error strings.
         */
        public static final int no_have_right_for_save_picture = R.string.no_have_right_for_save_picture;
        public static final int pic_not_exist_and_repick = R.string.pic_not_exist_and_repick;
        public static final int request_error_unknown = R.string.request_error_unknown;
        public static final int share_fail = R.string.share_fail;
        /**
         * The last string IDs.
         */
        public static final int skin_report_title = R.string.skin_report_title;
        public static final int start_now = R.string.start_now;
        public static final int video_share_fail_sure = R.string.video_share_fail_sure;
        public static final int video_share_fail_tips = R.string.video_share_fail_tips;
    }

    /**
     * Dimension IDs. getDimension returns float pixels, getDimensionPixelSize rounds and keeps any
     * nonzero value at least 1, and getDimensionPixelOffset truncates. For 10.6 px they give 10.6,
     * 11 and 10.
     */
    public static class dimen {


        /**
         * The first ten dimension fields are mutable.
         */
        public static int no_network_bar_height = R.dimen.no_network_bar_height;
        public static int beauty_adjust_rubber_height= R.dimen.beauty_adjust_rubber_height;
        public static int camera_bottom_height= R.dimen.camera_bottom_height;
        public static int camera_take_photo_ibtn_size= R.dimen.camera_take_photo_ibtn_size;
        public static int home_selfie_btn_size= R.dimen.home_selfie_btn_size;
        public static int beauty_part_space= R.dimen.beauty_part_space;
        /**
         * The padding and base height are separate resources, and neither is computed from the
         * other.
         */
        public static int camera_bottom_theme_makeup_concrete_height_for_beauty_padding= R.dimen.camera_bottom_theme_makeup_concrete_height_for_beauty_padding;
        public static int camera_bottom_theme_makeup_concrete_height_for_beauty= R.dimen.camera_bottom_theme_makeup_concrete_height_for_beauty;
        public static int beauty_part_space_top= R.dimen.beauty_part_space_top;
        public static int album_image_thumbnail_spacing= R.dimen.album_image_thumbnail_spacing;

        /**
         * The private constructor; the final dimensions follow it.
         */
        private dimen() {

        }
        /**
         * The material manage and album dimensions.
         */
        public static final int material_manage_item_padding_left = R.dimen.material_manage_item_padding_left;
        public static final int material_manage_item_padding_right = R.dimen.material_manage_item_padding_right;
        public static final int album_group_item_height = R.dimen.album_group_item_height;
        public static final int album_select_bucket_height = R.dimen.album_select_bucket_height;
        public static final int beauty_switch_item_padding = R.dimen.beauty_switch_item_padding;

        /**
         * The beauty item spacing and help dimensions.
         */
        public static final int beauty_switch_item_padding_left = R.dimen.beauty_switch_item_padding_left;
        public static final int beauty_face_lift_item_padding_left = R.dimen.beauty_face_lift_item_padding_left;
        public static final int beauty_guide_dot_spacing = R.dimen.beauty_guide_dot_spacing;
        public static final int beauty_help_outer_radius = R.dimen.beauty_help_outer_radius;
        public static final int beauty_help_radius = R.dimen.beauty_help_radius;
        public static final int beauty_help_tip_text_size = R.dimen.beauty_help_tip_text_size;
        public static final int beauty_part_color_space = R.dimen.beauty_part_color_space;
        public static final int beauty_part_color_space_top = R.dimen.beauty_part_color_space_top;
        public static final int beauty_face_lift_item_padding = R.dimen.beauty_face_lift_item_padding;

        /**
         * The camera bottom heights are separate resources for each tab state.
         */
        public static final int camera_bottom_beauty_filter_tab_height = R.dimen.camera_bottom_beauty_filter_tab_height;
        public static final int camera_bottom_take_photo_ibtn_container_height = R.dimen.camera_bottom_take_photo_ibtn_container_height;
        public static final int camera_bottom_part_material_tab_height = R.dimen.camera_bottom_part_material_tab_height;
        public static final int camera_bottom_ar_theme_makeup_height = R.dimen.camera_bottom_ar_theme_makeup_height;
        public static final int camera_bottom_theme_makeup_tab_height = R.dimen.camera_bottom_theme_makeup_tab_height;
        public static final int camera_bottom_theme_makeup_category_height = R.dimen.camera_bottom_theme_makeup_category_height;
        public static final int camera_bottom_theme_makeup_concrete_height = R.dimen.camera_bottom_theme_makeup_concrete_height;
        public static final int camera_bottom_sunrise_anim_distance = R.dimen.camera_bottom_sunrise_anim_distance;

        /**
         * The camera top icon sizes.
         */
        public static final int camera_top_icon_width = R.dimen.camera_top_icon_width;
        public static final int camera_top_icon_size = R.dimen.camera_top_icon_size;
        public static final int camera_top_album_width_padding = R.dimen.camera_top_album_width_padding;

        public static final int camera_bottom_toggle_view_size = R.dimen.camera_bottom_toggle_view_size;
        public static final int camera_more_setting_icon_width = R.dimen.camera_more_setting_icon_width;

        /**
         * The full and half thumb heights are separate resources; editing one does not update the
         * other.
         */
        public static final int camera_exposure_seek_bar_height = R.dimen.camera_exposure_seek_bar_height;
        public static final int camera_exposure_seek_bar_thumb_height = R.dimen.camera_exposure_seek_bar_thumb_height;
        public static final int camera_exposure_seek_bar_thumb_half_height = R.dimen.camera_exposure_seek_bar_thumb_half_height;

        /**
         * The toast margin and top height.
         */
        public static final int camera_toast_top_margin = R.dimen.camera_toast_top_margin;
        public static final int camera_top_height = R.dimen.camera_top_height;

        /**
         * The selfie camera bottom dimensions.
         */
        public static final int selfie_camera_beauty_rbtn_width = R.dimen.selfie_camera_beauty_rbtn_width;
        public static final int selfie_camera_take_photo_btn_bottom_margin = R.dimen.selfie_camera_take_photo_btn_bottom_margin;
        public static final int selfie_camera_bottom_height = R.dimen.selfie_camera_bottom_height;
        public static final int selfie_camera_bottom_sb_height = R.dimen.selfie_camera_bottom_sb_height;
        public static final int selfie_camera_bottom_sb_bottom = R.dimen.selfie_camera_bottom_sb_bottom;
        public static final int selfie_camera_bottom_panel_height = R.dimen.selfie_camera_bottom_panel_height;
        public static final int selfie_part_material_thumb_size = R.dimen.selfie_part_material_thumb_size;
        public static final int makeup_filter_thumb_size = R.dimen.makeup_filter_thumb_size;

        /**
         * The width/height pairs for the original and result images.
         */
        public static final int makeup_ori_iv_width = R.dimen.makeup_ori_iv_width;
        public static final int makeup_ori_iv_height = R.dimen.makeup_ori_iv_height;
        public static final int makeup_result_iv_width = R.dimen.makeup_result_iv_width;
        public static final int makeup_result_iv_height = R.dimen.makeup_result_iv_height;

        /**
         * The download button diameter and the inside-page button size.
         */
        public static final int material_download_type_download_btn_diameter = R.dimen.material_download_type_download_btn_diameter;
        public static final int material_download_inside_page_button_width = R.dimen.material_download_inside_page_button_width;
        public static final int material_download_inside_page_button_height = R.dimen.material_download_inside_page_button_height;
        public static final int assistant_home_bottom_menu_height = R.dimen.assistant_home_bottom_menu_height;
        public static final int assistant_share_height = R.dimen.assistant_share_height;
        public static final int assistant_share_top_margin = R.dimen.assistant_share_top_margin;
        /**
         * The dialog button height and polygon view sizes.
         */
        public static final int md_dialog_button_height = R.dimen.md_dialog_button_height;
        public static final int polygon_view_edge_width = R.dimen.polygon_view_edge_width;
        public static final int polygon_view_key_text_size = R.dimen.polygon_view_key_text_size;
        public static final int polygon_view_text_graph_margin = R.dimen.polygon_view_text_graph_margin;
        public static final int polygon_view_value_text_size = R.dimen.polygon_view_value_text_size;
    }

    /**
     * The color resource IDs, taken from the app's R class.
     */
    public static class color {
        /**
         * Color resource IDs, not ARGB values. setTextColor(color.white) would use the ID's bits
         * as a color, so resolve it first with ContextCompat.getColor(context, id). No private
         * constructor is declared.
         */
        public static final int beauty_theme_makeup_normal_text = R.color.beauty_theme_makeup_normal_text;
        public static final int beauty_theme_makeup_transparent_text = R.color.beauty_theme_makeup_transparent_text;
        /**
         * BlinkHub.black is a mutable copy of this ID.
         */
        public static final int black = R.color.black;
        public static final int black10 = R.color.black10;
        public static final int black50 = R.color.black50;
        public static final int black60 = R.color.black60;
        public static final int camera_exposure_tv = R.color.camera_exposure_tv;
        public static final int camera_exposure_tv_original = R.color.camera_exposure_tv_original;
        /**
         * The colors named with hex-like suffixes are kept as in R.
         */
        public static final int color262626 = R.color.color262626;
        public static final int color383838 = R.color.color383838;
        public static final int color9782ff = R.color.color9782ff;
        public static final int color98969c = R.color.color98969c;
        public static final int color999999 = R.color.color999999;
        public static final int color_3e3f42_40 = R.color.color_3e3f42_40;
        public static final int color_3e3f42_60 = R.color.color_3e3f42_60;
        public static final int color_8b8b8b_30 = R.color.color_8b8b8b_30;
        public static final int color_8c8c8c = R.color.color_8c8c8c;
        public static final int color_b5e1b8 = R.color.color_b5e1b8;
        public static final int color_dfdfdf_10 = R.color.color_dfdfdf_10;
        public static final int color_f7f7f7 = R.color.color_f7f7f7;
        public static final int color_f8f8f8 = R.color.color_f8f8f8;
        public static final int color_ff2a2a = R.color.color_ff2a2a;
        public static final int color_ff5b40 = R.color.color_ff5b40;
        public static final int color_ffbd6e = R.color.color_ffbd6e;
        public static final int colora3a3a3 = R.color.colora3a3a3;
        public static final int colore5e5e5 = R.color.colore5e5e5;
        public static final int colorf0f0f0 = R.color.colorf0f0f0;
        public static final int colorf3f3f3 = R.color.colorf3f3f3;
        public static final int colorff4c62 = R.color.colorff4c62;
        /**
         * The named colors follow.
         */
        public static final int home_makeup_camera_btn_bg = R.color.home_makeup_camera_btn_bg;
        public static final int new_text_color = R.color.new_text_color;
        public static final int polygon_view_cover_color = R.color.polygon_view_cover_color;
        public static final int polygon_view_edge_color = R.color.polygon_view_edge_color;
        public static final int polygon_view_key_text_color = R.color.polygon_view_key_text_color;
        public static final int polygon_view_value_text_color = R.color.polygon_view_value_text_color;
        public static final int primary_text_color = R.color.primary_text_color;
        /**
         * Kept as spelled in R.
         */
        public static final int transet = R.color.transet;
        /**
         * The white variants are separate resources.
         */
        public static final int white = R.color.white;
        public static final int white20 = R.color.white20;
        public static final int white30 = R.color.white30;
        public static final int white50 = R.color.white50;
        public static final int white60 = R.color.white60;
    }

    /**
     * The layout resource IDs, taken from the app's R class.
     */
    public static class layout {
        /**
         * Layout IDs for LayoutInflater.inflate or setContentView. No private constructor is
         * declared.
         */
        public static final int album_activity = R.layout.album_activity;
        public static final int album_bucket_image_fragment = R.layout.album_bucket_image_fragment;
        public static final int album_elv_group_item = R.layout.album_elv_group_item;
        public static final int album_select_bucket_guide_popup = R.layout.album_select_bucket_guide_popup;
        public static final int album_select_bucket_list_item = R.layout.album_select_bucket_list_item;
        /**
         * The assistant layouts.
         */
        public static final int assistant_camera_business_fragment = R.layout.assistant_camera_business_fragment;
        public static final int assistant_camera_fragment = R.layout.assistant_camera_fragment;
        public static final int assistant_camera_guide_skin_layout = R.layout.assistant_camera_guide_skin_layout;
        public static final int assistant_facial_report_facial_item = R.layout.assistant_facial_report_facial_item;
        public static final int assistant_home_activity = R.layout.assistant_home_activity;
        public static final int assistant_home_chat_answer_item = R.layout.assistant_home_chat_answer_item;
        public static final int assistant_home_chat_normal_item = R.layout.assistant_home_chat_normal_item;
        public static final int assistant_home_chat_recommend_item = R.layout.assistant_home_chat_recommend_item;
        public static final int assistant_home_chat_recommend_product_item = R.layout.assistant_home_chat_recommend_product_item;
        public static final int assistant_home_chat_report_item = R.layout.assistant_home_chat_report_item;
        public static final int assistant_home_chat_time_item = R.layout.assistant_home_chat_time_item;
        public static final int assistant_report_bottom_layout = R.layout.assistant_report_bottom_layout;
        public static final int assistant_report_face_defect_fragment = R.layout.assistant_report_face_defect_fragment;
        public static final int assistant_report_head_layout = R.layout.assistant_report_head_layout;
        public static final int assistant_report_none_result_layout = R.layout.assistant_report_none_result_layout;
        public static final int assistant_report_tag_item = R.layout.assistant_report_tag_item;
        public static final int assistant_share_activity = R.layout.assistant_share_activity;
        public static final int assistant_share_content_panel = R.layout.assistant_share_content_panel;
        public static final int assistant_share_fragment = R.layout.assistant_share_fragment;
        public static final int assistant_share_platform_item = R.layout.assistant_share_platform_item;
        /**
         * The banner and beauty layouts.
         */
        public static final int banner_item_layout = R.layout.banner_item_layout;
        public static final int beauty_color_fragment = R.layout.beauty_color_fragment;
        public static final int beauty_color_item_layout = R.layout.beauty_color_item_layout;
        public static final int beauty_common_makeup_adjust_activity = R.layout.beauty_common_makeup_adjust_activity;
        public static final int beauty_face_lift_fragment = R.layout.beauty_face_lift_fragment;
        public static final int beauty_face_lift_item_layout = R.layout.beauty_face_lift_item_layout;
        public static final int beauty_face_lift_reset_item_layout = R.layout.beauty_face_lift_reset_item_layout;
        public static final int beauty_hair_color_activity = R.layout.beauty_hair_color_activity;
        public static final int beauty_hair_color_adjust_guide_popup = R.layout.beauty_hair_color_adjust_guide_popup;
        public static final int beauty_part_makeup_item = R.layout.beauty_part_makeup_item;
        public static final int beauty_texture_fragment = R.layout.beauty_texture_fragment;
        /**
         * The camera layouts.
         */
        public static final int camera_activity = R.layout.camera_activity;
        /**
         * The same value is also in the mutable top-level BlinkHub.camera_more_setting_popup.
         */
        public static final int camera_more_setting_popup = R.layout.camera_more_setting_popup;
        public static final int camera_permission_security_dialog = R.layout.camera_permission_security_dialog;
        public static final int camera_top_fragment = R.layout.camera_top_fragment;
        public static final int common_bottom_bar_layout = R.layout.common_bottom_bar_layout;
        public static final int common_mtrl_top_layout = R.layout.common_mtrl_top_layout;
        /**
         * The dialog and footer layouts.
         */
        public static final int dialog_common_flat_btn = R.layout.dialog_common_flat_btn;
        public static final int dialog_meiyan_recommend = R.layout.dialog_meiyan_recommend;
        public static final int footer_list_nomore_view = R.layout.footer_list_nomore_view;
        /**
         * The filter and makeup report layouts.
         */
        public static final int makeup_filter_fragment = R.layout.makeup_filter_fragment;
        public static final int makeup_filter_item = R.layout.makeup_filter_item;
        public static final int makeup_report_item_eye_layout = R.layout.makeup_report_item_eye_layout;
        public static final int makeup_report_item_eyebrow_layout = R.layout.makeup_report_item_eyebrow_layout;
        public static final int makeup_report_item_face_layout = R.layout.makeup_report_item_face_layout;
        public static final int makeup_report_item_mouth_layout = R.layout.makeup_report_item_mouth_layout;
        public static final int makeup_report_item_skin_layout = R.layout.makeup_report_item_skin_layout;
        public static final int makeup_report_recommend_color_item = R.layout.makeup_report_recommend_color_item;
        public static final int makeup_report_scroll_item_abc_layout = R.layout.makeup_report_scroll_item_abc_layout;
        public static final int makeup_report_scroll_item_abc_no_title_layout = R.layout.makeup_report_scroll_item_abc_no_title_layout;
        public static final int makeup_report_scroll_item_no_abc_layout = R.layout.makeup_report_scroll_item_no_abc_layout;
        public static final int makeup_report_scroll_item_no_abc_no_title_layout = R.layout.makeup_report_scroll_item_no_abc_no_title_layout;
        public static final int makeup_report_scroll_item_no_pic_layout = R.layout.makeup_report_scroll_item_no_pic_layout;
        /**
         * The material center layouts.
         */
        public static final int material_center_activity = R.layout.material_center_activity;
        public static final int material_center_package_item = R.layout.material_center_package_item;
        public static final int material_center_tab_common_fragment = R.layout.material_center_tab_common_fragment;
        public static final int material_center_tab_recommend_fragment = R.layout.material_center_tab_recommend_fragment;
        public static final int material_detail_activity = R.layout.material_detail_activity;
        public static final int material_detail_grid_fragment = R.layout.material_detail_grid_fragment;
        public static final int material_detail_grid_item = R.layout.material_detail_grid_item;
        public static final int material_detail_page_fragment = R.layout.material_detail_page_fragment;
        public static final int material_detail_page_item = R.layout.material_detail_page_item;
        public static final int material_download_inside_combine_layout = R.layout.material_download_inside_combine_layout;
        public static final int material_manager_child_item = R.layout.material_manager_child_item;
        public static final int material_manager_group_item = R.layout.material_manager_group_item;
        public static final int meitu_webview_fragment = R.layout.meitu_webview_fragment;
        /**
         * The camera and report layouts.
         */
        public static final int normal_camera_fragment = R.layout.normal_camera_fragment;
        public static final int operating_camera_business_fragment = R.layout.operating_camera_business_fragment;
        public static final int operating_camera_fragment = R.layout.operating_camera_fragment;
        public static final int operating_camera_save_activity = R.layout.operating_camera_save_activity;
        public static final int operating_camera_theme_item = R.layout.operating_camera_theme_item;
        public static final int operating_camera_theme_list_fragment = R.layout.operating_camera_theme_list_fragment;
        public static final int report_fragment = R.layout.report_fragment;
        public static final int report_tab_indicator_item = R.layout.report_tab_indicator_item;
        public static final int report_tab_layout = R.layout.report_tab_layout;
        /**
         * The save and selfie layouts.
         */
        public static final int save_and_share_advert_fragment = R.layout.save_and_share_advert_fragment;
        public static final int selfie_camera_additional_material_item = R.layout.selfie_camera_additional_material_item;
        public static final int selfie_camera_bottom_beauty_fragment = R.layout.selfie_camera_bottom_beauty_fragment;
        public static final int selfie_camera_bottom_beauty_item = R.layout.selfie_camera_bottom_beauty_item;
        public static final int selfie_camera_facial_analysis_guide_popup = R.layout.selfie_camera_facial_analysis_guide_popup;
        public static final int selfie_camera_mode_guide = R.layout.selfie_camera_mode_guide;
        public static final int selfie_camera_save_picture_fragment = R.layout.selfie_camera_save_picture_fragment;
        public static final int selfie_camera_save_share_dialog_share_platform_item = R.layout.selfie_camera_save_share_dialog_share_platform_item;
        public static final int selfie_camera_save_share_fragment = R.layout.selfie_camera_save_share_fragment;
        public static final int selfie_camera_save_tool_fragment = R.layout.selfie_camera_save_tool_fragment;
        public static final int selfie_camera_save_video_fragment = R.layout.selfie_camera_save_video_fragment;
        public static final int selfie_custom_concrete_item = R.layout.selfie_custom_concrete_item;
        public static final int selfie_custom_concrete_manager_activity = R.layout.selfie_custom_concrete_manager_activity;
        public static final int selfie_custom_concrete_manager_item = R.layout.selfie_custom_concrete_manager_item;
        public static final int selfie_custom_concrete_name_dialog_input = R.layout.selfie_custom_concrete_name_dialog_input;
        public static final int selfie_part_indicator_item = R.layout.selfie_part_indicator_item;
        public static final int selfie_part_material_fragment = R.layout.selfie_part_material_fragment;
        public static final int selfie_part_material_item = R.layout.selfie_part_material_item;
        /**
         * The theme, share and skin report layouts.
         */
        public static final int selfie_theme_fragment = R.layout.selfie_theme_fragment;
        public static final int share_report_content_fragment = R.layout.share_report_content_fragment;
        public static final int skin_report_activity = R.layout.skin_report_activity;
        public static final int skin_report_header_layout = R.layout.skin_report_header_layout;
        public static final int skin_report_item_acne_layout = R.layout.skin_report_item_acne_layout;
        public static final int skin_report_item_blackhead_layout = R.layout.skin_report_item_blackhead_layout;
        public static final int skin_report_item_dark_circle_layout = R.layout.skin_report_item_dark_circle_layout;
        public static final int skin_report_item_pore_layout = R.layout.skin_report_item_pore_layout;
        public static final int skin_report_item_quality_layout = R.layout.skin_report_item_quality_layout;
        public static final int skin_report_item_spot_layout = R.layout.skin_report_item_spot_layout;
        public static final int skin_report_item_wrinkle_layout = R.layout.skin_report_item_wrinkle_layout;
        /**
         * The theme makeup layouts.
         */
        public static final int theme_makeup_category_ic_item = R.layout.theme_makeup_category_ic_item;
        public static final int theme_makeup_category_text_item = R.layout.theme_makeup_category_text_item;
        public static final int theme_makeup_clean_makeup_guide_popup = R.layout.theme_makeup_clean_makeup_guide_popup;
        public static final int theme_makeup_clean_makeup_tip_toast = R.layout.theme_makeup_clean_makeup_tip_toast;
        public static final int theme_makeup_concrete_item = R.layout.theme_makeup_concrete_item;
        public static final int theme_makeup_fragment = R.layout.theme_makeup_fragment;
        public static final int theme_makeup_recent_guide_popup = R.layout.theme_makeup_recent_guide_popup;
        /**
         * The v3 beauty layouts close the class.
         */
        public static final int v3_beauty_face_layout = R.layout.v3_beauty_face_layout;
        public static final int v3_beauty_help_locate_layout = R.layout.v3_beauty_help_locate_layout;
        public static final int v3_beauty_item_switch_layout = R.layout.v3_beauty_item_switch_layout;
        public static final int v3_beauty_makeup_activity = R.layout.v3_beauty_makeup_activity;
        public static final int v3_beauty_makeup_adjust_fragment = R.layout.v3_beauty_makeup_adjust_fragment;
        public static final int v3_beauty_makeup_senior_fragment = R.layout.v3_beauty_makeup_senior_fragment;
        public static final int v3_beauty_makeup_theme_fragment = R.layout.v3_beauty_makeup_theme_fragment;
        public static final int v3_beauty_makeup_type_layout = R.layout.v3_beauty_makeup_type_layout;
    }
}
