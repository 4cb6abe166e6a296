/*
 * Extends BaseApi with a request that takes an account string and a callback typed to
 * UploadAccountTokenBean.
 */
package com.lanredor.makeupcore.upload;

import com.lanredor.makeupcore.bean.UploadAccountTokenBean;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.BaseApi;

public class UploadAccountTokenApi extends BaseApi {
    public void uploadAccountToken(final String account, final ApiDataCallback<UploadAccountTokenBean> networkCallback) {
    }
}
