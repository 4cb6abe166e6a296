/*
 * Fetches makeup category data from the server with GET requests. Each public method builds a
 * signed path and URL parameters and passes them to requestCategories. That method adds soft id,
 * language and country code, then calls the inherited sendRequestFull. The parsed category wrapper
 * bean is delivered to the caller's callback.
 */
package com.lanredor.makeupeditor.material.thememakeup.api;

import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.net.CommonParams;
import com.lanredor.makeupcore.net.MapFactory;
import com.lanredor.makeupcore.net.UrlParams;

/**
 * 美妆素材相关 API 请求。
 */
public class ThemeMakeupApi extends BaseApi {

    private void requestCategories(String path, UrlParams params,
                                   ApiDataCallback<ThemeMakeupCategoryWrapperBean> callback) {
        CommonParams commonParams = new CommonParams(params);
        // The common fields are added through a CommonParams built on the same params object that
        // is passed to sendRequestFull below, so they are added before the request is sent.
        commonParams.addSoftId().addLang().addCountryCode();
        sendRequestFull(path, MapFactory.newParams(), params, null, "GET", callback);
    }

    private String makeupBagPath() {
        return newSignedBuilder().append("material/makeup_bag").toString();
    }

    private String specialMakeupPath() {
        return newSignedBuilder().append("material/special_makeup").toString();
    }

    public void getSpecialMakeup(int type, ApiDataCallback<ThemeMakeupCategoryWrapperBean> callback) {
        UrlParams params = new UrlParams();
        // Only the special makeup request carries a type parameter; the makeup bag request sends
        // nothing beyond the common fields.
        params.addIntParam("type", type);
        requestCategories(specialMakeupPath(), params, callback);
    }

    public void getMakeupBag(ApiDataCallback<ThemeMakeupCategoryWrapperBean> callback) {
        requestCategories(makeupBagPath(), new UrlParams(), callback);
    }

}
