/*
 * Fetches one theme bag from the server by its ID. requestBag puts the common soft ID, language,
 * country code, version and test flag, plus bag_id, into a UrlParams. It then sends a GET to the
 * signed "material/makeup_bag" URL and passes the typed response to the caller's callback.
 */
package com.lanredor.makeupselfie.operating.api;

import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.net.BaseApiCallback;
import com.lanredor.makeupcore.net.BaseResponse;
import com.lanredor.makeupcore.net.CommonParams;
import com.lanredor.makeupcore.net.MapFactory;
import com.lanredor.makeupcore.net.UrlParams;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategoryBean;

public class ThemeBagRequest extends BaseApi {
    private String bagUrl() {
        return newSignedBuilder().append("material/makeup_bag").toString();
    }

    public void requestBag(String bagID, BaseApiCallback<BaseResponse<ThemeMakeupCategoryBean>> callback) {
        UrlParams params = new UrlParams();
        CommonParams commonParams = new CommonParams(params);
        commonParams.addSoftId()
                .addLang()
                .addCountryCode()
                .addVersion()
                .addIsTest();
        params.addStringParam("bag_id", bagID);

        sendRequestFull(bagUrl(), MapFactory.newParams(), params, null, "GET", callback);
    }
}
