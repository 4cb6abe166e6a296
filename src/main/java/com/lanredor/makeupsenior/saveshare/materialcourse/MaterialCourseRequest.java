/*
 * Sends the GET request that fetches every material course record and hands the parsed
 * MaterialCourseBean list to the caller's callback.
 */
package com.lanredor.makeupsenior.saveshare.materialcourse;

import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.net.CommonParams;
import com.lanredor.makeupcore.net.MapFactory;
import com.lanredor.makeupcore.net.UrlParams;

public class MaterialCourseRequest extends BaseApi {
    public void fetchAll(ApiDataCallback<MaterialCourseBean> callback) {
        UrlParams urlParams = new UrlParams();
        CommonParams commonParams = new CommonParams(urlParams);
        // Soft id, language and country code go into urlParams, which is the object passed to
        // sendRequestFull below.
        commonParams.addSoftId().addLang().addCountryCode();
        // The signature source is the signed builder's text followed by the "sharead" segment.
        String signSrc = newSignedBuilder().append("sharead").toString();
        sendRequestFull(signSrc, MapFactory.newParams(), urlParams, null, "GET", callback);
    }
}
