/*
 * Returns drawable resource ids for the guide pictures. Each before and after picture, for
 * adjusting and for erasing, has two resources, and LocationUtils.isAsiaLocation chooses between
 * them on every call. The single instance holds no fields, so each getter reflects the location at
 * the moment it is called.
 */
package com.lanredor.makeupsenior.guide;

import com.lanredor.makeupcore.location.LocationUtils;
import com.bratavel.app.BlinkHub;

/**
 * Picks the guide pictures of the fine-tune and eraser help: the Asian set in Asia, the English
 * one elsewhere.
 */
public class GuideDrawableProvider {

    /**
     * The instance is created once when the class loads, and getInstance always returns it.
     */
    private static final GuideDrawableProvider INSTANCE = new GuideDrawableProvider();

    private GuideDrawableProvider() {
    }

    public static GuideDrawableProvider getInstance() {
        return INSTANCE;
    }

    public int getAdjustBeforeIcon() {
        return LocationUtils.isAsiaLocation() ? BlinkHub.drawable.beauty_help_dialog_adjust_before_ic
                : BlinkHub.drawable.beauty_help_dialog_adjust_before_en_ic;
    }

    public int getAdjustAfterIcon() {
        return LocationUtils.isAsiaLocation() ? BlinkHub.drawable.beauty_help_dialog_adjust_after_ic
                : BlinkHub.drawable.beauty_help_dialog_adjust_after_en_ic;
    }

    public int getRubberBeforeIcon() {
        return LocationUtils.isAsiaLocation() ? BlinkHub.drawable.beauty_help_dialog_rubber_before_ic
                : BlinkHub.drawable.beauty_help_dialog_rubber_before_en_ic;
    }

    public int getRubberAfterIcon() {
        return LocationUtils.isAsiaLocation() ? BlinkHub.drawable.beauty_help_dialog_rubber_after_ic
                : BlinkHub.drawable.beauty_help_dialog_rubber_after_en_ic;
    }
}
