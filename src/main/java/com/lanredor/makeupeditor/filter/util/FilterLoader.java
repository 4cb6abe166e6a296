/*
 * Imports the bundled filter catalogue from the makeup_filter/filter.json asset into
 * MakeupFilterRepo, skipping the work once FilterPrefs records that it is done. It also builds
 * resource names and asset paths for a filter id.
 */
package com.lanredor.makeupeditor.filter.util;

import android.content.Context;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.storage.StreamUtils;
import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupcore.util.GsonUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.query.MakeupFilterRepo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FilterLoader {
    private static boolean loadingInProgress;

    public static String getFilterName(Context context, String filterId) {
        if (context == null) return null;
        // The name comes from a string resource called filter_ plus the id, e.g. filter_abc.
        // getIdentifier returns 0 when no such resource exists, and that becomes null.
        String resName = "filter_" + filterId;
        int resId = context.getResources().getIdentifier(resName, "string",
            context.getPackageName());
        return resId != 0 ? context.getString(resId) : null;
    }

    public static String getThumbnailPath(String filterId) {
        return "makeup_filter/thumbnails/asia/" + filterId + ".jpg";
    }

    public static boolean isLocalParsed() {
        return FilterPrefs.isLocalParsed();
    }

    public static String getFilterConfigPath(String filterId) {
        return "makeup_filter/config/" + filterId + "/filterConfig.plist";
    }

    public static void loadFilterList() {
        // loadingInProgress only blocks a second call while one is running; the persisted flag
        // blocks any call after a successful import.
        if (isLocalParsed() || loadingInProgress) return;

        loadingInProgress = true;
        InputStream is = null;
        final String filePath = "makeup_filter/filter.json";
        try {
            is = StreamUtils.getAssetStream(BaseApplication.getApplication(), filePath);
            final String ret = StreamUtils.readString(is);

            final ArrayList<MakeupFilter> filters = GsonUtil.fromJsonToList(ret,
                MakeupFilter.class);
            long now = System.currentTimeMillis();
            if (!ListUtil.isEmpty(filters)) {
                // Stamps consecutive millisecond values in list order, e.g. three filters parsed
                // at 1000 get 1000, 1001 and 1002, so each has a distinct insert order.
                for (int i = 0, size = filters.size(); i < size; ++i) {
                    MakeupFilter filter = filters.get(i);
                    filter.setInsertOrder(now);
                    ++now;
                }
            }
            MakeupFilterRepo.insertOrReplaceAll(filters);
            // This is set only after the insert. An IOException skips it, so the next call
            // retries, and the finally block always clears the in-progress flag.
            FilterPrefs.saveLocalParsed(true);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.close(is);
            loadingInProgress = false;
        }
    }
}
