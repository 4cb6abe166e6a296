package com.lanredor.makeupcore.upload;

import com.lanredor.makeupcore.bean.UploadTokenBean;
import com.lanredor.makeupcore.net.ApiCallback2;
import com.lanredor.makeupcore.net.BaseApi;

public class UploadTokenApi extends BaseApi {
    public void uploadTokenWithId(final long id, final String mediaFilePath, final String mediaType, final ApiCallback2<UploadTokenBean> networkCallback) {
    }

    public void uploadToken(final String mediaFilePath, final String mediaType, final String securityToken, final ApiCallback2<UploadTokenBean> networkCallback) {
    }

    public void refreshToken(final String mediaFilePath, final String mediaType, final String securityToken, final ApiCallback2<UploadTokenBean> networkCallback) {
    }
}
