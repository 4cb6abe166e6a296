package com.lanredor.makeupmaterialcenter;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupcore.modular.extra.MaterialDetailExtra;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;
import com.lanredor.makeupmaterialcenter.center.MakeupAnalytics;
import com.lanredor.makeupmaterialcenter.center.MaterialCenterActivity;
import com.lanredor.makeupmaterialcenter.center.MaterialCenterTab;
import com.lanredor.makeupmaterialcenter.center.detail.MaterialDetailActivity;
import com.lanredor.makeupmaterialcenter.manager.MaterialManagerActivity;

/**
 * The material centre's entry points, which MaterialCenterModuleRouter calls by reflection and the
 * home screen calls directly.
 */
public class ModuleInterface {

    public static Intent getCenterIntent(Activity activity, MaterialCenterExtra extra) {
        return MaterialCenterActivity.createIntent(activity, extra);
    }

    public static Intent getDetailIntent(Activity activity, MaterialDetailExtra extra) {
        return MaterialDetailActivity.createIntent(activity, extra);
    }

    public static void startCenterActivityForResult(Fragment fragment, MaterialCenterExtra extra, int requestCode) {
        MaterialCenterActivity.startForResultFromFragment(fragment, extra, requestCode);
    }

    public static void startManagerActivityForResult(Fragment fragment, MaterialManageExtra extra, int requestCode) {
        MaterialManagerActivity.launchFromFragment(fragment, extra, requestCode);
    }

    public static void logConcreteStartDownloadFromCamera() {
        MakeupAnalytics.CompareEvent.logCompare("自拍");
    }

    public static void logConcreteStartDownloadFromBeauty() {
        MakeupAnalytics.CompareEvent.logCompare("美妆");
    }

    /**
     * A detail screen opened from a link counts as an external entry (page info -1).
     */
    public static void logDetailEnterFromScheme(long packageId) {
        MakeupAnalytics.MakeupDetailsEvent.logMakeupDetails(-1, packageId);
    }

    public static boolean isRecommendTab(int tabId) {
        return tabId == MaterialCenterTab.RECOMMEND.getId();
    }

    /**
     * Same rule as the centre's own detail screens: only the style tab's packs use the grid.
     */
    public static boolean isGridStyleTab(int tabId) {
        return MaterialCenterTab.getTab(tabId) == MaterialCenterTab.STYLE;
    }
}
