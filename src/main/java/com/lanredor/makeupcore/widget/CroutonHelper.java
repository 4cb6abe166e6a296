package com.lanredor.makeupcore.widget;

import a.a.a.a.a.f;

import android.app.Activity;
import android.view.ViewGroup;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

/**
 * Util class to provide Alerting functionality
 */
public class CroutonHelper {
    /**
     * Static fields initialise in textual order, so slideAnimation must stay above the styles that
     * use it.
     */
    private static final a.a.a.a.a.a_2 slideAnimation = new a.a.a.a.a.a_2.a_3()
            .b(BlinkHub.anim.crouton_top_slide_in).c(BlinkHub.anim.crouton_top_slide_out).a();
    private static final f redStyle = new f.a_2().a(BlinkHub.color.colorff4c62).c(13).d(DensityUtil.dpToPxSize(8.0F)).a(slideAnimation).a();
    private static final f blueStyle = new f.a_2().a(BlinkHub.color.color9782ff).c(13).d(DensityUtil.dpToPxSize(8.0F)).a(slideAnimation).a();


    public static void clearAll(Activity activity) {
        a.a.a.a.a.b_2.a(activity);
    }

    public static void showResource(Activity activity, int id, int ctrlId) {
        // A null activity does nothing.
        if(activity == null) return;

        // Always uses redStyle. id is a string resource.
        CroutonHelper.showInViewId(activity, activity.getString(id), ctrlId, redStyle);
    }

    public static void showInViewId(Activity activity, CharSequence charSequence, int ctrlId, f style) {
        if(activity == null) return;

        // findViewById returns null when ctrlId is not in the layout. A view that is not a
        // ViewGroup fails this cast with ClassCastException.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(ctrlId);
        CroutonHelper.showInGroup(activity, charSequence, viewGroup, style);
    }

    public static void showInGroup(Activity activity, CharSequence charSequence, ViewGroup viewGroup, f style) {
        if(activity == null) return;

        // Makes the same call as clearAll before showing the message.
        a.a.a.a.a.b_2.a(activity);
        a.a.a.a.a.b_2.a(activity, charSequence, style, viewGroup).a();
    }
}
