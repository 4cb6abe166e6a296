/*
 * Counts selfie material taps for themes, shapes, custom makeup and each face part in one shared
 * instance, created on first use. flush sends them as a single analytics event and then zeroes
 * them. Every record method clears dirty, and flush sets it after sending, so repeated flushes
 * with no taps between them send only one event. Because dirty starts false, the first flush sends
 * an event even when every count is zero.
 */
package com.lanredor.makeupselfie.camera.helper;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupselfie.camera.material.model.SelfiePart;

import java.util.HashMap;

public class SelfieMaterialStats {

    private static SelfieMaterialStats instance;

    /**
     * False means taps may still be unsent; flush returns early only while this is true.
     */
    private boolean dirty = false;

    private int themeCount;
    private int shapeCount;
    private int customCount;

    private HashMap<SelfiePart, Integer> partClickCounts;

    private SelfieMaterialStats() {
        partClickCounts = new HashMap<>(8);
    }

    public static SelfieMaterialStats getInstance() {
        if (instance == null) {
            instance = new SelfieMaterialStats();
        }
        return instance;
    }

    /**
     * The first click on a part stores 1, and each later click adds one, so two clicks leave 2.
     */
    public void recordPartClick(SelfiePart part) {
        if (partClickCounts.containsKey(part)) {
            int count = partClickCounts.get(part);
            partClickCounts.put(part, count + 1);
        } else {
            partClickCounts.put(part, 1);
        }

        dirty = false;
    }

    public void recordTheme() {
        themeCount++;
        dirty = false;
    }

    public void recordCustom() {
        customCount++;
        dirty = false;
    }

    public void recordShape() {
        shapeCount++;
        dirty = false;
    }

    public void flush() {
        if (dirty) {
            return;
        }

        HashMap<String, String> params = new HashMap<>(8);
        params.put("主题妆容", String.valueOf(themeCount));
        params.put("造型", String.valueOf(shapeCount));
        params.put("自定义妆容", String.valueOf(customCount));

        // Parts with an UNKNOWN position are left out. Other parts that were never clicked have no
        // map entry, and that null goes through intOrZero.
        for (SelfiePart part : SelfiePart.values()) {
            int count = NullSafeUtil.intOrZero(partClickCounts.get(part));

            if (part.getPartPosition() != PartPosition.UNKNOWN) {
                params.put(part.getStatisticsName(), String.valueOf(count));
            }
        }

        AnalyticsAgent.logEvent("selfie_materal_clicknum", EventType.ACTION, params);

        // Counts are reset only after logging, so the next event counts taps from this point on.
        themeCount = 0;
        shapeCount = 0;
        customCount = 0;

        partClickCounts.clear();

        dirty = true;
    }
}
