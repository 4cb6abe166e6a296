/*
 * Static entry points into the senior makeup module: start opens the mediation activity for a
 * result, and the course-ad methods look up an ad by makeup id in the MaterialCourseManager
 * singleton or ask MaterialCourseUpdater to refresh that data.
 */
package com.lanredor.makeupsenior;

import android.app.Activity;

import com.lanredor.makeupcore.bean.MaterialCourseAd;
import com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra;
import com.lanredor.makeupsenior.saveshare.materialcourse.MaterialCourseManager;
import com.lanredor.makeupsenior.saveshare.materialcourse.MaterialCourseUpdater;
import com.lanredor.mediation.BeautyMakeupMediationActivity;

public class SeniorMakeupModule {
    public static void start(Activity activity, BeautyMakeupExtra beautyMakeupExtra, int requestCode) {
        BeautyMakeupMediationActivity.start(activity, beautyMakeupExtra, requestCode);
    }

    public static MaterialCourseAd getMaterialCourseAdFromId(String makeupId) {
        return MaterialCourseManager.getInstance().findByMakeupId(makeupId);
    }

    public static void loadMaterialCourseAdData() {
        MaterialCourseUpdater.refresh();
    }

}
