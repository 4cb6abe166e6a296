/*
 * Keeps an in-memory list of MaterialCourseAd rows and looks them up by makeup id. The list starts
 * empty, so findByMakeupId returns null until reload has read the database cache. Each reload
 * swaps in a fresh list instead of merging rows into the old one.
 */
package com.lanredor.makeupsenior.saveshare.materialcourse;

import android.text.TextUtils;

import com.lanredor.makeupcore.bean.MaterialCourseAd;

import java.util.ArrayList;
import java.util.List;

public class MaterialCourseManager {
    /**
     * The holder class is initialised only when getInstance is first called, and JVM class
     * initialisation creates exactly one instance.
     */
    private static class SingletonHolder {
        private static final MaterialCourseManager INSTANCE = new MaterialCourseManager();

        static MaterialCourseManager getInstance() {
            return INSTANCE;
        }
    }

    public static MaterialCourseManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private List<MaterialCourseAd> materials = new ArrayList<MaterialCourseAd>();

    private MaterialCourseManager() {

    }

    /**
     * Scans the list in order and returns the first row whose makeup id matches. It returns null
     * for a null or empty id, an empty list, or no match.
     */
    public MaterialCourseAd findByMakeupId(String id) {
        if (TextUtils.isEmpty(id)) return null;
        if (materials == null) return null;
        if (materials.size() == 0) return null;
        for (MaterialCourseAd mca : materials) {
            if (id.equals(mca.getMakeupId())) return mca;
        }
        return null;
    }

    public void reload() {
        materials = MaterialCourseDbCache.queryAll();
    }
}
