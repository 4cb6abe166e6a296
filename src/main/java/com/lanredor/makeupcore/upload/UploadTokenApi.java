/*
 * Extends BaseApi with three token requests, each taking a media file path, a media type and an
 * ApiDataCallback typed to UploadTokenBean; the first is keyed by a numeric id, the other two by a
 * security token.
 */
package com.lanredor.makeupcore.upload;

import com.lanredor.makeupcore.bean.UploadTokenBean;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.BaseApi;

public class UploadTokenApi extends BaseApi {
    public void uploadTokenWithId(final long id, final String mediaFilePath, final String mediaType, final ApiDataCallback<UploadTokenBean> networkCallback) {
    }

    public void uploadToken(final String mediaFilePath, final String mediaType, final String securityToken, final ApiDataCallback<UploadTokenBean> networkCallback) {
    }

    public void refreshToken(final String mediaFilePath, final String mediaType, final String securityToken, final ApiDataCallback<UploadTokenBean> networkCallback) {
    }
}
