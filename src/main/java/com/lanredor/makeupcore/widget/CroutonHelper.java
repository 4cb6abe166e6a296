/*
 * Shows short Crouton alerts inside a chosen container of an Activity, one at a time. showResource
 * resolves a string resource and passes it with the red style to showInViewId, which looks up the
 * container by view id and hands it to showInGroup. That last step clears every Crouton of the
 * Activity before showing the new one. Both shared styles use text size 13, 8 dp padding and the
 * same slide-in and slide-out animations.
 */
package com.lanredor.makeupcore.widget;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import android.app.Activity;
import android.view.ViewGroup;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

/**
 * Util class to provide Alerting functionality
 */
public class CroutonHelper {
    /**
     * Static finals are built when the class is first loaded, so the 8 dp padding is converted to
     * pixels once at that point.
     */
    private static final Configuration slideAnimation = new Configuration.Builder()
            .setInAnimation(BlinkHub.anim.crouton_top_slide_in).setOutAnimation(BlinkHub.anim.crouton_top_slide_out).build();
    private static final Style redStyle = new Style.Builder().setBackgroundColor(BlinkHub.color.colorff4c62).setTextSize(13).setPaddingInPixels(DensityUtil.dpToPxSize(8.0F)).setConfiguration(slideAnimation).build();
    private static final Style blueStyle = new Style.Builder().setBackgroundColor(BlinkHub.color.color9782ff).setTextSize(13).setPaddingInPixels(DensityUtil.dpToPxSize(8.0F)).setConfiguration(slideAnimation).build();


    public static void clearAll(Activity activity) {
        Crouton.clearCroutonsForActivity(activity);
    }

    public static void showResource(Activity activity, int id, int ctrlId) {
        if(activity == null) return;

        CroutonHelper.showInViewId(activity, activity.getString(id), ctrlId, redStyle);
    }

    public static void showInViewId(Activity activity, CharSequence charSequence, int ctrlId, Style style) {
        if(activity == null) return;

        // The found view is cast to ViewGroup, so ctrlId must name a container; any other view
        // type throws ClassCastException.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(ctrlId);
        CroutonHelper.showInGroup(activity, charSequence, viewGroup, style);
    }

    public static void showInGroup(Activity activity, CharSequence charSequence, ViewGroup viewGroup, Style style) {
        if(activity == null) return;

        // Clearing first makes a new alert replace any earlier one for this Activity instead of
        // waiting behind it.
        Crouton.clearCroutonsForActivity(activity);
        Crouton.makeText(activity, charSequence, style, viewGroup).show();
    }
}
