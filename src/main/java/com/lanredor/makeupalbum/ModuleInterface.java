/*
 * Static entry points to the album module. The no-argument start opens GalleryActivity directly,
 * with no extras and no result. The overloads that take an AlbumExtra, the intent builders and
 * getCls all hand off to AlbumMediationActivity. isMeizuMediaGalleryError reports the gallery
 * checker's installed state.
 */
package com.lanredor.makeupalbum;

import android.app.Activity;
import android.content.Intent;

import com.lanredor.makeupalbum.util.MeizuGalleryChecker;
import com.lanredor.makeupcore.modular.extra.AlbumExtra;
import com.lanredor.mediation.AlbumMediationActivity;
import com.renrofen.GalleryActivity;

public class ModuleInterface {
    /**
     * Uses startActivity rather than startActivityForResult, so the caller never receives a result
     * from this launch.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, AlbumExtra extra, int reqCode) {
        AlbumMediationActivity.start(activity, extra, reqCode);
    }

    public static void start(Activity activity, AlbumExtra extra, int reqCode, int flags) {
        AlbumMediationActivity.start(activity, extra, reqCode, flags);
    }

    public static Intent getStartIntent(Activity activity, AlbumExtra extra, int flags) {
        return AlbumMediationActivity.getStartIntent(activity, extra, flags);
    }

    public static Class<?> getCls() {
        return AlbumMediationActivity.class;
    }

    public static Intent getSingleTopStartIntent(Activity activity, AlbumExtra extra) {
        return AlbumMediationActivity.getSingleTopStartIntent(activity, extra);
    }

    /**
     * Passes the checker's isInstalled result straight through, with no further condition.
     */
    public static boolean isMeizuMediaGalleryError() {
        return MeizuGalleryChecker.isInstalled();
    }
}
