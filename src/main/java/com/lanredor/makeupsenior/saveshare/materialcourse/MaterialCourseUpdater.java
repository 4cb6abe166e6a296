/*
 * Refreshes the material course cache from the server and then reloads MaterialCourseManager from
 * it. On success the table is cleared first, and each record with a picture and a supported
 * version range is expanded into rows and inserted. On an error the table is left as it was, and
 * the manager reloads the rows already stored.
 */
package com.lanredor.makeupsenior.saveshare.materialcourse;

import android.text.TextUtils;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.bean.MaterialCourseAd;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialCourseUpdater {
    public static void refresh() {
        MaterialCourseRequest request = new MaterialCourseRequest();
        request.fetchAll(new ApiDataCallback<MaterialCourseBean>() {
            @Override
            public void onException(int code, String contentType, String errorStr) {
                super.onException(code, contentType, errorStr);
                MaterialCourseManager.getInstance().reload();
            }

            @Override
            public void onSuccess(int code, ArrayList<MaterialCourseBean> data) {
                super.onSuccess(code, data);
                Debug.debug("load material course end");
                // The table is cleared before the null check, so a success with null data leaves
                // the cache empty.
                MaterialCourseDbCache.clearAll();
                if (data != null) {
                    Debug.debug("" + data.size());
                    for (MaterialCourseBean mcb : data) {
                        // A record with no picture or an unsupported version range is skipped
                        // whole, so none of its makeup ids get rows.
                        if (!TextUtils.isEmpty(mcb.getPic()) && VersionUtil.isVersionSupported(mcb.getMaxversion(), mcb.getMinversion())) {
                            Debug.debug("" + mcb.getId());
                            List<MaterialCourseAd> list = mcb.convertToDBEntity();
                            if (list != null && list.size() > 0) {
                                // Each record's rows go in as their own insertOrReplace batch, not
                                // as one batch for the whole response.
                                MaterialCourseDbCache.insertAll(list);
                            }
                        }
                    }
                }
                // The reload runs after every insert, so the manager sees the finished table.
                MaterialCourseManager.getInstance().reload();
            }
        });
    }
}
