package com.lanredor.makeup.api;

import com.lanredor.makeupcore.bean.ResultModelBean;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.net.CommonParams;
import com.lanredor.makeupcore.net.MapFactory;
import com.lanredor.makeupcore.net.UrlParams;

/**
 * GET of the online model albums from the app's API server, with soft id, language and country code.
 */
public class OnlineModelApi extends BaseApi {

    public void request(ApiDataCallback<ResultModelBean> callback) {
        UrlParams urlParams = new UrlParams();
        new CommonParams(urlParams).addSoftId().addLang().addCountryCode();
        sendRequestFull(newSignedBuilder().append("model/online").toString(), MapFactory.<String>newParams(), urlParams, null, "GET", callback);
    }
}
