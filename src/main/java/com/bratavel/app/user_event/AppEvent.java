/*
 * Holds the event names the app reports to analytics, one public String constant per event,
 * grouped by screen under block comments. The values suit IFunctionEvent.log, which in
 * FirebaseEvent sends the string as the Firebase event name. Every constant's name is its value in
 * upper case, and new entries should keep that rule. Each value is a compile-time constant, so
 * Java copies it into every class that reads it; changing a value takes effect only in the classes
 * that are recompiled.
 */
package com.bratavel.app.user_event;

/**
 * Has no instance state or methods; every member is a static final String.
 */
public class AppEvent {
    /**
     * Ungrouped events. Most values here are upper case, but OPEN_PREVIEW_PHOTO and PAYMENT_FAILED
     * are lower case. Firebase treats event names as case-sensitive, so reports must match each
     * value exactly.
     */
    public static final String U_CLICK_RM_WT = "U_CLICK_RM_WT";
    public static final String OPEN_PREVIEW_PHOTO = "open_preview_photo";
    public static final String HOME_TOUCH = "HOME_TOUCH";
    /**
     * HOME_STUDIO and HOME_STORE are separate events from HOME_CLICK_STUDIO and HOME_CLICK_STORE
     * below, because their string values differ.
     */
    public static final String HOME_STUDIO = "HOME_STUDIO";
    public static final String HOME_STORE = "HOME_STORE";
    public static final String HOME_SELFIE = "HOME_SELFIE";
    public static final String SAVE_TO_SELFIE = "SAVE_TO_SELFIE";
    public static final String TOUCHUP_TO_HOME = "TOUCHUP_TO_HOME";
    public static final String TOUCHUP_RESULT_BACK = "TOUCHUP_RESULT_BACK";
    public static final String SAVE_TO_SHARE_MORE = "SAVE_TO_SHARE_MORE";
    public static final String SAVE_TO_COMPARE = "SAVE_TO_COMPARE";
    public static final String USER_CLICK_RATE = "USER_CLICK_RATE";
    /**
     * Lower-case value, so a report filtered on the upper-case spelling PAYMENT_FAILED would not
     * match it.
     */
    public static final String PAYMENT_FAILED = "payment_failed";
    /**
     * These two share the U_WATCHED_RW_ prefix and differ only in the last part, SKIP or CPL.
     */
    public static final String U_WATCHED_RW_SKIP = "U_WATCHED_RW_SKIP";
    public static final String U_WATCHED_RW_CPL = "U_WATCHED_RW_CPL";

    /* HOME SCREEN:
     * Home_Click_Camera
     * Home_Click_Look
     * Home_Click_ARfacetune
     * Home_Click_Hairstyle
     * Home_Click_Eyemakeup
     * Home_Click_Smoothfaceretouch
     * Home_Click_Collage
     * Home_Click_Edit
     * Home_Click_Store
     * Home_Click_Studio
     * Home_Click_Setting
     * Home_Click_IAP
     */
    public static final String HOME_CLICK_CAMERA = "Home_Click_Camera";
    /**
     * Home screen values follow the Screen_Click_Target pattern in mixed case. Mixed case inside a
     * part, as in ARfacetune, is kept as written.
     */
    public static final String HOME_CLICK_LOOK = "Home_Click_Look";
    public static final String HOME_CLICK_ARFACETUNE = "Home_Click_ARfacetune";
    public static final String HOME_CLICK_HAIRSTYLE = "Home_Click_Hairstyle";
    public static final String HOME_CLICK_EYEMAKEUP = "Home_Click_Eyemakeup";
    public static final String HOME_CLICK_SMOOTHFACERETOUCH = "Home_Click_Smoothfaceretouch";
    public static final String HOME_CLICK_COLLAGE = "Home_Click_Collage";
    public static final String HOME_CLICK_EDIT = "Home_Click_Edit";
    public static final String HOME_CLICK_STORE = "Home_Click_Store";
    public static final String HOME_CLICK_STUDIO = "Home_Click_Studio";
    public static final String HOME_CLICK_SETTING = "Home_Click_Setting";
    public static final String HOME_CLICK_IAP = "Home_Click_IAP";
    /*
     * Splash Screen:
     * Splash_Click_IAP
     * Splash_Click_Continue
     * Splash_Click_Rate
     */
    public static final String SPLASH_CLICK_IAP = "Splash_Click_IAP";
    /**
     * Splash_Click_Rate is a separate name from SETTING_CLICK_RATE, SETTING_RATE and
     * USER_CLICK_RATE; each one is its own event.
     */
    public static final String SPLASH_CLICK_CONTINUE = "Splash_Click_Continue";
    public static final String SPLASH_CLICK_RATE = "Splash_Click_Rate";
    /*
     * Language Screen:
     * Language_Click_Continue
     */
    public static final String LANGUAGE_CLICK_CONTINUE = "Language_Click_Continue";
    /*
     * Permission Screen:
     * Permission_Click_Accept
     */
    public static final String PERMISSION_CLICK_ACCEPT = "Permission_Click_Accept";
    /*
     * Onboard Screen:
     * Onboard_Click_Skip
     * Onboard_Click_Start
     * Onboard_Click_Next
     */
    public static final String ONBOARD_CLICK_SKIP = "Onboard_Click_Skip";
    /**
     * Onboarding has three separate names, one each for skip, start and next, rather than one name
     * with a parameter.
     */
    public static final String ONBOARD_CLICK_START = "Onboard_Click_Start";
    public static final String ONBOARD_CLICK_NEXT = "Onboard_Click_Next";
    /*
     * Filter - Preset Screen:
     * Filter_Click_Download
     * Filter_Click_Download_All
     * Filter_Click_Use
     */
    public static final String FILTER_CLICK_DOWNLOAD = "Filter_Click_Download";
    /**
     * Filter_Click_Download_All is a separate name, not a parameter on Filter_Click_Download. In
     * this code, the only way to attach extra detail to an event is the position argument of the
     * two-argument log.
     */
    public static final String FILTER_CLICK_DOWNLOAD_ALL = "Filter_Click_Download_All";
    public static final String FILTER_CLICK_USE = "Filter_Click_Use";
    /*
     * Collage Screen:
     * Collage_Click_Back_Forward
     * Collage_Click_Image
     * Collage_Click_Layout
     * Collage_Click_Ratio
     * Collage_Click_Save
     * Collage_Click_Save_Rate
     * Collage_Click_Select
     * Collage_Click_Space
     * Collage_Save_Click_Share
     * Collage_Save_Click_Off
     */
    public static final String COLLAGE_CLICK_BACK_FORWARD = "Collage_Click_Back_Forward";
    /**
     * The two Collage_Save_Click_ values put Save before Click, unlike the Collage_Click_ ones, so
     * a prefix filter on Collage_Click_ misses them.
     */
    public static final String COLLAGE_CLICK_IMAGE = "Collage_Click_Image";
    public static final String COLLAGE_CLICK_LAYOUT = "Collage_Click_Layout";
    public static final String COLLAGE_CLICK_RATIO = "Collage_Click_Ratio";
    public static final String COLLAGE_CLICK_SAVE = "Collage_Click_Save";
    public static final String COLLAGE_CLICK_SAVE_RATE = "Collage_Click_Save_Rate";
    public static final String COLLAGE_CLICK_SELECT = "Collage_Click_Select";
    public static final String COLLAGE_CLICK_SPACE = "Collage_Click_Space";
    public static final String COLLAGE_SAVE_CLICK_SHARE = "Collage_Save_Click_Share";
    public static final String COLLAGE_SAVE_CLICK_OFF = "Collage_Save_Click_Off";
    /*
     * Store Screen:
     * Store_Click_Download
     * Store_Click_Filter
     * Store_Click_IAP
     * Store_Click_Trending
     */
    public static final String STORE_CLICK_DOWNLOAD = "Store_Click_Download";
    /**
     * Store events; STORE_CLICK_IAP is distinct from the HOME_, SPLASH_, WATERMARK_, SETTING_ and
     * RATE_ IAP names, so purchases from different screens are counted apart.
     */
    public static final String STORE_CLICK_FILTER = "Store_Click_Filter";
    public static final String STORE_CLICK_IAP = "Store_Click_IAP";
    public static final String STORE_CLICK_TRENDING = "Store_Click_Trending";
    /*
     * Watermark Screen:
     * Watermark_Click_Free
     * Watermark_Click_Close
     * Watermark_Click_IAP
     */
    public static final String WATERMARK_CLICK_FREE = "Watermark_Click_Free";
    public static final String WATERMARK_CLICK_CLOSE = "Watermark_Click_Close";
    public static final String WATERMARK_CLICK_IAP = "Watermark_Click_IAP";
    /*
     * Setting Screen:
     * Setting_Click_Beautify
     * Setting_Click_Camera
     * Setting_Click_IAP
     * Setting_Click_Photo
     * Setting_Click_Rate
     * Setting_Click_Skin
     * Setting_Clear_Cache
     * Setting_Policy
     * Setting_Rate
     * Setting_Term
     * Setting_Update
     */
    public static final String SETTING_CLEAR_CACHE = "Setting_Clear_Cache";
    /**
     * The constants are declared in a different order from the list above. SETTING_CLEAR_CACHE,
     * SETTING_UPDATE, SETTING_RATE, SETTING_POLICY and SETTING_TERM have no Click_ part.
     * SETTING_RATE and SETTING_CLICK_RATE are two distinct names.
     */
    public static final String SETTING_UPDATE = "Setting_Update";
    public static final String SETTING_RATE = "Setting_Rate";
    public static final String SETTING_CLICK_PHOTO = "Setting_Click_Photo";
    public static final String SETTING_CLICK_SKIN = "Setting_Click_Skin";
    public static final String SETTING_CLICK_CAMERA = "Setting_Click_Camera";
    public static final String SETTING_CLICK_BEAUTIFY = "Setting_Click_Beautify";
    public static final String SETTING_CLICK_IAP = "Setting_Click_IAP";
    public static final String SETTING_POLICY = "Setting_Policy";
    public static final String SETTING_TERM = "Setting_Term";
    public static final String SETTING_CLICK_RATE = "Setting_Click_Rate";
    /*
     * Setting Beautify Screen:
     * Setting_Beautify_Acne
     * Setting_Beautify_Brighten
     * Setting_Beautify_DarkCircle
     * Setting_Beautify_WhitenTeeth
     */
    public static final String SETTING_BEAUTIFY_ACNE = "Setting_Beautify_Acne";
    /**
     * Setting sub-screen values take the Setting_Subscreen_Item form with no Click_ part.
     */
    public static final String SETTING_BEAUTIFY_BRIGHTEN = "Setting_Beautify_Brighten";
    public static final String SETTING_BEAUTIFY_DARKCIRCLE = "Setting_Beautify_DarkCircle";
    public static final String SETTING_BEAUTIFY_WHITENTEETH = "Setting_Beautify_WhitenTeeth";
    /*
     * Setting Skin Screen:
     * Setting_Skin_Female
     * Setting_Skin_Male
     * Setting_Skin_Submit
     * Setting_Skin_Skip
     * Setting_Skin_Continue
     */
    public static final String SETTING_SKIN_FEMALE = "Setting_Skin_Female";
    /**
     * Female, Male, Submit, Skip and Continue are five independent names; nothing here links them
     * into one flow.
     */
    public static final String SETTING_SKIN_MALE = "Setting_Skin_Male";
    public static final String SETTING_SKIN_SUBMIT = "Setting_Skin_Submit";
    public static final String SETTING_SKIN_SKIP = "Setting_Skin_Skip";
    public static final String SETTING_SKIN_CONTINUE = "Setting_Skin_Continue";
    /*
     * Setting Camera Screen:
     * Setting_Camera_Shutter
     * Setting_Camera_Sound
     * Setting_Camera_Mirror
     * Setting_Camera_Preview
     * Setting_Camera_SaveOriginPhoto
     */
    public static final String SETTING_CAMERA_SHUTTER = "Setting_Camera_Shutter";
    public static final String SETTING_CAMERA_SOUND = "Setting_Camera_Sound";
    public static final String SETTING_CAMERA_MIRROR = "Setting_Camera_Mirror";
    public static final String SETTING_CAMERA_PREVIEW = "Setting_Camera_Preview";
    /**
     * Setting_Camera_SaveOriginPhoto, at 30 characters, is the longest value in the class.
     * Firebase Analytics accepts event names of up to 40 letters, digits and underscores that
     * start with a letter, and every value here fits that.
     */
    public static final String SETTING_CAMERA_SAVEORIGINPHOTO = "Setting_Camera_SaveOriginPhoto";
    /*
     * Rate Screen:
     * Rate_Click_IAP
     */
    public static final String RATE_CLICK_IAP = "Rate_Click_IAP";

}
