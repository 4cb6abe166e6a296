/*
 * Issues GET requests for makeup materials against three endpoints, each URL built from BaseApi's
 * signed builder plus a path suffix. Every public method creates new UrlParams and adds the common
 * soft id, language and country code. It then adds its own query parameter, if it has one, and
 * passes an empty params map to sendRequestFull so the callback receives the parsed result.
 */
package com.lanredor.makeupeditor.material.thememakeup.api;

import android.text.TextUtils;

import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.net.BaseApiCallback;
import com.lanredor.makeupcore.net.BaseResponse;
import com.lanredor.makeupcore.net.CommonParams;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.MapFactory;
import com.lanredor.makeupcore.net.UrlParams;
import com.renrofen.ads.LogUtils;

import java.util.List;

public class MakeupMaterialApi extends BaseApi {

    private String getMaterialUrl() {
        return newSignedBuilder().append("material/material").toString();
    }

    private String getSingleMaterialUrl() {
        return newSignedBuilder().append("material/single_material").toString();
    }

    private String getSelfieUrl(){
        return newSignedBuilder().append("material/selfie").toString();
    }

    /**
     * single_type is always added, so a type of 0 still appears in the query.
     */
    public void loadSingleMaterial(int type, ApiDataCallback<MakeupMaterialBean> callback) {
        UrlParams urlParams = new UrlParams();
        new CommonParams(urlParams).addSoftId().addLang().addCountryCode();
        urlParams.addIntParam("single_type", type);
        sendRequestFull(getSingleMaterialUrl(), MapFactory.<String>newParams(), urlParams, null, "GET", callback);
    }
    /**
     * Unlike the other two calls, the callback receives a BaseResponse wrapping a list of beans
     * rather than a single bean.
     */
    public void loadSelfieMaterials(BaseApiCallback<BaseResponse<List<MakeupMaterialBean>>> callback){
        UrlParams urlParams=new UrlParams();
        new CommonParams(urlParams).addSoftId().addLang().addCountryCode();
        sendRequestFull(getSelfieUrl(),MapFactory.<String>newParams(),urlParams,null, "GET",callback);
    }

    public void loadMaterialById(String makeupId, ApiDataCallback<MakeupMaterialBean> callback){
        UrlParams urlParams = new UrlParams();
        new CommonParams(urlParams).addSoftId().addLang().addCountryCode();
        // A null or empty id sends the request without makeup_id instead of with an empty value.
        if(!TextUtils.isEmpty(makeupId)){
            urlParams.addStringParam("makeup_id", makeupId);
            LogUtils.logI("makeup_id: " + makeupId);
        }
        sendRequestFull(getMaterialUrl(), MapFactory.<String>newParams(), urlParams, null, "GET", callback);
    }

}
